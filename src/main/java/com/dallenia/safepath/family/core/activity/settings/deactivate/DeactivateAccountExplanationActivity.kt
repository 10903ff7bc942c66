/*
 * Builds its layout in code: the explanation text and a Continue button. The button launches
 * DeactivateAccountPasswordActivity through a registered activity-result launcher. Only a
 * RESULT_OK answer is passed back to this screen's caller and finishes it; any other result leaves
 * the screen open.
 */
package com.dallenia.safepath.family.core.activity.settings.deactivate

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/**
 * Explains account deactivation; Continue asks for the password, and a deactivated account closes
 * this screen with RESULT_OK.
 */
class DeactivateAccountExplanationActivity : BaseActivity() {
    /**
     * The launcher is registered in a field initializer, so registration happens before the
     * activity is STARTED, as registerForActivityResult requires.
     */
    private val passwordCheck = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { setText(R.string.account_settings_deactivate_account_explanation) })
        layout.addView(Button(this).apply {
            id = R.id.continue_button
            setText(R.string.account_settings_deactivate_account_continue)
            setOnClickListener { passwordCheck.launch(Intent(this@DeactivateAccountExplanationActivity, DeactivateAccountPasswordActivity::class.java)) }
        })
        setContentView(layout)
    }
}
