// Stands in for an outside library's stream decoder that app.navigation.FragmentLambda case 4 calls
// (named by the recovering tool): it decodes a byte stream with a request's decode options.
package codec

import java.io.InputStream

interface Decoder {
    fun decode(stream: InputStream, options: Any?): Any?
}
