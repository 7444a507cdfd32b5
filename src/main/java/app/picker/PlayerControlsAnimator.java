/*
 * Shows and hides a media player's control bars on a host view. The constructor finds the control
 * views by ID on the host and builds every fade and slide animator once; toggleControls then picks
 * which slide set to start from the numeric state and the idle flag. Auto-hide posts delayed
 * actions on the host, and scheduleAutoHide cancels any earlier ones before posting, taking its
 * timeout from the host. setState hides the host in state 2, shows it again on leaving 2, and
 * tells the host's visibility listeners about each change.
 */
package app.picker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.filter.tasks.ClickHandler;
import callbacks.ShowHideCallback;
import com.veltelix.pirates.team.dress.filter.R;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Player animations.
 */
public final class PlayerControlsAnimator {

    public final ControllerHost host;
    public final View headerView;
    public final ViewGroup centerControls;
    public final ViewGroup minimalControls;
    public final ViewGroup bottomControls;
    public final ViewGroup overlayContainer;
    public final View progressView;
    public final ViewGroup fadeContainer;
    public final ViewGroup leftControls;
    public final ViewGroup rightControls;
    public final View lockButton;

    public final ShowHideCallback stateListener;

    public final AnimatorSet showControls;
    public final AnimatorSet showControlsSlide;
    public final AnimatorSet showControlsFromEdge;
    public final AnimatorSet hideControls;
    public final AnimatorSet hideControlsSlide;
    public final ValueAnimator fadeInAnimator;
    public final ValueAnimator fadeOutAnimator;

    /**
     * Views shown through setViewShown; isVisibleView tests membership here, not a view's real
     * visibility.
     */
    public final ArrayList<View> visibleViews = new ArrayList<>();

    public final DelayedAction showRunnable;
    public final DelayedAction hideRunnable;
    public final DelayedAction autoHideRunnable;
    public final DelayedAction resetRunnable;
    public final DelayedAction hideAfterTimeout;

    /**
     * While true, toggling starts a slide set matched to state and the timeout posts the auto-hide
     * or hide action; while false, toggling resets state to 0 and the timeout posts
     * hideAfterTimeout.
     */
    public boolean isIdle = true;
    /**
     * In state 2 the host is gone, state 3 suppresses auto-hide scheduling, and state 4 makes an
     * idle toggle do nothing.
     */
    public int state = 0;
    /**
     * When set, setViewShown shows control views as INVISIBLE, so they keep their layout space
     * without being seen.
     */
    public boolean hideOverlays;
    public boolean pendingHide;

