package app.util

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

fun createTypeInstance(definition: nd.b_2): rd.E_2 {
    return rd.E_2(rd.q0_2.a, definition, 1)
}

/**
 * Lookup order is the component's own scope, then its Koin, then the global instance, which must
 * already be started.
 */
@OptIn(KoinInternalApi::class)
val ComponentCallbacks.scopeProvider: org.koin.core.scope.Scope
    get() = when (this) {
        is org.koin.android.scope.AndroidScopeComponent -> scope
        is KoinComponent -> getKoin().scopeRegistry.rootScope
        else -> {
            val koin = org.koin.core.context.GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            koin.scopeRegistry.rootScope
        }
    }

val nd.b_2.toNullableIfNeeded: nd.b_2
    get() = if (descriptor.b()) this else rd.X_2(this)
