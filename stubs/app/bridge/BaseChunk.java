// Stands in for the media chunk base class that app.codec.SampleChunk extends: Media3's BaseMediaChunk in the
// release build's rewritten form (a data spec, a track format, five times/indices and an int), whose
// constructor matches no served Media3 or ExoPlayer version. It keeps what the constructor is given.
package app.bridge;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;

public abstract class BaseChunk {
    public final DataSpec dataSpec;
    public final Format trackFormat;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    public final long chunkIndex;
    public final int trackSelectionReason;

    protected BaseChunk(DataSpec dataSpec, Format trackFormat, long startTimeUs, long endTimeUs,
            long clippedStartTimeUs, long clippedEndTimeUs, long chunkIndex, int trackSelectionReason) {
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
        this.chunkIndex = chunkIndex;
        this.trackSelectionReason = trackSelectionReason;
    }
}
