// Stands in for kotlin-reflect's internal lazy Java member resolver (not public API), under the
// recovering tool's names: it resolves a Java member in a context, lazily in its components' storage.
package resolution

import contexts.ResolutionContext
import javamodel.JavaMember

interface LazyResolver {
    val components: ResolverComponents

    fun resolve(member: JavaMember, context: ResolutionContext): Any?
}

/** The resolver's shared parts; [storage] holds the storage manager that lazy values lock on. */
class ResolverComponents(val storage: Any)

/** Resolves [member] in [context] through [resolver] when called. */
class ResolveLambda(
    private val resolver: LazyResolver,
    private val member: JavaMember,
    private val context: ResolutionContext,
) : () -> Any? {
    override fun invoke(): Any? = resolver.resolve(member, context)
}
