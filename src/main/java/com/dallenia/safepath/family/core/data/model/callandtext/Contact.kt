package com.dallenia.safepath.family.core.data.model.callandtext

/** A contact of the phone's address book with its numbers. */
class Contact(val name: String?, val phoneNumbers: List<String>)
