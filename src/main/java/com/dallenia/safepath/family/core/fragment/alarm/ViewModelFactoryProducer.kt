/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, else the given fragment's default factory.
 * Reading ownerDelegate.value resolves the owner on first use.
 */
package com.dallenia.safepath.family.core.fragment.alarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory? {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
