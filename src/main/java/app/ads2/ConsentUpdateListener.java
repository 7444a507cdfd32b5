/*
 * Optionally opens the privacy options form after a successful consent-information update, so the
 * user can revise earlier choices. When shouldShow is true, it records that the consent message
 * was shown and attaches a ConsentFormDismissListener, which reports the consent result when the
 * form closes. When it is false, nothing happens and no callback fires.
 */
package app.ads2;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.consent.ConsentResultListener;

/**
 * Fired when consent-info update succeeds; if requested, it shows the privacy options form.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final boolean shouldShow;
    public final ConsentUtils consentHelper;
    public final FragmentActivity activity;
    public final ConsentResultListener callback;
    public final AtomicBoolean formShownFlag;
    public final AtomicBoolean dismissFlag;
    /**
     * Forwarded to the result callback as its boolean argument.
     */
    public final boolean forceShow;

    public ConsentUpdateListener(boolean shouldShow, ConsentUtils consentHelper, FragmentActivity activity, ConsentResultListener callback, AtomicBoolean formShownFlag, AtomicBoolean dismissFlag, boolean forceShow) {
        this.shouldShow = shouldShow;
        this.consentHelper = consentHelper;
        this.activity = activity;
        this.callback = callback;
        this.formShownFlag = formShownFlag;
        this.dismissFlag = dismissFlag;
        this.forceShow = forceShow;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentUtils consentHelper = this.consentHelper;
        FragmentActivity activity = this.activity;
        ConsentResultListener callback = this.callback;
        AtomicBoolean formShownFlag = this.formShownFlag;
        AtomicBoolean dismissFlag = this.dismissFlag;
        if (this.shouldShow) {
            ConsentUtils.markConsentMessageShown(activity);
            // formShownFlag becomes the dismiss listener's error flag, which is cleared on a form
            // error. dismissFlag becomes its shown flag, which gates the single result report.
            UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentFormDismissListener(formShownFlag, callback, dismissFlag, consentHelper, activity, this.forceShow));
        }
    }
}
