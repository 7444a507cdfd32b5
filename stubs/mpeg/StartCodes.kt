// Stand-in for the MPEG stream reader's start code helper: reads a big-endian 32-bit word, and the system
// clock reference of a pack header (Media3's PsDurationReader, which reads it, is package-private).
package mpeg

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray

object StartCodes {
    /** The four bytes of [data] from [position] as one big-endian int, e.g. 00 00 01 BA gives 442. */
    @JvmStatic
    fun peekInt(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)

    /**
     * The 33-bit system clock reference of the pack header at [buffer]'s position, which stays put; unset
     * when fewer than 9 bytes are left or a marker bit of the MPEG-2 pack header layout is wrong.
     */
    @JvmStatic
    fun readScrValueFromPack(buffer: ParsableByteArray): Long {
        if (buffer.bytesLeft() < 9) return C.TIME_UNSET
        val data = buffer.data
        val start = buffer.position
        fun byteAt(index: Int) = data[start + index].toLong() and 0xFF
        // '01' leads; marker bits follow the clock's bits 32-30, 29-15, 14-0, its extension and the mux rate.
        if (byteAt(0) and 0xC4 != 0x44L || byteAt(2) and 0x04 == 0L || byteAt(4) and 0x04 == 0L ||
            byteAt(5) and 0x01 == 0L || byteAt(8) and 0x03 != 0x03L
        ) return C.TIME_UNSET
        return (byteAt(0) and 0x38 shr 3 shl 30) or (byteAt(0) and 0x03 shl 28) or (byteAt(1) shl 20) or
            (byteAt(2) and 0xF8 shr 3 shl 15) or (byteAt(2) and 0x03 shl 13) or (byteAt(3) shl 5) or (byteAt(4) shr 3)
    }
}
