package com.dallenia.safepath.family.core.data.model.command

/** When the located device tells its user. */
enum class Notify { Never, Always }
