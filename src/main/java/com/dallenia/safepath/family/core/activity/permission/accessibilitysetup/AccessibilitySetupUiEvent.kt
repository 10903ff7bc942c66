package com.dallenia.safepath.family.core.activity.permission.accessibilitysetup

/** What the user did on the accessibility step. */
enum class AccessibilitySetupUiEvent {
    Other,
    Next,
    Skip,
    OpenSettings,
    SkipDialog,
    AdminPermissions
}
