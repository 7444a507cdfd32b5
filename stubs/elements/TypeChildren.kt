// Stands in for kotlin-reflect's internal signature enhancement piece that app.typeutil.NullabilityResolver uses,
// under the recovering tool's name: the lambda (kind 6 of a merged class) that gives a type entry's children, its type
// arguments, when the tree of a type is flattened.
package elements

import app.ads.nativead.NativeAdManager
import app.typeutil.NullabilityResolver
import components.ResolverComponents
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import qualifiers.TypeEntry

class ChildrenFunction(val resolver: NullabilityResolver, val kind: Int) : (Any?) -> Any? {
    /**
     * One entry per type argument of the entry's type, paired with the parameter it is for: a star projection has no
     * type and keeps the parent's defaults; any other argument's annotations extend them. A leaf gives null, and so
     * does a raw type when the resolver skips raw type arguments (their enhancement could loop).
     */
    override fun invoke(item: Any?): Any? {
        val context = SimpleClassicTypeSystemContext.INSTANCE
        val entry = item as TypeEntry
        val type = entry.type ?: return null
        if (resolver.isRaw && context.isRawType(type)) return null
        val components = (resolver.containerContext as NativeAdManager).primary as ResolverComponents
        return context.getParameters((type as KotlinType).constructor).zip(context.getArguments(type)) { parameter, argument ->
            if (context.isStarProjection(argument)) {
                TypeEntry(null, entry.defaults, parameter)
            } else {
                val argumentType = context.getType(argument)
                TypeEntry(argumentType, components.qualifierResolver.extendDefaults(entry.defaults, (argumentType as KotlinType).annotations), parameter)
            }
        }
    }
}
