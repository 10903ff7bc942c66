package com.att.securefamilyplus.activities

import android.os.Bundle
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.google.gson.Gson
import java.util.Date

/**
 * Base of the expired-account screen: the expiry info that the opener passes as JSON under
 * EXTRA_EXPIRATION_INFO (none for a suspended carrier line), and its recovery page.
 */
abstract class BaseExpiredAccountActivity : BaseActivity() {
    class ExpirationInfo(val cancelAt: Date?, val recoveryUrl: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as OverrideActivityComponent).inject(this)
        super.onCreate(savedInstanceState)
        initViews()
        setToolbar()
    }

    abstract fun initViews()

    fun getExpirationInfo(): ExpirationInfo? =
        intent.getStringExtra("EXTRA_EXPIRATION_INFO")?.let { Gson().fromJson(it, ExpirationInfo::class.java) }

    /** The page where a lapsed in-app subscription is renewed. */
    fun showInAppSubscriptionInfo() {
        getExpirationInfo()?.recoveryUrl?.let { url ->
            startActivityFromResource(StringResources.WebViewActivity, Bundle().apply { putString("EXTRA_URL", url) })
        }
    }
}