    public PlayerControlsAnimator(ControllerHost host) {
        this.host = host;
        showRunnable = new DelayedAction(this, 0);
        resetRunnable = new DelayedAction(this, 3);
        autoHideRunnable = new DelayedAction(this, 4);
        hideRunnable = new DelayedAction(this, 5);
        hideAfterTimeout = new DelayedAction(this, 6);
        stateListener = new ShowHideCallback(this, 2);

        headerView = host.findViewById(R.id.exo_controls_background);
        centerControls = host.findViewById(R.id.exo_center_controls);
        minimalControls = host.findViewById(R.id.exo_minimal_controls);
        bottomControls = host.findViewById(R.id.exo_bottom_bar);
        overlayContainer = host.findViewById(R.id.exo_time);
        progressView = host.findViewById(R.id.exo_progress);
        fadeContainer = host.findViewById(R.id.exo_basic_controls);
        leftControls = host.findViewById(R.id.exo_extra_controls);
        rightControls = host.findViewById(R.id.exo_extra_controls_scroll_view);
        lockButton = host.findViewById(R.id.exo_overflow_show);
        final View showButton = host.findViewById(R.id.exo_overflow_hide);

        // The two overflow buttons are wired only together; if either ID is missing, neither gets
        // a click handler.
        if (lockButton != null && showButton != null) {
            lockButton.setOnClickListener(new ClickHandler(this, 6));
            showButton.setOnClickListener(new ClickHandler(this, 6));
        }

        // This fade and animatorShow below are each played by two animator sets, so their
        // listeners fire for either set.
        final ValueAnimator animatorHide = ValueAnimator.ofFloat(1.0F, 0.0F);
        animatorHide.setInterpolator(new LinearInterpolator());
        animatorHide.addUpdateListener(new UpdateListener(this, 3));
        animatorHide.addListener(new AnimatorListener(this, 0));

        final ValueAnimator animatorShow = ValueAnimator.ofFloat(0.0F, 1.0F);
        animatorShow.setInterpolator(new LinearInterpolator());
        animatorShow.addUpdateListener(new UpdateListener(this, 0));
        animatorShow.addListener(new AnimatorListener(this, 1));

        Resources res = host.getResources();
        // The partial slide stops short of the full one by the progress bar height; e.g. a 60px
        // bar and a 12px progress bar give a 48px partial slide against 60px for the full one.
        float height = res.getDimension(R.dimen.exo_styled_bottom_bar_height)
                - res.getDimension(R.dimen.exo_styled_progress_bar_height);
        float height2 = res.getDimension(R.dimen.exo_styled_bottom_bar_height);

        // Partly slides the progress view and bottom controls down
        showControls = new AnimatorSet();
        showControls.setDuration(250);
        showControls.addListener(new AnimatorEndListener(this, host, 0));
        showControls.play(animatorHide).with(translateYAnimator(progressView, 0.0F, height))
                .with(translateYAnimator(bottomControls, 0.0F, height));

        // Slides them the rest of the way down
        hideControlsSlide = new AnimatorSet();
        hideControlsSlide.setDuration(250);
        hideControlsSlide.addListener(new AnimatorEndListener(this, host, 1));
        hideControlsSlide.play(translateYAnimator(progressView, height, height2))
                .with(translateYAnimator(bottomControls, height, height2));

        // Slides them fully down
        hideControls = new AnimatorSet();
        hideControls.setDuration(250);
        hideControls.addListener(new AnimatorEndListener(this, host, 2));
        hideControls.play(animatorHide).with(translateYAnimator(progressView, 0.0F, height2))
                .with(translateYAnimator(bottomControls, 0.0F, height2));

        // Slides them back up from the partial offset
        showControlsSlide = new AnimatorSet();
        showControlsSlide.setDuration(250);
        showControlsSlide.addListener(new AnimatorListener(this, 2));
        showControlsSlide.play(animatorShow).with(translateYAnimator(progressView, height, 0.0F))
                .with(translateYAnimator(bottomControls, height, 0.0F));

        // Slides them back up from fully down
        showControlsFromEdge = new AnimatorSet();
        showControlsFromEdge.setDuration(250);
        showControlsFromEdge.addListener(new AnimatorListener(this, 3));
        showControlsFromEdge.play(animatorShow).with(translateYAnimator(progressView, height2, 0.0F))
                .with(translateYAnimator(bottomControls, height2, 0.0F));

        fadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        fadeInAnimator.setDuration(250);
        fadeInAnimator.addUpdateListener(new UpdateListener(this, 1));
        fadeInAnimator.addListener(new AnimatorListener(this, 4));

        fadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        fadeOutAnimator.setDuration(250);
        fadeOutAnimator.addUpdateListener(new UpdateListener(this, 2));
        fadeOutAnimator.addListener(new AnimatorListener(this, 5));
    }

    /**
     * Removes the four actions scheduleAutoHide may post, so at most one of its timers is pending;
     * showRunnable is left alone.
     */
    public final void cancelPendingActions() {
        host.removeCallbacks(hideAfterTimeout);
        host.removeCallbacks(resetRunnable);
        host.removeCallbacks(hideRunnable);
        host.removeCallbacks(autoHideRunnable);
    }

    public final void scheduleAutoHide() {
        // In state 3 nothing is cancelled or posted, so timers already queued keep running.
        if (state == 3) {
            return;
        }
        cancelPendingActions();
        int timeout = host.getShowTimeoutMs();
        // A timeout of zero or less turns auto-hide off; the cancel above still applies.
        if (timeout <= 0) {
            return;
        }
        if (isIdle) {
            int currentState = state;
            // State 1 uses a fixed 2000 ms instead of the host timeout.
            if (currentState == 1) {
                postDelayedIfValid(autoHideRunnable, 2000L);
            } else {
                postDelayedIfValid(hideRunnable, timeout);
            }
            return;
        }
        postDelayedIfValid(hideAfterTimeout, timeout);
    }

