/*
 * Launches with onboarded = false and follows a first start. Splash leads to the language list,
 * the first language is saved as "en", and the onboarding pages through to home. Afterwards, the
 * stored flag at index 1 of the app preferences reads false.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.splash

import app.data.AppPreferences
import app.data.DataStoreProvider
import app.data.PreferenceFlow
import app.util.PreferenceStore
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.StartProgram
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstStartTest : ProgramTest() {
    @Test
    fun aFirstStartSavesTheLanguageAndPagesThroughTheOnboardingToHome() {
        val activity = launch(onboarded = false)
        // Without onboarding, the launch stops at the language screen after the splash.
        assertEquals(listOf("splashFragment", "commonLanguageFragment"), screens)

        StartProgram.step(activity, "click:recycler_view#0")
        StartProgram.step(activity, "click:iv_done")
        assertEquals("en", PreferenceStore.getPreferences(activity).getString("pref_language_code", null))
        assertEquals("onBoardingFragment", screens.last())

        // Two pages, the full-screen ad page (closed by its own button), then the last page's "Get started".
        listOf("btn_next", "btn_next", "btn_close_ad", "btn_next").forEach { StartProgram.step(activity, "click:$it") }

        // drop(3) skips the splash, language and onboarding entries, so only the screens after
        // "Get started" are compared.
        assertEquals(listOf("homeFragment", "createDesign1Fragment"), screens.drop(3))
        // A later start goes from the splash straight home.
        assertFalse(runBlocking { PreferenceFlow(DataStoreProvider.getDataStore(AppPreferences.Companion, activity).data, 1).first() })
    }
}
