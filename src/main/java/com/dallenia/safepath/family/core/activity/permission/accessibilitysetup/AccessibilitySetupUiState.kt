package com.dallenia.safepath.family.core.activity.permission.accessibilitysetup

import androidx.compose.runtime.MutableState

/** What the accessibility step shows: its text and whether either dialog is open. */
data class AccessibilitySetupUiState(
    val accessibilitySetupBodyText: String,
    val showSkipDialog: MutableState<Boolean>,
    val showAdminPermissionsDialog: MutableState<Boolean>,
)
