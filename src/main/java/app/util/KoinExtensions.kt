/*
 * Helpers for Koin scope lookup and kotlinx.serialization. One builds a map serializer with String
 * keys, one picks the Koin scope for a callback owner, and one makes a serializer nullable.
 */
package app.util

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun createTypeInstance(definition: KSerializer<Any?>): KSerializer<Map<String, Any?>> {
    return MapSerializer(String.serializer(), definition)
}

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

/**
 * A serializer that is already nullable is returned as-is by casting, so it is never wrapped
 * twice.
 */
@Suppress("UNCHECKED_CAST")
val KSerializer<Any>.toNullableIfNeeded: KSerializer<Any?>
    get() = if (descriptor.isNullable) this as KSerializer<Any?> else nullable
