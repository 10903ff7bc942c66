package com.dallenia.safepath.family.shared.data.model

/** A watch: it keeps at most maxNumberOfMessages of a conversation. */
class WearableSubDevice(msisdn: String?, val maxNumberOfMessages: Int) : SubDevice(msisdn)
