/*
 * Supplies CreationExtras for a ViewModel request: it reads the lazily resolved owner, resolving
 * it if needed, and returns that owner's default creation extras when it implements
 * HasDefaultViewModelProviderFactory, or CreationExtras.Empty otherwise.
 */
package com.dallenia.safepath.family.core.fragment.alarm

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    private val extrasProducer: Function0<CreationExtras?>? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
