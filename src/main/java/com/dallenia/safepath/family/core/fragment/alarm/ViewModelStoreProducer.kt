/*
 * Returns the ViewModelStore of the lazily resolved owner; reading ownerDelegate.value resolves
 * the owner if it is not resolved yet.
 */
package com.dallenia.safepath.family.core.fragment.alarm

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
