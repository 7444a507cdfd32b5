// Stands in for kotlin-reflect's internal protoTypeTableUtil getExtensionOrNull.
package helpers

import protobuf.Message

object ProtoExtensions {
    /** The value of [extension] on [proto], or null when it has none. */
    @JvmStatic
    fun getExtensionOrNull(proto: Message, extension: Any?): Any? = proto.getExtension(extension)
}
