package app.util

fun kotlin.reflect.jvm.internal.ReflectProperties.Val<*>.valueFor(p: kotlin.reflect.KProperty<*>): Any? = invoke()

/**
 * A non-null overflow policy is passed as a one-element set.
 */
fun Channel(
    capacity: Int,
    conflated: Boolean = false,
    strict: Boolean = false,
    onBufferOverflow: nc.E_2? = null
): oc.a_2 =
    oc.a_2(capacity, strict, conflated, onBufferOverflow?.let { setOf(it) }, 34)
