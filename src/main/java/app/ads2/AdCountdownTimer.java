/*
 * Runs a once-per-second countdown on the owning ConsentPanel's native ad view and, when time runs
 * out, calls back into the panel. Each tick reads the panel's adHolder, shows the remaining whole
 * seconds in the skip text view and hides the close button. On finish it calls one of the panel's
 * two countdown-finished hooks. Both callbacks first check that the panel is not detached, so a
 * timer that outlives its panel does nothing.
 */
package app.ads2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.R;

import app.mixed.ComponentHolder;

/**
 * Countdown over the native ad. Each tick shows the remaining seconds and keeps the close
 * button hidden; on finish it runs the primary or, failing that, the secondary action.
 */
public final class AdCountdownTimer extends CountDownTimer {
    public final ConsentPanel owner;
    public final int primaryAction;
    public final int secondaryAction;

    public AdCountdownTimer(ConsentPanel owner, int primaryAction, int secondaryAction, long totalMillis) {
        // Ticks come about every 1000 ms, and totalMillis sets the whole duration.
        super(totalMillis, 1000L);
        this.owner = owner;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public void onFinish() {
        // A negative value disables the corresponding action.
        if (!this.owner.isDetached()) {
            // The primary action takes precedence: if both values are zero or more, only
            // onPrimaryCountdownFinished runs. If both are negative, finishing does nothing.
            if (this.primaryAction > -1) {
                this.owner.onPrimaryCountdownFinished();
            } else if (this.secondaryAction > -1) {
                this.owner.onSecondaryCountdownFinished();
            }
        }
    }

    @Override
    public void onTick(long j) {
        if (!this.owner.isDetached()) {
            ComponentHolder holder = (ComponentHolder) this.owner.adHolder;
            if (holder != null) {
                View nativeAdView = (NativeAdView) holder.second;
                if (nativeAdView != null) {
                    TextView textView = (TextView) nativeAdView.findViewById(R.id.native_ad_skip_text_view_x);
                    if (textView != null) {
                        // 0 is View.VISIBLE, so the skip text is shown again on every tick.
                        textView.setVisibility(0);
                        // Integer division truncates, so 2999 ms remaining shows "2" and the last
                        // ticks can show "0".
                        textView.setText(String.valueOf(j / 1000));
                    }
                }
            }
            // The holder is read again here, so hiding the close button does not depend on whether
            // the skip text view was found.
            ComponentHolder holder2 = (ComponentHolder) this.owner.adHolder;
            // Keep the close button hidden while counting down.
            if (holder2 != null) {
                NativeAdView nativeAdView2 = (NativeAdView) holder2.second;
                if (nativeAdView2 != null) {
                    View viewById = nativeAdView2.findViewById(R.id.native_ad_close_button_view_x);
                    if (viewById != null) {
                        viewById.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
