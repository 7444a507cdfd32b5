package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import app.util.PreferenceStore
import com.language_onboard.data.model.Language
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.StartProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingJobsTest : ProgramTest() {
    @Test
    fun aLanguageChosenInTheSettingsIsSavedForTheApp() {
        val activity = launch()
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
