/*
 * Reads the timestamps from one zip extra field when called with its header id and size, and
 * stores them in shared refs that the caller reads afterward. It consumes a flags byte, then one
 * little-endian 32-bit seconds value for each set flag, scaled to milliseconds. Extra fields with
 * other header ids are not read.
 */
package app.zip

import okio.BufferedSource
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ExtendedTimestampParser(
    private val source: BufferedSource,
    private val modifiedTime: Ref.ObjectRef<Long?>,
    private val accessTime: Ref.ObjectRef<Long?>,
    private val createTime: Ref.ObjectRef<Long?>
) : Lambda<Unit>(2), Function2<Int, Long, Unit> {
    override fun invoke(headerId: Int, size: Long) {
        // 0x5455 is the extended timestamp extra field
        if (headerId == 0x5455) {
            var expectedSize = 1L
            if (size < 1L) throw IOException("bad zip: extended timestamp extra too short")
            val flags = source.readByte().toInt() and 0xFF
            val hasModified = flags and 1 == 1
            val hasAccessed = flags and 2 == 2
            val hasCreated = flags and 4 == 4
            if (hasModified) expectedSize += 4L
            if (hasAccessed) expectedSize += 4L
            if (hasCreated) expectedSize += 4L
            // With flags 1 and 4 set, the field needs 1 + 4 + 4 = 9 bytes, so a size of 5 throws
            // before any time is read.
            if (size < expectedSize) throw IOException("bad zip: extended timestamp extra too short")
            if (hasModified) modifiedTime.element = source.readIntLe().toLong() * 1000L
            if (hasAccessed) accessTime.element = source.readIntLe().toLong() * 1000L
            if (hasCreated) createTime.element = source.readIntLe().toLong() * 1000L
        }
    }
}
