// Stand-in for androidx.fragment:fragment-ktx's viewModels() (not served where this machine
// reaches): the fragment-scoped view-model delegate, built from the producer lambdas that the
// app's own code holds in core/fragment/alarm (the compiled form of this function's body).
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dallenia.safepath.family.core.fragment.alarm.CreationExtrasProducer
import com.dallenia.safepath.family.core.fragment.alarm.FragmentOwnerProducer
import com.dallenia.safepath.family.core.fragment.alarm.ViewModelFactoryProducer
import com.dallenia.safepath.family.core.fragment.alarm.ViewModelStoreOwnerProducer
import com.dallenia.safepath.family.core.fragment.alarm.ViewModelStoreProducer

/**
 * A view model of the owner (the fragment itself unless given), made on first use by the owner's
 * default factory. The producers implement the JVM's Function0, which Kotlin source names apart
 * from its function types: hence the casts.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = FragmentOwnerProducer(this) as () -> ViewModelStoreOwner,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE,
        ViewModelStoreOwnerProducer(ownerProducer as kotlin.jvm.functions.Function0<Any?>) as () -> ViewModelStoreOwner)
    return ViewModelLazy(
        VM::class,
        ViewModelStoreProducer(owner) as () -> ViewModelStore,
        factoryProducer ?: ViewModelFactoryProducer(this, owner) as () -> ViewModelProvider.Factory,
        CreationExtrasProducer(owner) as () -> CreationExtras
    )
}
