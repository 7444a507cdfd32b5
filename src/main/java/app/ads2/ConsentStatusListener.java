/*
 * Reacts to a successful consent-information update by branching on the User Messaging Platform
 * consent status. Unknown (0) and not-required (1) run the handler's secondary task. Required (2)
 * records that the message was shown, logs a cmp_message_show event and loads the consent form.
 * Obtained (3) reports the TCF consent already stored to the handler. formShownFlag goes to the
 * action that reports after the form is shown, and doneFlag goes to the handler that receives the
 * load outcomes.
 */
package app.ads2;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.AnalyticsLogger;
import app.codec.FormErrorHandler;
import app.dispatch4.TaskRunnable;
import app.events.PaidEventListener;
import app.filter.tasks.FunctionHandler;

/**
 * Routes the consent status: continues the flow, loads the consent form, or reports the stored consent result.
 */
public final class ConsentStatusListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentInformation consentInfo;
    public final AdFlowHandler consentCallback;
    public final ConsentUtils consentHelper;
    public final FragmentActivity activity;
    public final boolean forceShow;
    public final AtomicBoolean formShownFlag;
    public final AtomicBoolean doneFlag;

    public ConsentStatusListener(ConsentInformation consentInfo, AdFlowHandler consentCallback, ConsentUtils consentHelper, FragmentActivity activity, boolean forceShow, AtomicBoolean formShownFlag, AtomicBoolean doneFlag) {
        this.consentInfo = consentInfo;
        this.consentCallback = consentCallback;
        this.consentHelper = consentHelper;
        this.activity = activity;
        this.forceShow = forceShow;
        this.formShownFlag = formShownFlag;
        this.doneFlag = doneFlag;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInfo = this.consentInfo;
        AdFlowHandler callback = this.consentCallback;
        ConsentUtils consentHelper = this.consentHelper;
        FragmentActivity fragmentActivity = this.activity;
        AtomicBoolean atomicBoolean = this.formShownFlag;
        AtomicBoolean atomicBoolean2 = this.doneFlag;
        int consentStatus = consentInfo.getConsentStatus();
        // A status value outside 0 to 3 matches no case, and nothing is reported.
        switch (consentStatus) {
            case 0:
            case 1:
                ((TaskRunnable) callback.secondary).run();
                break;
            case 2:
                ConsentUtils.markConsentMessageShown(fragmentActivity);
                AnalyticsLogger.logEvent((FragmentActivity) callback.primary, "cmp_message_show", null);
                // This action reports at most once, guarded by formShownFlag, and passes forceShow
                // on as the result flag.
                ShowConsentFormAction showConsent = new ShowConsentFormAction(atomicBoolean, consentHelper, fragmentActivity, callback, this.forceShow);
                FunctionHandler formHandler = new FunctionHandler(1, atomicBoolean2, callback);
                // PaidEventListener is the success listener and receives both the form handler and
                // the show action. Load failures go to the same form handler through
                // FormErrorHandler.
                UserMessagingPlatform.loadConsentForm(fragmentActivity, new PaidEventListener(fragmentActivity, formHandler, showConsent), new FormErrorHandler(formHandler, 22));
                break;
            case 3:
                // This is the same three-way split as ConsentUtils.handleConsentResult: full
                // consent, partial consent with both counts, or none when both counts are zero.
                if (ConsentUtils.hasRequiredConsents(fragmentActivity)) {
                    callback.onConsentResult(this.forceShow);
                    break;
                } else if (ConsentUtils.countPurposeConsents(fragmentActivity) != 0 || ConsentUtils.countVendorConsents(fragmentActivity) != 0) {
                    callback.onConsentPartial(ConsentUtils.countPurposeConsents(fragmentActivity), ConsentUtils.countVendorConsents(fragmentActivity));
                    break;
                } else {
                    callback.onConsentFailed();
                    break;
                }
        }
    }
}
