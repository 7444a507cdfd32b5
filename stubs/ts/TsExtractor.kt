// Stands in for the internals of Media3's TsExtractor that its program association reader (merged into
// app.mixed.ComponentHolder) uses: the payload readers by pid, the count of program map tables still to
// read, and the private program map reader.
package ts

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader

class TsExtractor {
    /** The readers of the transport stream's packets by pid; pid 0 is the association table's. */
    @JvmField
    val payloadReaders = SparseArray<TsPayloadReader>()

    /** Program map tables announced by the association table and not read yet. */
    @JvmField
    var remainingPmts = 0

    /** The type of each elementary stream by its pid, as the program map tables list them. */
    @JvmField
    val streamTypes = SparseIntArray()
}

/** Reads the program map table on [pid]: records the program's elementary streams, then retires itself. */
class PmtReader(private val extractor: TsExtractor, private val pid: Int) : SectionPayloadReader {
    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {}

    override fun consume(sectionData: ParsableByteArray) {
        // 2 is the table id of a program map section.
        if (sectionData.readUnsignedByte() != 2) return
        // section length, program number, version, section numbers and the PCR pid
        sectionData.skipBytes(9)
        sectionData.skipBytes(sectionData.readUnsignedShort() and 0x0FFF)
        // Each entry: stream type, 13-bit elementary pid, 12-bit descriptor length, descriptors.
        while (sectionData.bytesLeft() >= 5) {
            val streamType = sectionData.readUnsignedByte()
            val elementaryPid = sectionData.readUnsignedShort() and 0x1FFF
            val descriptorsLength = sectionData.readUnsignedShort() and 0x0FFF
            sectionData.skipBytes(minOf(descriptorsLength, sectionData.bytesLeft()))
            extractor.streamTypes.put(elementaryPid, streamType)
        }
        extractor.payloadReaders.remove(pid)
        extractor.remainingPmts--
    }
}
