// Stands in for kotlin-reflect's internal nullability qualifiers and the private type entry of its signature
// enhancement (AbstractSignatureParts' TypeAndDefaultQualifiers), under the recovering tool's names.
package qualifiers

import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

typealias NullabilityLevel = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
typealias FrameDispatcher = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifierWithMigrationStatus

/** A type (null for a star projection) with the default qualifiers in force for it and the parameter it is an argument for. */
class TypeEntry(
    val type: KotlinTypeMarker?,
    val defaults: JavaTypeQualifiersByElementType?,
    val parameter: TypeParameterMarker?,
)
