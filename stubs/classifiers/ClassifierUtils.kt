// Stands in for kotlinx.serialization's internal KType-to-class helper, called by app.util.IconConverter.
package classifiers

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

object ClassifierUtils {
    /** The class of [type]; a type parameter (of a non-reified generic function) has none and throws. */
    @Suppress("UNCHECKED_CAST")
    fun getClassDescriptor(type: KType): KClass<Any> = when (val classifier = type.classifier) {
        is KClass<*> -> classifier as KClass<Any>
        is KTypeParameter -> throw IllegalArgumentException(
            "Captured type parameter $classifier from generic non-reified function; use a reified type or a KType"
        )
        else -> throw IllegalArgumentException("Only KClass supported as classifier, got $classifier")
    }
}
