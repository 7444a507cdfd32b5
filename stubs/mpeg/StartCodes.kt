// Stand-in for the MPEG stream reader's start code helper: reads a big-endian 32-bit word.
package mpeg

object StartCodes {
    /** The four bytes of [data] from [position] as one big-endian int, e.g. 00 00 01 BA gives 442. */
    @JvmStatic
    fun peekInt(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)
}
