package app.ads2;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * Countdown that shows the panel's close button when it finishes; {@link #kind} 0 also logs it.
 */
public final class CloseButtonTimer extends CountDownTimer {
    public final int kind;
    public final ConsentPanel owner;

    public CloseButtonTimer(ConsentPanel owner, long remainingMillis, int kind) {
        // Ticks every second. onTick does nothing, so only onFinish has an effect.
        super(remainingMillis, 1000L);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Only act if the owner is still attached.
        int i = this.kind;
        // Both kinds show the button only while the owner is attached; kind 0 also logs first.
        if (i == 0) {
            if (!this.owner.isDetached()) {
                Log.d("FSN_SHOW_CLOSE_BUTTON::", "delayToShowCloseButtonReload: showCloseButtonV2()");
                this.owner.showCloseButton();
            }
        } else {
            if (!this.owner.isDetached()) {
                this.owner.showCloseButton();
            }
        }
    }

    @Override
    public void onTick(long j) {
        int i = this.kind;
    }

    private void onStartCountdown(long totalMillis) {}

    private void onStep(long remainingMillis) {}
}
