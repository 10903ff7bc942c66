package com.dallenia.safepath.family.core.data.model

/** The two halves of the drive card. */
enum class ScoreCardPosition { SCORE, RANKING }
