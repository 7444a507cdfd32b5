package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import app.util.PreferenceStore
import com.language_onboard.data.model.Language
import com.veltelix.pirates.team.dress.filter.StartProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    /** MainApplication starts Koin's global context; each test's application starts its own. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    @Test
    fun aLanguageChosenInTheSettingsIsSavedForTheApp() {
        val screens = mutableListOf<String>()
        val activity = StartProgram.launch(20) { screens += it }
        StartProgram.step(activity, "settingFragment")
        StartProgram.step(activity, "click:layout_second_navigation")
        assertEquals("languageFragmentApp", screens.last())

        // The second language in the list, then done.
        StartProgram.step(activity, "click:recycler_view#1")
        StartProgram.step(activity, "click:iv_done")

        assertEquals("settingFragment", screens.last())
        val saved = PreferenceStore.getPreferences(activity).getString("pref_language_code", null)
        assertEquals(Language.values()[1].countryCode, saved)
    }
}
