package com.att.securefamilyplus.helpers

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The progress dialog shown while a sign-up or sign-in runs. */
class AuthenticationDialogUtils(private val activity: BaseActivity) {
    fun showAuthenticationDialog(show: Boolean) {
        activity.showProgressDialog(show)
    }
}
