// Stand-in for Glide's image header reader (DefaultImageHeaderParser.Reader and its
// EndOfFileException, package-private in Glide), under the recovering tool's names.
package imageheader

import java.io.IOException

/** Reads an image header's bytes in the order the header parser asks for them. */
interface CoroutineContinuation {
    fun readUInt16(): Int

    fun readUInt8(): Short

    fun skip(count: Long): Long

    fun readBytes(length: Int, buffer: ByteArray): Int
}

/** The stream ended before the header parser had what it asked for. */
class StreamEndedException : IOException("Unexpectedly reached end of a file")
