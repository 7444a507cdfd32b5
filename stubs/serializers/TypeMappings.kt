// Stands in for kotlinx.serialization's internal serializer caches (by class, plain and nullable, with and
// without type arguments) and its internal helpers that serialize type arguments and build a parametrized
// built-in or compiled serializer, called by app.util.IconConverter's serializer lookup by type.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package serializers

import cache.ClassValueStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import results.ErrorType

@Suppress("UNCHECKED_CAST")
object TypeMappings {
    /** A class's own serializer, or null when it has none. */
    val classMapper = ClassMapper(false)
    /** The same, made nullable. */
    val mutableClassMapper = ClassMapper(true)
    val classMapperWithArgs = ClassMapperWithArgs(false)
    val mutableClassMapperWithArgs = ClassMapperWithArgs(true)

    /** Caches each class's serializer softly, so an unloaded class's entry can be collected. */
    class ClassMapper(private val nullable: Boolean) {
        private val store = ClassValueStore()

        fun mapClass(type: KClass<Any>): KSerializer<Any?>? =
            store.get(type.java).getOrSet {
                val plain = type.serializerOrNull()
                if (nullable) plain?.nullable else plain
            } as KSerializer<Any?>?
    }

    /** Caches a generic class's serializer per list of type arguments; a failed build is kept as an [ErrorType]. */
    class ClassMapperWithArgs(private val nullable: Boolean) {
        private val store = ClassValueStore()

        fun mapWithArguments(type: KClass<Any>, typeArguments: List<KType>): Any? {
            val byArguments = store.get(type.java).getOrSet { ConcurrentHashMap<List<KType>, Any>() }
                as ConcurrentHashMap<List<KType>, Any>
            return byArguments.getOrPut(typeArguments) {
                try {
                    val serializers = EmptySerializersModule().prepare(typeArguments, true)!!
                    val built = EmptySerializersModule().create(type, serializers) { typeArguments[0].classifier }
                    Optional(if (nullable) (built as KSerializer<Any>?)?.nullable else built)
                } catch (failure: Throwable) {
                    ErrorType(failure)
                }
            }.let { if (it is Optional) it.serializer else it }
        }
    }

    /** Lets the map keep a missing serializer. */
    private class Optional(val serializer: KSerializer<Any?>?)
}

/** The serializers of [typeArguments]: with [failOnMissing] a missing one throws, else the result is null. */
fun SerializersModule.prepare(typeArguments: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
    if (failOnMissing) typeArguments.map { serializer(it) }
    else typeArguments.map { serializerOrNull(it) ?: return null }

/**
 * A generic [type]'s serializer for [serializers], without contextual ones: an object array's (whose element
 * class [elementClassifier] gives), else a standard collection's or the class's own generated one, or null.
 */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun SerializersModule.create(
    type: KClass<Any>,
    serializers: List<KSerializer<Any?>>,
    elementClassifier: () -> KClassifier?
): KSerializer<Any?>? =
    if (type.java.isArray && !type.java.componentType.isPrimitive) {
        ArraySerializer(elementClassifier() as KClass<Any>, serializers[0]) as KSerializer<Any?>
    } else try {
        EmptySerializersModule().serializer(type, serializers, false)
    } catch (missing: SerializationException) {
        null
    }
