// Stands in for kotlin-reflect's internal JavaResolverComponents (not public API) as app.typeutil.NullabilityResolver
// reads it: its annotation type-qualifier resolver, which is kotlin-reflect's own.
package components

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType

class ResolverComponents(val qualifierResolver: QualifierResolver)

class QualifierResolver(private val resolver: AnnotationTypeQualifierResolver) {
    /** [defaults] with the default qualifiers that [annotations] declare (e.g. a nullability default) merged in. */
    fun extendDefaults(defaults: JavaTypeQualifiersByElementType?, annotations: Annotations): JavaTypeQualifiersByElementType? =
        resolver.extractAndMergeDefaultQualifiers(defaults, annotations)
}
