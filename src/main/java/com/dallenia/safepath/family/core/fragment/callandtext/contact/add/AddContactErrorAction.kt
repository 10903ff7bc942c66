package com.dallenia.safepath.family.core.fragment.callandtext.contact.add

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** The contact could not be added: the screen stays, with the error. */
class AddContactErrorAction(val fragment: AddContactFragment, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Adding contact failed")
        fragment.error = error
    }
}
