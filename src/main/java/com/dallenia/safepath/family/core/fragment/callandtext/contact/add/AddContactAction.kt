package com.dallenia.safepath.family.core.fragment.callandtext.contact.add

import io.reactivex.rxjava3.functions.Action

/** Kind 0: the add has ended either way; kind 1: the contact was added, the screen closes. */
class AddContactAction(val fragment: AddContactFragment, val kind: Int) : Action {
    override fun run() {
        if (kind == 0) {
            fragment.saving = false
        } else {
            fragment.added = true
            fragment.activity?.finish()
        }
    }
}
