/*
 * Watches for content changes and turns each into a music-stream volume ratio between 0 and 1.
 * onChange recomputes it and, only when it differs from the last value, notifyVolumeChanged
 * records it in the shared VolumeState and injects a setDeviceVolume call with the volume and
 * session id into every tracked session's web view.
 */
package app.ads;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;

import volume.VolumeState;

/**
 * Used for monitoring and notifying device volume changes.
 */
public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final OmidScriptInjector webBridge;
    public final VolumeState stateHolder;
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, OmidScriptInjector webBridge, VolumeState stateHolder) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.webBridge = webBridge;
        this.stateHolder = stateHolder;
    }

    public final float currentVolume() {
        int streamVolume = audioManager.getStreamVolume(3 /* STREAM_MUSIC */);
        int maxVolume = audioManager.getStreamMaxVolume(3 /* STREAM_MUSIC */);
        webBridge.getClass();
        // A zero or negative maximum or current level yields 0, which also avoids dividing by
        // zero.
        if (maxVolume <= 0 || streamVolume <= 0) {
            return 0.0F;
        }
        // Example: level 7 of maximum 15 gives about 0.467; any ratio above 1 is clamped.
        float volume = (float) streamVolume / maxVolume;
        if (volume > 1.0F) {
            return 1.0F;
        }
        return volume;
    }

    public final void notifyVolumeChanged() {
        // Reads lastVolume, so callers must update it first, as onChange does.
        float volume = this.lastVolume;
        VolumeState stateHolder = this.stateHolder;
        stateHolder.volume = volume;
        // Fills in the shared registry on first use.
        if (stateHolder.registry == null) {
            stateHolder.registry = SessionRegistry.instance;
        }
        for (Object element : Collections.unmodifiableCollection(((SessionRegistry) stateHolder.registry).trackedSessions)) {
            AdSessionInternals internals = ((AdSessionImpl) element).sessionInternals;
            WebView view = internals.getWebView();
            OmidScriptInjector.INSTANCE.injectCall(view, "setDeviceVolume", new Object[]{volume, internals.id});
        }
    }

    @Override
    public final void onChange(boolean isSelfChange) {
        super.onChange(isSelfChange);
        float volume = currentVolume();
        // lastVolume starts at 0, so a first change that still reads zero volume sends nothing.
        if (volume != lastVolume) {
            lastVolume = volume;
            notifyVolumeChanged();
        }
    }
}
