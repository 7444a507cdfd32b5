// Koin's own lookups, which it marks internal to extensions like these.
@file:OptIn(KoinInternalApi::class)

package shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The Koin scope that a fragment's view models are resolved in (its own, else the root scope). */
object ScopeLookup {
    fun scopeOf(fragment: Fragment): Scope = fragment.getKoinScope()
}

/** Gets or makes a view model of [kClass] in [store] through Koin, with the screen's parameters. */
object ViewModelResolver {
    fun <T : ViewModel> resolve(
        kClass: KClass<T>,
        store: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
        parameters: (() -> ParametersHolder)?,
    ): T = resolveViewModel(kClass, store, null, extras, null, scope, parameters)
}

/** Lazily computed values, as the ad SDK components' wiring takes them. */
object Lazies {
    fun <T> of(initializer: () -> T): Lazy<T> = lazy(initializer)
}
