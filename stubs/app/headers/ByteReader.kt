// Stands in for Glide's image header reader (private in DefaultImageHeaderParser): reads a header's bytes;
// EndOfDataException is its end-of-data signal.
package app.headers

import java.io.IOException

interface ByteReader {
    @Throws(EndOfDataException::class)
    fun readUnsignedShort(): Int

    @Throws(EndOfDataException::class)
    fun readUnsignedByte(): Short

    fun readBytes(byteCount: Int, buffer: ByteArray): Int

    fun skip(n: Long): Long
}

class EndOfDataException : IOException("Unexpectedly reached end of a file")
