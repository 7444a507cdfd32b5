// Stands in for two library internals that the recovering tool merged under one name: kotlin-reflect's
// AnnotationDeserializer (built from the module and its not-found classes) and Crashlytics' holder of the
// crash controller ([target]).
package app.mixed

import names.NameResolver
import proto.AnnotationProto
import proto.ConstantValue
import types.KotlinType

/** kotlin-reflect's NotFoundClasses, only handed over. */
class MissingClasses

class ComponentBridge(@JvmField val module: Any?, @JvmField val missingClasses: MissingClasses?) {
    /** The component that this bridge hands out (the crash controller). */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) : this(null, null) {
        this.target = target
    }

    /** The annotation, as the qualified name of its class. */
    fun deserializeAnnotation(proto: AnnotationProto, nameResolver: NameResolver): Any =
        nameResolver.getQualifiedClassName(proto.id)

    /** The constant's value; a string constant is read from the name table. */
    fun resolveConstant(expectedType: KotlinType, value: ConstantValue, nameResolver: NameResolver): Any? =
        if (value.stringIndex >= 0) nameResolver.getString(value.stringIndex) else value.value
}
