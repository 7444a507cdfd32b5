// Stands in for Media3's OggSeeker (androidx.media3.extractor.ogg), which is package-private, so
// that app.settings2.EditorHelper can be the unseekable seeker it merges.
package seeking;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

/** A seeker over an Ogg stream: how far to read next, its seek map, a seek's start. */
public interface SeekSource {
    long getDurationUs(ExtractorInput input);

    SeekMap createSeekMap();

    void startSeek(long targetGranule);
}
