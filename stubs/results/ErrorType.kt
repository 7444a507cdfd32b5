// Stands in for kotlin.Result's internal failure box, as kotlinx.serialization's parametrized serializer cache
// (serializers.TypeMappings) keeps a failed build; app.util.IconConverter treats it as no serializer.
package results

class ErrorType(@JvmField val exception: Throwable)
