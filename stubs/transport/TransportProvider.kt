// Stand-in for the data transport API's TransportFactory and Transport (Firebase sessions' logger), under
// the recovering tool's names.
package transport

import events.EncodingName
import events.TransportEvent
import transform.TransformFunction

/** Makes the transport of one named backend stream. */
interface TransportProvider {
    fun createTransport(name: String, encoding: EncodingName, transformer: TransformFunction): EventTransport
}

/** Sends events; [callback] hears whether scheduling worked. */
interface EventTransport {
    fun schedule(event: TransportEvent, callback: Any?)
}
