/*
 * Turns the dismissal of a consent or privacy options form into a single consent callback. A
 * dismissal with an error only clears errorFlag and reports nothing. A clean dismissal reports
 * through ConsentUtils.handleConsentResult, but only if shownFlag was still true. Because the flag
 * is cleared in the same atomic step, repeated dismissals that share the flag report only once.
 */
package app.ads2;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicBoolean;

import app.consent.ConsentResultListener;

/**
 * Notified when a consent form is dismissed; on success the consent result is reported once.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AtomicBoolean errorFlag;
    public final ConsentResultListener callback;
    public final AtomicBoolean shownFlag;
    public final FragmentActivity activity;
    /**
     * Passed on as the boolean argument of the consent result callback.
     */
    public final boolean showAgain;

    public ConsentFormDismissListener(AtomicBoolean errorFlag, ConsentResultListener callback, AtomicBoolean shownFlag, ConsentUtils consentHelper, FragmentActivity activity, boolean showAgain) {
        this.errorFlag = errorFlag;
        this.callback = callback;
        this.shownFlag = shownFlag;
        this.activity = activity;
        this.showAgain = showAgain;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        AtomicBoolean atomicBoolean = this.errorFlag;
        ConsentResultListener callback = this.callback;
        AtomicBoolean atomicBoolean2 = this.shownFlag;
        FragmentActivity fragmentActivity = this.activity;
        if (formError != null) {
            atomicBoolean.getAndSet(false);
        } else if (atomicBoolean2.getAndSet(false)) {
            ConsentUtils.handleConsentResult(fragmentActivity, callback, this.showAgain);
        }
    }
}
