// Stands in for the private type entry of kotlin-reflect's signature enhancement (AbstractSignatureParts'
// TypeAndDefaultQualifiers), under the recovering tool's name.
package qualifiers

import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

/** A type (null for a star projection) with the default qualifiers in force for it and the parameter it is an argument for. */
class TypeEntry(
    val type: KotlinTypeMarker?,
    val defaults: JavaTypeQualifiersByElementType?,
    val parameter: TypeParameterMarker?,
)
