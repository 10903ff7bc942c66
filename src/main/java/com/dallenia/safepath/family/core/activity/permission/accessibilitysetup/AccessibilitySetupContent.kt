/*
 * Compose UI for the accessibility step. It draws a column with a title, body text and three
 * buttons, plus two AlertDialogs that are shown while the matching MutableState flags in the state
 * are true. The buttons only emit events, so whatever handles the events must set a flag to open a
 * dialog. The dialogs close themselves by clearing their flag before they emit anything. Reading
 * each flag's .value here makes this function recompose when the flag changes.
 */
package com.dallenia.safepath.family.core.activity.permission.accessibilitysetup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dallenia.safepath.family.core.StringResources

/**
 * The accessibility step: why the service is needed, a button to the system settings, skip, and
 * the skip and admin-permission dialogs. Every action goes out as an event.
 */
@Composable
fun AccessibilitySetupContent(
    accessibilitySetupUiState: AccessibilitySetupUiState,
    accessibilitySetupUiEvent: (AccessibilitySetupUiEvent) -> Unit
) {
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(StringResources.accessibility_setup_title))
        Spacer(Modifier.height(8.dp))
        // The body is a ready-made string from the state, while the title and the button labels
        // come from string resources.
        Text(accessibilitySetupUiState.accessibilitySetupBodyText)
        Spacer(Modifier.height(24.dp))
        Button(onClick = { accessibilitySetupUiEvent(AccessibilitySetupUiEvent.OpenSettings) }) {
            Text(stringResource(StringResources.accessibility_setup_open_settings))
        }
        // Emits AdminPermissions only; the admin dialog appears once the handler sets
        // showAdminPermissionsDialog.
        TextButton(onClick = { accessibilitySetupUiEvent(AccessibilitySetupUiEvent.AdminPermissions) }) {
            Text(stringResource(StringResources.accessibility_setup_admin_link))
        }
        // Emits Skip only; the skip dialog opens only if the handler sets showSkipDialog.
        TextButton(onClick = { accessibilitySetupUiEvent(AccessibilitySetupUiEvent.Skip) }) {
            Text(stringResource(StringResources.accessibility_setup_skip))
        }
    }
    if (accessibilitySetupUiState.showSkipDialog.value) {
        // Confirm clears the flag, then emits Next; cancel and an outside tap only clear the flag.
        AlertDialog(
            onDismissRequest = { accessibilitySetupUiState.showSkipDialog.value = false },
            text = { Text(stringResource(StringResources.accessibility_setup_skip_dialog_message)) },
            confirmButton = {
                TextButton(onClick = {
                    accessibilitySetupUiState.showSkipDialog.value = false
                    accessibilitySetupUiEvent(AccessibilitySetupUiEvent.Next)
                }) { Text(stringResource(StringResources.accessibility_setup_skip_dialog_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { accessibilitySetupUiState.showSkipDialog.value = false }) {
                    Text(stringResource(StringResources.accessibility_setup_skip_dialog_cancel))
                }
            }
        )
    }
    // Independent of the skip dialog, so both dialogs are composed if both flags are true.
    if (accessibilitySetupUiState.showAdminPermissionsDialog.value) {
        // In this dialog the confirm slot (OK) only closes it; the dismiss slot closes it and then
        // emits SkipDialog, which differs from the main skip button's Skip event.
        AlertDialog(
            onDismissRequest = { accessibilitySetupUiState.showAdminPermissionsDialog.value = false },
            text = { Text(stringResource(StringResources.accessibility_setup_admin_dialog_message)) },
            confirmButton = {
                TextButton(onClick = { accessibilitySetupUiState.showAdminPermissionsDialog.value = false }) {
                    Text(stringResource(StringResources.accessibility_setup_admin_dialog_ok))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    accessibilitySetupUiState.showAdminPermissionsDialog.value = false
                    accessibilitySetupUiEvent(AccessibilitySetupUiEvent.SkipDialog)
                }) { Text(stringResource(StringResources.accessibility_setup_skip)) }
            }
        )
    }
}
