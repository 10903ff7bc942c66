/*
 * Lifecycle observer that unregisters itself when its owner is destroyed, so the owner's lifecycle
 * holds no reference to it afterwards.
 */
package com.selvivo.component_banner

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DSBannerLifeCycleObserver : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("dana", "onPause: ")
        owner.lifecycle.removeObserver(this)
    }


}
