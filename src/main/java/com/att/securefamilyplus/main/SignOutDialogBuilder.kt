/*
 * Fills a MaterialDialog for signing out, and the message depends on whether the account is
 * primary. Both buttons log an analytics event. Confirming signs out only while the session is
 * still logged in, so a repeated tap after logout does nothing more than log.
 */
package com.att.securefamilyplus.main

import com.afollestad.materialdialogs.MaterialDialog
import com.att.securefamilyplus.ResourceStrings

class SignOutDialogBuilder(private val holder: MainScreenHolder, private val isPrimaryAccount: Boolean) : (MaterialDialog) -> MaterialDialog {

	override fun invoke(dialog: MaterialDialog): MaterialDialog {
		dialog.title(res = ResourceStrings.sign_out_dialog_title)
		if (isPrimaryAccount) {
			dialog.message(res = ResourceStrings.sign_out_dialog_message)
		} else {
			dialog.message(res = ResourceStrings.leave_family_dialog_message)
		}
		dialog.positiveButton(res = ResourceStrings.sign_out_positive_button) {
			holder.analytics.trackEvent("SignOutConfirmBtn")
			with(holder.sessionManager) {
				if (isLoggedIn) {
					signOut()
				}
			}
		}
		dialog.negativeButton(res = ResourceStrings.sign_out_negative_button) {
			holder.analytics.trackEvent("SignOutDeclinedBtn")
			dialog.dismiss()
		}

		return dialog
	}
}
