/*
 * In onCreate, reads the input-state flag from the launching intent into inputState.
 */
package com.dallenia.safepath.family.core.activity.settings

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Enters or sets the app PIN code. */
class PinCodeActivity : BaseActivity() {
    var inputState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is false when the extra is absent.
        inputState = intent.getBooleanExtra(EXTRA_INPUT_STATE, false)
    }

    companion object {
        const val EXTRA_INPUT_STATE = "EXTRA_INPUT_STATE"
    }
}
