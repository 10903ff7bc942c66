package com.dallenia.safepath.family.core.data.model

/** Which app this build is: the parents' app or the child's. */
enum class AppType {
    PARENT,
    CHILD;

    companion object {
        /** The type named by the build's app_type resource; anything else is the parents' app. */
        fun fromString(value: String?): AppType = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PARENT
    }
}
