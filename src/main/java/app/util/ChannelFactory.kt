/*
 * valueFor reads a ReflectProperties.Val by invoking it and ignores the property. Channel builds
 * JavaTypeAttributes with INFLEXIBLE flexibility.
 */
package app.util

fun kotlin.reflect.jvm.internal.ReflectProperties.Val<*>.valueFor(p: kotlin.reflect.KProperty<*>): Any? = invoke()

fun Channel(
    capacity: kotlin.reflect.jvm.internal.impl.types.TypeUsage,
    conflated: Boolean = false,
    strict: Boolean = false,
    onBufferOverflow: kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor? = null
): kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes =
    kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes(capacity, kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility.INFLEXIBLE, strict, conflated, onBufferOverflow?.let { setOf(it) }, null)
