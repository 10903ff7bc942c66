/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; a result of any other
 * type throws ClassCastException.
 */
package com.dallenia.safepath.family.core.fragment.alarm

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<Any?>) :
    Lambda<ViewModelStoreOwner?>(0), Function0<ViewModelStoreOwner?> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
