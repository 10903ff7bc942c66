package com.dallenia.safepath.family.core.fragment.ring

import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.service.RingService
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Rings a family member's device (minimal here: what SwitchingAction 24 calls). */
class RingFragment(val analytics: AnalyticsTracker, private val ringService: RingService) : Fragment() {
    var state = RingState.Idle
    var device: Device? = null
    private val disposables = CompositeDisposable()

    /** Sends the ring; a failure puts the screen back to idle. */
    fun startRing() {
        disposables.add(ringService.ring(device?.udid).subscribe({}, { state = RingState.Idle }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
