package com.dallenia.safepath.family.core.data.model

/** What a family message carries. */
enum class PayloadType { Text, Voice }
