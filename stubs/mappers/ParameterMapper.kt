// Stands in for a lambda class merged from kotlinx.serialization's serializer lookup (several lambdas under one
// kind number); app.util.IconConverter builds kind 3, which gives an array's element class.
package mappers

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class ParameterMapper(private val typeArguments: List<KType>, private val kind: Int) : () -> KClassifier? {
    /** Kind 3: the classifier of the first type argument. */
    override fun invoke(): KClassifier? = when (kind) {
        3 -> typeArguments[0].classifier
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
