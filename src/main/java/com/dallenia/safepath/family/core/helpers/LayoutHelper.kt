package com.dallenia.safepath.family.core.helpers

/** Layout measures of the family screens (the family hub is given one). */
class LayoutHelper
