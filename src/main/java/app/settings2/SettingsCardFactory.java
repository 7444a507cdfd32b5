/*
 * Combines several roles in one class; the kind set by each constructor matters only in
 * createComponent, where 0 yields a new FrameBuffer and every other kind a ServiceProvider.
 * parseSettings turns a settings JSON into SettingsData, filling missing fields with defaults and
 * deriving an expiry time. updateCardPadding syncs a card's padding flags into its
 * RoundRectDrawable and then sizes the delegate's padding from that drawable. The subtitle factory
 * supports no format, the clocks read the time since boot, and the other callbacks do nothing.
 */
package app.settings2;

import component.AdCallback;

import dispatch.TaskQueue;

import collect.BaseItemList;
import collect.ItemList;
import collect.TrackConfig;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.Format;

import com.google.android.gms.internal.mlkit_common.zzss;

import handlers.CardPaddingUpdater;
import handlers.PositionedItem;

import mlcommon.ComponentKey;
import mlcommon.FrameBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import lookup.Lookup;

import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.datatransport.runtime.time.Clock;

public final class SettingsCardFactory implements provider.ComponentProvider, CardPaddingUpdater, PositionedItem, SubtitleParser.Factory, events.EventLogger, clock.Lifecycle, Lookup, config.SettingsParser, Clock {
    public final int kind;

    public SettingsCardFactory(int i) {
        this.kind = i;
    }

    /**
     * Both arguments are ignored; kind 5 takes createComponent's default branch.
     */
    public SettingsCardFactory(app.mixed.ComponentHolder mixedContainer, FragmentManager ownerViewModelFactory) {
        this.kind = 5;
    }

    /**
     * Fixes kind 11; the two DEFAULT lookups go into locals that nothing reads.
     */
    public SettingsCardFactory() {
        this.kind = 11;
        BaseItemList itemList = ItemList.DEFAULT;
        TrackConfig trackConfig = TrackConfig.DEFAULT;
    }

    @Override
    public Object create() {
        // Each call builds a new SessionStore, and reset does nothing to it.
        storage.SessionStore storage = new storage.SessionStore();
        return storage;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object createComponent(AdCallback adCallback) {
        switch (this.kind) {
            case 0:
                return new FrameBuffer();
            default:
                // Kind 5, kind 11 and every other nonzero kind reach this branch, which looks up
                // the ComponentKey and calls zzb before returning a fresh ServiceProvider.
                ComponentKey componentKey = (ComponentKey) adCallback.get(ComponentKey.class);
                zzss.zzb("common");
                service.ServiceProvider serviceProvider = new service.ServiceProvider(0);
                return serviceProvider;
        }
    }

    @Override
    public void onRegister(handlers.FrameDispatcher frameDispatcher) {
    }

    @Override
    public void start(handlers.FrameDispatcher frameDispatcher) {
        // Only start forwards to the dispatcher; onRegister leaves it alone.
        frameDispatcher.onStart();
    }

    @Override
    public String getDescription() {
        return null;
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
    public void onEvent(long j, String str) {
    }

    @Override
    public long getElapsedRealtime() {
        // Milliseconds since boot, counting deep sleep, so the value never jumps when the wall
        // clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long getTime() {
        // Datatransport's uptime clock (kind 9, AdAdapterHolder's CreationContext) reads the same count.
        return getElapsedRealtime();
    }

    @Override
    public config.SettingsData parseSettings(SettingsContext cachedSettingsIo, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // cache_duration is in seconds and is used only when expires_at is absent.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = json.optDouble("on_demand_backoff_base", 1.2d);
        int stepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a "session" object the default of 8 is read from an empty object; 20 and false
        // are fixed either way.
        messages.EventMessage eventMessage = json.has("session") ? new messages.EventMessage(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 20, false) : new messages.EventMessage(new JSONObject().optInt("max_custom_exception_events", 8), 20, false);
        // Unlike the other fields, "features" is required: getJSONObject throws JSONException when
        // it is missing.
        JSONObject features = json.getJSONObject("features");
        TaskQueue taskQueue = new TaskQueue(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // Expiry is now plus cacheDuration times 1000L, e.g. the default 3600 s lands 3,600,000 ms
        // ahead; the long factor keeps large durations from overflowing int.
        return new config.SettingsData(json.has("expires_at") ? json.optLong("expires_at") : System.currentTimeMillis() + (cacheDuration * 1000L), eventMessage, taskQueue, optDouble, optDouble2, stepDuration);
    }

    /**
     * The drawable is updated and redrawn only when the padding or either card flag differs; the
     * delegate's padding is then zero without compat padding, or else taken from the drawable's
     * current padding and radius.
     */
    public void updateCardPadding(banner.StatusBanner cardViewDelegate, float padding) {
        cardshape.RoundRectDrawable drawable = (cardshape.RoundRectDrawable) ((Drawable) cardViewDelegate.drawable);
        CardView cardView = (CardView) cardViewDelegate.cardView;
        boolean compatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (padding != drawable.padding || drawable.useCompatPadding != compatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.padding = padding;
            drawable.useCompatPadding = compatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.setPadding(0, 0, 0, 0);
            return;
        }
        cardshape.RoundRectDrawable currentDrawable = (cardshape.RoundRectDrawable) ((Drawable) cardViewDelegate.drawable);
        float currentPadding = currentDrawable.padding;
        float radius = currentDrawable.radius;
        // Math.ceil rounds fractional padding up, so 4.2 becomes 5 pixels.
        int horizontal = (int) Math.ceil(cardshape.RoundRectHelper.horizontalPadding(currentPadding, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(cardshape.RoundRectHelper.verticalPadding(currentPadding, radius, cardView.getPreventCornerOverlap()));
        cardViewDelegate.setPadding(horizontal, vertical, horizontal, vertical);
    }
}
