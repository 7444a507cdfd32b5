// Stands in for kotlin-reflect's internal AnnotationAndConstantLoader and ProtoContainer, as the loader
// merged into app.mixed.ComponentHolder implements and takes them (callable kinds unboxed to Int).
package deserialization

import names.NameResolver
import proto.EnumEntryProto
import proto.PropertyProto
import proto.TypeParameterProto
import proto.TypeProto
import proto.ValueParameterProto
import protobuf.Message
import types.KotlinType

/** The declaration whose metadata is read, with the name tables of its file. */
open class ProtoContainer(@JvmField val nameResolver: NameResolver)

/** A class container: [classProto] carries the class's own annotations. */
class ClassContainer(@JvmField val classProto: Message, nameResolver: NameResolver) : ProtoContainer(nameResolver)

interface AnnotationLoader {
    fun loadClassAnnotations(container: ClassContainer): List<Any?>

    fun loadCallableAnnotations(container: ProtoContainer, proto: Message, kind: Int): List<Any?>

    fun loadBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?>

    fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?>

    fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<Any?>

    fun loadParameterAnnotations(
        container: ProtoContainer,
        callableProto: Message,
        kind: Int,
        parameterIndex: Int,
        parameter: ValueParameterProto,
    ): List<Any?>

    fun loadReceiverAnnotations(container: ProtoContainer, proto: Message, kind: Int): List<Any?>

    fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): List<Any?>

    fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): List<Any?>

    fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any?

    fun loadDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any?
}
