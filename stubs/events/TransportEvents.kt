// Stand-in for the data transport API (com.google.android.datatransport's Encoding and Event, and the
// factory provider that Firebase sessions reads), under the recovering tool's names.
package events

import priority.PriorityMapping

/** The transport factory that a sessions logger gets from its provider. */
interface ClientApi

/** The name of the encoding that events are sent in ("json", "proto"). */
class EncodingName(val name: String)

/** An event to send: its payload and priority. */
class TransportEvent(val payload: Any?, val priority: PriorityMapping)
