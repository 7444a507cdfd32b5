/*
 * Runs one of several actions on a target object with a boolean, chosen by kind, so one Runnable
 * type can carry any of them. Each kind casts target to a fixed type, and any kind outside 0 to 6
 * treats it as a ComponentHolder. Kind 1 and the default branch change a boolean on a controller,
 * and they send a toggle message only when the value actually changes. Kind 5 navigates from a
 * reel fragment either to a guideline screen or to the camera screen.
 */
package app.filter.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import app.camera.ui.CameraFragmentArgs;
import app.dispatch.PreviewController;
import app.dispatch.ToggleEvent;
import app.dispatch2.DispatchController;
import app.guideline.GuidelineFragmentArgs;
import app.mixed.ComponentHolder;
import com.applovin.impl.y3_2;
import com.veltelix.pirates.team.dress.filter.data.model.Video;
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelItemFragment;
import com.inmobi.media.ca_2;
import com.inmobi.media.g4_2;
import com.inmobi.media.v8_2;

import kotlinx.coroutines.BuildersKt;

import java.io.Serializable;

import media.core.AudioFocusCallbacks;
import media.core.PlaybackController;
import androidx.media3.common.util.Util;
import app.util.FragmentExtensions;

public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run and so fixes the type target must have; a mismatch throws
     * ClassCastException there.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchTask(int i, Object obj, boolean flag) {
        this.kind = i;
        this.target = obj;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag = this.flag;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ThisOrThatView thisOrThatView = (ThisOrThatView) obj;
                // Launches ImageCycleCoroutine in the view's scope with default start; run returns
                // at once without waiting for it.
                BuildersKt.launch(thisOrThatView.getViewScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageCycleCoroutine(thisOrThatView, flag));
                return;
            case 1:
                DispatchController dispatchController = (DispatchController) obj;
                // Dereferences the controller, so a null target throws here.
                dispatchController.getClass();
                int sdkInt = Util.SDK_INT;
                PreviewController previewController = dispatchController.holder.preview;
                // Only a real change is stored and sent as message 23 with a ToggleEvent tagged 1.
                // Setting the same value again sends nothing.
                if (previewController.enabled != flag) {
                    previewController.enabled = flag;
                    ToggleEvent event = new ToggleEvent(flag, 1);
                    previewController.events.sendMessage(23, event);
                    return;
                }
                return;
            case 2:
                ca_2.a((Context) obj, flag);
                return;
            case 3:
                g4_2.a((g4_2) obj, null, flag);
                return;
            case 4:
                v8_2.A((v8_2) obj, flag);
                return;
            case 5:
                ReelItemFragment reelItemFragment = (ReelItemFragment) obj;
                // A true flag opens one screen with the whole video in a bundle. A false flag
                // opens the camera screen with only the video's filter id.
                if (flag) {
                    Video video = reelItemFragment.getVideo();
                    new GuidelineFragmentArgs(video);
                    Bundle bundle = new Bundle();
                    // Puts the video as Parcelable if Video implements it, otherwise as
                    // Serializable. A type that is neither throws UnsupportedOperationException
                    // before any navigation.
                    if (Parcelable.class.isAssignableFrom(Video.class)) {
                        bundle.putParcelable("video", video);
                    } else if (Serializable.class.isAssignableFrom(Video.class)) {
                        bundle.putSerializable("video", (Serializable) (Object) video);
                    } else {
                        throw new UnsupportedOperationException(Video.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                    FragmentExtensions.navigate(reelItemFragment, 2131362258, bundle);
                    return;
                }
                FragmentExtensions.navigate(reelItemFragment, 2131361988, new CameraFragmentArgs(reelItemFragment.getVideo().getFilterId()).toBundle());
                return;
            case 6:
                y3_2.j((y3_2) obj, flag);
                return;
            default:
                ComponentHolder componentHolder = (ComponentHolder) obj;
                componentHolder.getClass();
                int sdkInt2 = Util.SDK_INT;
                // The holder's second value must be AudioFocusCallbacks, or the cast throws.
                PlaybackController playbackController = ((AudioFocusCallbacks) componentHolder.second).playback;
                // Same change-only rule as kind 1, but the message 23 carries a ToggleEvent tagged
                // 2.
                if (playbackController.audible != flag) {
                    playbackController.audible = flag;
                    ToggleEvent event2 = new ToggleEvent(flag, 2);
                    playbackController.listeners.sendMessage(23, event2);
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut for kind 5. It takes the flag first and the fragment second, the reverse of the
     * general constructor.
     */
    public DispatchTask(boolean flag, ReelItemFragment fragment) {
        this.kind = 5;
        this.flag = flag;
        this.target = fragment;
    }
}
