// Stand-in for Google's User Messaging Platform (user-messaging-platform, not served): an update
// answers from the request and keeps its answer in the app's preferences, as the SDK keeps it on
// the device across starts. A request with the debug geography EEA finds consent REQUIRED until a
// consent form has been shown and dismissed, OBTAINED after; the privacy options are REQUIRED there.
// A request without it keeps the last answer (NOT_REQUIRED when there is none, as outside the EEA).
// Forms load and are dismissed at once, without error. Every listener is called on the main looper,
// as the real SDK does.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final String CONSENT_STATUS = "ump_consent_status";
    static final String PRIVACY_OPTIONS_REQUIREMENT_STATUS = "ump_privacy_options_requirement_status";

    private UserMessagingPlatform() {
    }

    /** The answer lives in the preferences, so every instance sees what an update found. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new LocalConsentInformation(context.getApplicationContext());
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        mainHandler.post(() -> successListener.onConsentFormLoadSuccess(new ConsentForm()));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        mainHandler.post(() -> {
            formDismissed(activity);
            listener.onConsentFormDismissed(null);
        });
    }

    /** A dismissed form is the user's answer: consent is obtained from then on. */
    static void formDismissed(Context context) {
        preferences(context).edit().putInt(CONSENT_STATUS, ConsentInformation.ConsentStatus.OBTAINED).apply();
    }

    /** The app's default preferences, where the SDK also writes its IAB TCF keys. */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private final SharedPreferences preferences;

        LocalConsentInformation(Context context) {
            preferences = preferences(context);
        }

        @Override
        public int getConsentStatus() {
            return preferences.getInt(CONSENT_STATUS, ConsentStatus.UNKNOWN);
        }

        @Override
        public int getPrivacyOptionsRequirementStatus() {
            return preferences.getInt(PRIVACY_OPTIONS_REQUIREMENT_STATUS, PrivacyOptionsRequirementStatus.UNKNOWN);
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            mainHandler.post(() -> {
                ConsentDebugSettings debugSettings = parameters.getConsentDebugSettings();
                if (debugSettings != null
                        && debugSettings.getDebugGeography() == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA) {
                    int status = getConsentStatus() == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
                    store(status, PrivacyOptionsRequirementStatus.REQUIRED);
                } else if (getConsentStatus() == ConsentStatus.UNKNOWN) {
                    store(ConsentStatus.NOT_REQUIRED, PrivacyOptionsRequirementStatus.NOT_REQUIRED);
                }
                successListener.onConsentInfoUpdateSuccess();
            });
        }

        private void store(int consentStatus, int privacyOptionsRequirementStatus) {
            preferences.edit()
                    .putInt(CONSENT_STATUS, consentStatus)
                    .putInt(PRIVACY_OPTIONS_REQUIREMENT_STATUS, privacyOptionsRequirementStatus)
                    .apply();
        }
    }
}
