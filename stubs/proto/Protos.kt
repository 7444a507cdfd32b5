// Stands in for kotlin-reflect's internal metadata protos (ProtoBuf.Annotation, .Constructor, .Function,
// .Property, .EnumEntry, .Type, .TypeParameter, .ValueParameter and an annotation argument value), as the
// annotation loader merged into app.mixed.ComponentHolder takes them.
package proto

import protobuf.Message

/** An annotation use: [id] is the name-table index of the annotation class. */
class AnnotationProto(@JvmField val id: Int)

/** A compile-time constant: its [value], or for a string constant the name-table index [stringIndex]. */
class ConstantValue(@JvmField val value: Any?, @JvmField val stringIndex: Int = -1)

class ConstructorProto : Message()

class EnumEntryProto : Message()

class FunctionProto : Message()

class PropertyProto : Message()

class TypeParameterProto : Message()

class TypeProto : Message()

class ValueParameterProto : Message()
