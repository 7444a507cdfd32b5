/*
 * A media chunk that forwards its data spec, track format, timing values and index unchanged to
 * BaseChunk, plus a static big-endian integer reader.
 */
package app.codec;

import app.bridge.BaseChunk;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;

public final class SampleChunk extends BaseChunk {
    public static int readBigEndianInt(int i, byte[] bArr) {
        // Packs four bytes from offset i, most significant first. For example, bytes 00 00 01 02
        // give 258. Needs i + 3 < bArr.length, or it throws.
        return ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8) | (bArr[i + 3] & 255);
    }

    public SampleChunk(DataSpec dataSpec, Format trackFormat, long j, long j2, long j3, long j4, long j5, int i) {
        super(dataSpec, trackFormat, j, j2, j3, j4, j5, i);
    }
}