    /**
     * Hiding uses GONE and drops the view from visibleViews; showing uses VISIBLE, or INVISIBLE
     * for control views while hideOverlays is set, and adds it; a null view is ignored.
     */
    public final void setViewShown(View view, boolean show) {
        if (view == null) {
            return;
        }
        if (!show) {
            view.setVisibility(8);
            visibleViews.remove(view);
        } else {
            if (hideOverlays && isControlView(view)) {
                view.setVisibility(4);
            } else {
                view.setVisibility(0);
            }
            visibleViews.add(view);
        }
    }

    /**
     * The host becomes GONE on entering state 2 and VISIBLE on leaving it; moves between other
     * states leave host visibility unchanged. Listeners are told only when the state really
     * changes.
     */
    public final void setState(int newState) {
        int oldState = state;
        state = newState;
        if (newState == 2) {
            host.setVisibility(8);
        } else if (oldState == 2) {
            host.setVisibility(0);
        }
        if (oldState != newState) {
            // Every entry must be a VisibilityListenerAdapter, since each is cast to it before its
            // controls are told.
            for (VisibilityListener listener : (CopyOnWriteArrayList<VisibilityListener>) host.visibilityListeners) {
                int vis = host.getVisibility();
                VisibilityListenerAdapter adapter = (VisibilityListenerAdapter) listener;
                adapter.controls.onStateChanged();
            }
        }
    }

    public final void toggleControls() {
        Object control;
        // A non-idle toggle always returns to state 0 and restarts the timer.
        if (!isIdle) {
            setState(0);
            scheduleAutoHide();
            return;
        }
        switch (state) {
            case 1:
                control = showControlsSlide;
                break;
            case 2:
                control = showControlsFromEdge;
                break;
            // Case 3 falls through to default, but scheduleAutoHide returns at once in state 3, so
            // only pendingHide changes.
            case 3:
                pendingHide = true;
            default:
                scheduleAutoHide();
                return;
            // State 4 leaves everything as is, with no animation and no timer.
            case 4:
                return;
        }
        ((AnimatorSet) control).start();
        scheduleAutoHide();
    }

    /**
     * As fraction goes from 0 to 1 the right controls slide in from their own width to 0 while the
     * two containers fade out; at 0.25 with a 400px width the offset is 300 and the alpha 0.75.
     */
    public final void updateProgressVisuals(float fraction) {
        int offset;
        if (rightControls != null) {
            offset = (int) ((1.0F - fraction) * rightControls.getWidth());
            rightControls.setTranslationX(offset);
        }
        if (overlayContainer != null) {
            overlayContainer.setAlpha(1.0F - fraction);
        }
        if (fadeContainer != null) {
            fadeContainer.setAlpha(1.0F - fraction);
        }
    }

    /**
     * Negative delays are dropped; a zero delay still posts.
     */
    public final void postDelayedIfValid(Runnable action, long delay) {
        if (delay >= 0) {
            host.postDelayed(action, delay);
        }
    }

    public final boolean isVisibleView(View view) {
        return view != null && visibleViews.contains(view);
    }

    /**
     * Null gives 0; margins count only with MarginLayoutParams, e.g. width 100 with margins 8 and
     * 12 gives 120.
     */
    public static int getViewWidthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            width += mlp.leftMargin + mlp.rightMargin;
        }
        return width;
    }

    public static ObjectAnimator translateYAnimator(View view, float from, float to) {
        // Animates the view's translationY property by name through its setter.
        return ObjectAnimator.ofFloat(view, "translationY", from, to);
    }

    public static boolean isControlView(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar
                || id == R.id.exo_prev
                || id == R.id.exo_next
                || id == R.id.exo_rew
                || id == R.id.exo_rew_with_amount
                || id == R.id.exo_ffwd
                || id == R.id.exo_ffwd_with_amount;
    }
}
