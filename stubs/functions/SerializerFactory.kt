// Stands in for the compute function that kotlinx.serialization's serializer cache (merged into
// app.mixed.ComponentHolder) is built with: it makes the serializer of a class.
package functions

import kotlin.reflect.KClass
import serial.Serializer

fun interface SerializerFactory {
    fun create(type: KClass<*>): Serializer
}
