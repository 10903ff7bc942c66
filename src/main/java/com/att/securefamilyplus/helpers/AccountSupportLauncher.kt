/*
 * A no-argument function object that, when invoked, takes the host's activity and starts the
 * account support activity from it.
 */
package com.att.securefamilyplus.helpers

import android.app.Activity
import android.content.Intent
import com.att.securefamilyplus.activities.help.AccountSupportActivity

class AccountSupportLauncher(private val host: AccountSupportHost) : () -> Unit {

    private val targetActivity: Class<out Activity> = AccountSupportActivity::class.java

    override fun invoke(): Unit {
        val intar = Intent(host.hostActivity(), targetActivity)
        host.hostActivity().startActivity(intar)
    }
}
