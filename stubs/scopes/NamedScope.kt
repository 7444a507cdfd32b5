// Stands in for a library's named coroutine scope (merged into the app under this name): a scope
// that carries a name, an optional event context and its defaults, and runs in the given scope.
package scopes

import events.AdEvent
import kotlinx.coroutines.CoroutineScope

class NamedScope(val name: String, val event: AdEvent?, val defaults: ScopeDefaults, scope: CoroutineScope) :
    CoroutineScope by scope

/** The defaults that a [NamedScope] starts with. */
class ScopeDefaults {
    companion object {
        @JvmField
        val INSTANCE = ScopeDefaults()
    }
}
