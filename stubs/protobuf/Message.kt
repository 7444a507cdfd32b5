// Stands in for kotlin-reflect's internal protobuf extendable message (GeneratedMessageLite.ExtendableMessage),
// whose extensions the annotation loader merged into app.mixed.ComponentHolder reads.
package protobuf

open class Message {
    /** The extension values that parsing attached to this message, keyed by their extension. */
    @JvmField
    val extensions = HashMap<Any?, Any?>()

    /** The value of [extension] on this message, null when the message doesn't carry it. */
    fun getExtension(extension: Any?): Any? = extensions[extension]
}
