/*
 * Holds the add-contact screen's state, including the saving, added and error values that
 * AddContactAction and AddContactErrorAction set, plus the chosen device and contact state.
 */
package com.dallenia.safepath.family.core.fragment.callandtext.contact.add

import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Adds a usage-controls contact to a child's device (minimal here: what SwitchingAction 21 reads). */
class AddContactFragment(
    private val udidResolver: UdidResolver,
    private val schedulerProvider: SchedulerProvider,
) : Fragment() {
    val disposables = CompositeDisposable()
    var deviceSelection: Device? = null
    /**
     * A new contact starts as allowed.
     */
    var state: String? = "allowed"
    var saving = false
    /**
     * AddContactAction kind 1 sets this and then finishes the activity.
     */
    var added = false
    var error: Throwable? = null

    fun getContactState(): String? = state

    fun getUdidResolver(): UdidResolver = udidResolver

    fun getSchedulerProvider(): SchedulerProvider = schedulerProvider
}
