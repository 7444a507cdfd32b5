// Stands in for the decode request of the library behind codec.Decoder: the session it belongs to.
package request

class DecodeRequest(val session: DecodeSession)

/** A decode session; [settings] are the decoder settings its requests decode with. */
class DecodeSession(val settings: Any)
