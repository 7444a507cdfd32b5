// Stands in for kotlin-reflect's internal SerializerExtensionProtocol: the extensions under which the
// metadata protos keep their annotations and constants.
package protocol

open class ExtensionProtocol {
    // Each extension is a distinct key into a message's extensions.
    @JvmField val constructorAnnotation = Any()
    @JvmField val functionAnnotation = Any()
    @JvmField val propertyAnnotation = Any()
    @JvmField val getterAnnotation = Any()
    @JvmField val setterAnnotation = Any()
    @JvmField val enumEntryAnnotation = Any()
    @JvmField val compileTimeValue = Any()
    @JvmField val parameterAnnotation = Any()
    @JvmField val typeAnnotation = Any()
    @JvmField val typeParameterAnnotation = Any()
    @JvmField val classAnnotation = Any()
}
