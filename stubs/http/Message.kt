// Stands in for an HTTP client's message and its builder (OkHttp's, not in the build) as
// app.settings2.EditorHelper.clearBody strips a body; the body is all it reads or sets.
package http

class Message(@JvmField val body: Any?) {
    fun newBuilder(): MessageBuilder = MessageBuilder(body)
}

class MessageBuilder(@JvmField var body: Any?) {
    fun build(): Message = Message(body)
}
