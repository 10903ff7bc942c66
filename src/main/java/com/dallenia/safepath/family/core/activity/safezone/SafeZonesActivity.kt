package com.dallenia.safepath.family.core.activity.safezone

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The safe zones list. */
open class SafeZonesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
    }

    /** The flavour's screen sets its own toolbar. */
    override fun setToolbar() {
    }
}
