// Stands in for kotlin-reflect's internal type system operations as app.typeutil.NullabilityResolver calls them
// (statically, under the recovering tool's name): each is kotlin-reflect's own SimpleClassicTypeSystemContext.
package typesystem

import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import refinement.CameraViewModel

object TypeOps {
    private val context = SimpleClassicTypeSystemContext.INSTANCE

    fun isErroneous(type: KotlinTypeMarker): Boolean = context.isError(type)

    fun acceptsNull(type: KotlinTypeMarker): Boolean = context.isNullableType(type)

    fun asFlexible(type: KotlinTypeMarker): FlexibleTypeMarker? = context.asFlexibleType(type)

    fun asSimple(type: KotlinTypeMarker): CameraViewModel? = context.asRigidType(type)?.let { CameraViewModel(it) }

    fun lowerOf(type: FlexibleTypeMarker): CameraViewModel = CameraViewModel(context.lowerBound(type))

    fun upperOf(type: FlexibleTypeMarker): CameraViewModel = CameraViewModel(context.upperBound(type))

    fun isMarkedNullable(type: CameraViewModel): Boolean = context.isMarkedNullable(type.type)
}
