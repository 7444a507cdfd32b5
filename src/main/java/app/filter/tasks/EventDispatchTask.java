/*
 * Carries one deferred action chosen by kind, with two untyped arguments whose types each kind
 * fixes by cast. Kinds 0 and 1 react to a drag value on game views, and kind 2 applies a pending
 * playback update to PreviewController. Kind 3 delivers a message and marks it delivered, kinds 4
 * to 8 forward media-metrics events to a logger, and kinds 9 to 11 report, repost or hand over
 * media work. Kind 13 navigates to the camera screen, and the remaining kinds pass both arguments
 * to static helpers. Numbered kinds run from 0 to 28, and any other value takes the default
 * branch.
 */
package app.filter.tasks;

import app.dispatch.GalleryHolder;
import app.dispatch.LockHolder;
import app.dispatch.MessageException;
import app.dispatch.MessageHolder;
import app.dispatch.PeriodItem;
import app.dispatch.PlaybackInfo;
import app.dispatch.PlaybackUpdate;
import app.dispatch.PreviewController;
import app.dispatch.StateHolder;
import app.dispatch.WindowTimeline;
import app.dispatch2.DispatchController;
import app.dispatch2.DispatchHost;
import app.dispatch2.DispatchItem;
import app.dispatch2.DispatchRunnable;
import app.image.AnalyticsTracker;
import app.image.IntEventData;
import app.image.MetricsHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowInsets;

import androidx.media3.ui.PlayerView;

