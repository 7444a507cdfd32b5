package com.veltelix.pirates.team.dress.filter

import app.util.PreferenceStore
import com.google.android.ump.ConsentInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentJobsTest : ProgramTest() {
    private fun logged(event: String) = ShadowLog.getLogs().any { it.tag == "FirebaseAnalytics" && it.msg.startsWith("logEvent $event ") }

    @Test
    fun aFirstStartAsksForConsentAndTheSettingsReopenThePrivacyOptions() {
        val activity = launch(onboarded = false)
        // The splash showed the consent form before the ads, then went on to the language choice.
        assertTrue(logged("cmp_message_show"))
        assertTrue(PreferenceStore.getPreferences(activity).getBoolean("is_show_consent_msg_before", false))
        assertEquals(listOf("splashFragment", "commonLanguageFragment"), screens)

        // Consent was asked for, so the settings offer the privacy options; their form answers the settings' listener.
        StartProgram.step(activity, "settingFragment")
        ShadowLog.clear()
        StartProgram.step(activity, "click:layout_privacy_options")
        assertTrue(logged("consent_all_failed"))
        assertEquals("settingFragment", screens.last())
    }

    @Test
    fun consentStillRequiredWhenTheMessageWasNeverShownIsAskedFor() {
        PreferenceStore.getPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("ump_consent_status", ConsentInformation.ConsentStatus.REQUIRED).apply()
        launch(onboarded = false)
        assertTrue(logged("cmp_message_show"))
    }
}
