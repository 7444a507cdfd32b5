package app.settings2;

import android.os.SystemClock;

import androidx.media3.common.Format;

import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Each instance serves one role, picked by the kind set in its constructor. Only two roles have
 * callers: the uptime clock (kind 9) of AdAdapterHolder's datatransport CreationContext, and the
 * subtitle parser factory that supports no format.
 */
public final class SettingsCardFactory implements SubtitleParser.Factory, Clock {
    public final int kind;

    public SettingsCardFactory(int i) {
        this.kind = i;
    }

    @Override
    public SubtitleParser create(Format format) {
        // Every call throws, which matches supportsFormat() returning false for every format.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsFormat(Format format) {
        return false;
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        return 1;
    }

    @Override
    public long getTime() {
        // Counts from boot, including deep sleep, and is not moved by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }
}