import com.veltelix.pirates.team.dress.filter.data.model.Video;
import com.veltelix.pirates.team.dress.filter.data.model.filter.QuestionState;
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.HomeFragment;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.B1_2;
import com.inmobi.media.C1_2;
import com.inmobi.media.C7_2;
import com.inmobi.media.G6_2;
import com.inmobi.media.I0_2;
import com.inmobi.media.Ic_2;
import com.inmobi.media.Mc_2;
import com.inmobi.media.N3_2;
import com.inmobi.media.P7_2;
import com.inmobi.media.Q0_2;
import com.inmobi.media.md_2;
import com.inmobi.media.rc_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import androidx.media3.exoplayer.source.MediaSource;
import J2.DispatchAdapter;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import app.util.FragmentExtensions;
import app.camera.ui.CameraFragmentArgs;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public EventDispatchTask(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Starts true and is cleared only inside kind 2; no other kind reads it.
        boolean positionDiscontinuity = true;
        switch (this.kind) {
            case 0:
                // Kind 0 passes the angle from arg1 first and the view from arg2 second.
                QuizBattleView.updateCardRotation((Float) this.arg1, (QuizBattleView) this.arg2);
                return;
            case 1:
                ThisOrThatView thisOrThatView = (ThisOrThatView) this.arg2;
                // Drag values are ignored while the view is not running or when the value is null.
                if (thisOrThatView.getRunning()) {
                    Float value = (Float) this.arg1;
                    if (value != null) {
                        float floatValue = value.floatValue();
                        float abs = Math.abs(floatValue);
                        float threshold = thisOrThatView.threshold;
                        // Only the first value beyond the threshold counts, because state then
                        // moves from UNSELECT to SELECT and later values stop matching. With
                        // threshold 100, 150 picks true, -150 picks false and 80 does nothing.
                        if (abs > threshold && thisOrThatView.state == QuestionState.UNSELECT) {
                            thisOrThatView.state = QuestionState.SELECT;
                            if (floatValue > threshold) {
                                thisOrThatView.animateChoice(true);
                                return;
                            } else {
                                thisOrThatView.animateChoice(false);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PreviewController previewController = (PreviewController) this.arg1;
                PlaybackUpdate playbackUpdate = (PlaybackUpdate) this.arg2;
                // Subtracts the operations this update acknowledges. The info is applied only when
                // the count reaches zero, so earlier updates in a batch record just their reset
                // flag and position.
                previewController.pendingCount -= playbackUpdate.count;
                if (playbackUpdate.resetPosition) {
                    previewController.positionUs = playbackUpdate.positionUs;
                    previewController.pendingReset = true;
                }
                if (previewController.pendingCount == 0) {
                    Timeline timeline = ((PlaybackInfo) playbackUpdate.info).timeline;
                    // Going from a non-empty timeline to an empty one resets the current window
                    // index to -1 and the position to 0.
                    if (!previewController.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        previewController.currentWindowIndex = -1;
                        previewController.currentPositionUs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List<Timeline> list = Arrays.asList(((WindowTimeline) timeline).periods);
                        // The new timeline must have one period per entry in periods, or
                        // checkArgument throws IllegalArgumentException. Each entry then receives
                        // the timeline at the same index.
                        Assertions.checkArgument(list.size() == previewController.periods.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((PeriodItem) previewController.periods.get(i)).timeline = list.get(i);
                        }
                    }
                    // Equals Long.MIN_VALUE + 1. It stays as the passed position unless a pending
                    // reset below counts as a discontinuity.
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (previewController.pendingReset) {
                        // A reset that lands on the same period at the same position as before is
                        // not treated as a discontinuity.
                        if (((PlaybackInfo) playbackUpdate.info).periodId.equals(previewController.playbackInfo.periodId) && ((PlaybackInfo) playbackUpdate.info).positionUs == previewController.playbackInfo.lastPositionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // Ad periods and empty timelines pass the raw position. Otherwise the
                            // period's offset in its window is added to it.
                            if (!timeline.isEmpty() && !((PlaybackInfo) playbackUpdate.info).periodId.isAd()) {
                                PlaybackInfo info = (PlaybackInfo) playbackUpdate.info;
                                // For example, positionUs 2,000,000 in a period that starts
                                // 500,000 into its window gives 2,500,000.
                                discontinuityPositionUs = info.positionUs + timeline.getPeriodByUid(info.periodId.periodUid, new Timeline.Period()).getPositionInWindowUs();
                            } else {
                                discontinuityPositionUs = ((PlaybackInfo) playbackUpdate.info).positionUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // Cleared before the update is applied, so the next batch starts without a
                    // pending reset.
                    previewController.pendingReset = false;
                    // Passes the reset position saved on the controller, which may come from an
                    // earlier update in the same batch.
                    previewController.updatePlaybackInfo((PlaybackInfo) playbackUpdate.info, 1, positionDiscontinuity, previewController.positionUs, discontinuityPositionUs, -1, false);
                    return;
                }
                return;
            case 3:
                MessageHolder messageHolder = (MessageHolder) this.arg2;
                GalleryHolder galleryHolder = (GalleryHolder) this.arg1;
                // Dereferences the holder, so a null arg1 throws before any delivery.
                galleryHolder.getClass();
                try {
                    synchronized (messageHolder) {
                    }
                    try {
                        // markDelivered(true) runs in finally, so the message is marked delivered
                        // even if the handler throws.
                        messageHolder.target.handleMessage(messageHolder.type, messageHolder.payload);
                    } finally {
                        messageHolder.markDelivered(true);
                    }
                    return;
                } catch (MessageException e) {
                    androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            // Kinds 4 to 8 each forward one media-metrics event of a different type to the
            // holder's logger, with the event in arg2.
            case 4:
                ((MetricsHolder) this.arg1).logger.reportTrackChangeEvent((TrackChangeEvent) this.arg2);
                return;
            case 5:
                ((MetricsHolder) this.arg1).logger.reportNetworkEvent((NetworkEvent) this.arg2);
                return;
            case 6:
                ((MetricsHolder) this.arg1).logger.reportPlaybackErrorEvent((PlaybackErrorEvent) this.arg2);
                return;
            case 7:
                ((MetricsHolder) this.arg1).logger.reportPlaybackMetrics((PlaybackMetrics) this.arg2);
                return;
            case 8:
                ((MetricsHolder) this.arg1).logger.reportPlaybackStateEvent((PlaybackStateEvent) this.arg2);
                return;
            case 9:
                DispatchController dispatchController = (DispatchController) this.arg1;
                LockHolder lock = (LockHolder) this.arg2;
                dispatchController.getClass();
                synchronized (lock) {
                }
                StateHolder stateHolder = dispatchController.holder;
                AnalyticsTracker analytics = stateHolder.preview.analytics;
                // Reports event 1013 with IntEventData(14), timed against the analytics tracker's
                // current period.
                analytics.reportEvent(analytics.eventTime((MediaSource.MediaPeriodId) analytics.periods.current), 1013, new IntEventData(14));
                return;
            case 10:
                DispatchItem item = (DispatchItem) this.arg2;
                DispatchController controller = ((DispatchHost) ((DispatchAdapter) this.arg1).payload).controller;
                Handler handler = controller.handler;
                // With no handler yet, the item is dropped without error.
                if (handler != null) {
                    // Reposts the item as a DispatchRunnable of kind 9 on the controller's handler
                    // thread.
                    handler.post(new DispatchRunnable(controller, item, 9));
                    return;
                }
                return;
            case 11:
                // PlayerView's image output posts the decoded image to its private onImageAvailable.
                try {
                    java.lang.reflect.Method onImageAvailable = PlayerView.class.getDeclaredMethod("onImageAvailable", Bitmap.class);
                    onImageAvailable.setAccessible(true);
                    onImageAvailable.invoke((PlayerView) this.arg1, (Bitmap) this.arg2);
                } catch (ReflectiveOperationException e) {
                    // Any reflection failure, including a missing method or a throwing invocation,
                    // is rethrown as IllegalStateException.
                    throw new IllegalStateException(e);
                }
                return;
            case 12:
                // From here on, except kind 13, each kind hands its two arguments to a static
                // helper. The order of arg1 and arg2 follows that helper's parameters.
                InMobiBanner.a((InMobiBanner) this.arg1, (Function0) this.arg2);
                return;
            case 13:
                // Builds the camera screen arguments from the video's filter id and navigates from
                // the home fragment.
                Bundle bundle = new CameraFragmentArgs(((Video) this.arg2).getFilterId()).toBundle();
                FragmentExtensions.navigate((HomeFragment) this.arg1, 2131361988, bundle);
                return;
            case 14:
                C1_2.a((C1_2) this.arg1, (InMobiAudio) this.arg2);
                return;
            case 15:
                C7_2.a((C7_2) this.arg1, (md_2) this.arg2);
                return;
            case 16:
                G6_2.a((G6_2) this.arg1, (Context) this.arg2);
                return;
            case 17:
                I0_2.a((P7_2) this.arg1, (Q0_2) this.arg2);
                return;
            case 18:
                Ic_2.a((Ic_2) this.arg1, this.arg2);
                return;
            case 19:
                Mc_2.a((Mc_2) this.arg1, (String) this.arg2);
                return;
            case 20:
                Mc_2.a((Mc_2) this.arg1, (B1_2) this.arg2);
                return;
            case 21:
                Mc_2.a((Mc_2) this.arg1, (byte[]) this.arg2);
                return;
            case 22:
                Mc_2.a((Mc_2) this.arg1, (AdMetaInfo) this.arg2);
                return;
            case 23:
                Mc_2.a((Mc_2) this.arg1, (rc_2) this.arg2);
                return;
            case 24:
                Context context = (Context) this.arg2;
                // Kind 24 reads the map from arg1 and the context from arg2.
                N3_2.a((LinkedHashMap) this.arg1, context);
                return;
            case 25:
                N3_2.b((WindowInsets) this.arg1, (Context) this.arg2);
                return;
            case 26:
                N3_2.a((Integer) this.arg1, (Context) this.arg2);
                return;
            case 27:
                Q0_2.a((Q0_2) this.arg1, (rc_2) this.arg2);
                return;
            case 28:
                Q0_2.a((Q0_2) this.arg1, (JSONObject) this.arg2);
                return;
            default:
                // Any kind not matched above lands here, with the context in arg1 and the object
                // in arg2.
                Q0_2.a((Context) this.arg1, (Q0_2) this.arg2);
                return;
        }
    }

    /**
     * Shortcut for kind 1. It stores the view in arg2 and the drag value in arg1, the slots that
     * kind 1 reads.
     */
    public EventDispatchTask(ThisOrThatView view, Float value) {
        this.kind = 1;
        this.arg2 = view;
        this.arg1 = value;
    }
}
