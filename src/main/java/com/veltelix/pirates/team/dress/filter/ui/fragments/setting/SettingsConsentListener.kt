package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsLogger
import app.consent.ConsentResultListener
import com.google.android.ump.FormError

/**
 * Hears the outcome of the privacy options that the settings screen reopens, and logs it with the
 * events of the start-up consent flow (AdFlowHandler). The settings screen has no further step to
 * run, so nothing continues after it.
 */
class SettingsConsentListener(private val activity: FragmentActivity) : ConsentResultListener {
    override fun onConsentResult(consentedBefore: Boolean) {
        // As in the start-up flow, a result forced by earlier consent is not logged again.
        if (!consentedBefore) AnalyticsLogger.logEvent(activity, "consent_all_success")
    }

    override fun onConsentPartial(purpose: Int, vendor: Int) {
        AnalyticsLogger.logEvent(
            activity,
            "consent_some_options",
            mapOf("purpose_amout" to purpose.toString(), "vendors_amout" to vendor.toString())
        )
    }

    override fun onConsentFailed() {
        AnalyticsLogger.logEvent(activity, "consent_all_failed")
    }

    /** The consent information could not be updated; the privacy options stay as they were. */
    fun onConsentFormError(error: FormError) {
        Log.w("SettingFragment", "Consent update failed: ${error.message}")
    }
}
