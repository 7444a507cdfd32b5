// Stand-in for Google's User Messaging Platform ConsentForm (user-messaging-platform, not served):
// there is no form to fill in, so showing one reports its dismissal, without error, on the main looper,
// and the consent counts as obtained from then on.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UserMessagingPlatform.formDismissed(activity);
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
