// Stands in for kotlin-reflect's internal type model as app.typeutil.NullabilityResolver reads it, under the
// recovering tool's names: a rigid (simple) type and its constructor's classifier, a type's warning-level
// enhancement and the default type checker, all kotlin-reflect's own.
package refinement

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

/** A rigid type ([type]); typeConstructor() gives its constructor, whose declared classifier names it. */
class CameraViewModel(val type: SimpleTypeMarker) {
    fun typeConstructor(): Constructor = Constructor((type as KotlinType).constructor)

    class Constructor(private val constructor: TypeConstructor) {
        fun declaredClassifier(): ClassifierDescriptor? = constructor.declarationDescriptor
    }
}

object TypeEnhancements {
    /** The type that a warning-level nullability enhancement makes of [type], or null. */
    fun enhancedOf(type: KotlinType): KotlinType? = TypeWithEnhancementKt.getEnhancement(type)
}

object Checkers {
    @JvmField
    val DEFAULT: KotlinTypeChecker = KotlinTypeChecker.DEFAULT
}
