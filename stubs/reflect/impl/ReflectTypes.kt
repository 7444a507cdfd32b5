// Stands in for kotlin-reflect's internal type implementations (kotlin.reflect.jvm.internal, not
// public API), as app.ads.LambdaDispatch kinds 9 to 13 make them: the types made for a class, a
// parameter or an array owner, and a Kotlin type with its Java type computed on demand.
package reflect.impl

import types.KotlinType

interface ClassTypeOwner
interface ParameterTypeOwner
interface ArrayTypeOwner

class ClassTypeImpl(@JvmField val owner: ClassTypeOwner)
class ParameterTypeImpl(@JvmField val owner: ParameterTypeOwner)
class ArrayTypeImpl(@JvmField val owner: ArrayTypeOwner)

/** A Kotlin type; [computeJavaType] is null when no Java type can be told. */
class ReflectedType(@JvmField val type: KotlinType, @JvmField val computeJavaType: (() -> java.lang.reflect.Type)?)

object ReflectTypes {
    fun create(type: KotlinType) = ReflectedType(type, null)
}

/** Where a type comes from: a declaration whose type is read on demand. */
fun interface TypeSource {
    fun type(): KotlinType
}

interface TypeParameterDescriptor {
    val upperBounds: List<KotlinType>
}

/** A type parameter, whose upper bounds kind 13 reflects. */
class TypeParameterHolder(@JvmField val descriptor: TypeParameterDescriptor)
