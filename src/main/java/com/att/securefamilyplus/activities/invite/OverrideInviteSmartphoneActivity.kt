/*
 * Supplies the two pages of the smartphone invite pager, an OTP page followed by a profile page.
 * Each page's arguments carry the same OTP code and the same skip-button flag, which is read from
 * the launching intent.
 */
package com.att.securefamilyplus.activities.invite

import android.view.Menu
import androidx.core.os.bundleOf
import com.att.securefamilyplus.fragments.tab.invite.OtpInviteFragment
import com.att.securefamilyplus.fragments.tab.invite.ProfileInviteFragment
import com.dallenia.safepath.family.core.activity.base.BasePagerActivity
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity

class OverrideInviteSmartphoneActivity : InviteSmartphoneActivity() {
    /**
     * Each call builds new fragments. The profile page needs profileId to be set by the time its
     * provider runs, because the !! throws if it is null.
     */
    override fun getPages(): MutableList<BasePagerActivity.PageProvider> {
        // Defaults to false, so the skip button is hidden only when the launcher explicitly asks
        // for it.
        val hideSkipButton = intent.getBooleanExtra("EXTRA_HIDE_SKIP_BUTTON", false)
        return mutableListOf(
                BasePagerActivity.PageProvider { OtpInviteFragment().apply { arguments = bundleOf("EXTRA_OTP_CODE" to otp, "EXTRA_HIDE_SKIP_BUTTON" to hideSkipButton) } },
                BasePagerActivity.PageProvider { ProfileInviteFragment().apply {
                                                                            arguments = bundleOf(
                                                                                "EXTRA_OTP_CODE" to otp,
                                                                                "EXTRA_PROFILE_ID" to profileId!!.toLong(),
                                                                                "EXTRA_HIDE_SKIP_BUTTON" to hideSkipButton)
                                                                        } })
    }

    /**
     * Does not call the parent's menu setup and inflates nothing, so returning true leaves the
     * options menu empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object
}
