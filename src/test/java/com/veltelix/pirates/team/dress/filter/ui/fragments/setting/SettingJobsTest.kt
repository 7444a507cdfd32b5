/*
 * Walks from home into the settings through the iv_icon_one button and checks what each entry
 * does. The toolbar's up button returns home, a chosen language is stored under
 * pref_language_code, typed feedback is trimmed into a SENDTO mail, and the rate sheet sends five
 * stars to the store and fewer stars to a feedback mail. Started activities are read from the
 * application's shadow in the order they started.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.setting

import P2.RateAppBottomSheetFragment
import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.util.PreferenceStore
import com.language_onboard.data.model.Language
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.StartProgram
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingJobsTest : ProgramTest() {
    @Test
    fun homeOpensTheSettingsAndTheirToolbarGoesBack() {
        val activity = launch()
        StartProgram.step(activity, "click:iv_icon_one")
        assertEquals("settingFragment", screens.last())

        val toolbar = StartProgram.fragment(activity, SettingFragment::class.java).requireView().requireViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        StartProgram.settle(1)
        // The check reads the navigation controller's current destination by its id, not the
        // screens list.
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
    }

    @Test
    fun aLanguageChosenInTheSettingsIsSavedForTheApp() {
        val activity = launch()
        StartProgram.step(activity, "click:iv_icon_one")
        StartProgram.step(activity, "click:layout_second_navigation")
        assertEquals("languageFragmentApp", screens.last())

        // The second language in the list, then done.
        StartProgram.step(activity, "click:recycler_view#1")
        StartProgram.step(activity, "click:iv_done")

        assertEquals("settingFragment", screens.last())
        val saved = PreferenceStore.getPreferences(activity).getString("pref_language_code", null)
        // Row 1 of the list is expected to match Language.values()[1], so the stored value is that
        // entry's countryCode.
        assertEquals(Language.values()[1].countryCode, saved)
    }

    @Test
    fun typedFeedbackIsSentByMailWithItsTextTrimmed() {
        val activity = launch()
        StartProgram.step(activity, "click:iv_icon_one")
        StartProgram.step(activity, "click:layout_navigation")
        assertEquals("feedbackFragment", screens.last())

        // Spaces alone leave Send disabled.
        StartProgram.step(activity, "type:edt_feedback=   ")
        // Send must stay disabled while the text trims down to nothing.
        assertFalse(activity.requireViewById<android.view.View>(R.id.btn_send).isEnabled)

        // The leading and trailing spaces check that the mail body is trimmed.
        StartProgram.step(activity, "type:edt_feedback= The filters are fun ")
        StartProgram.step(activity, "click:btn_send")

        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("The filters are fun", mail.getStringExtra(Intent.EXTRA_TEXT))
        // Sending also goes back to the settings screen.
        assertEquals("settingFragment", screens.last())
    }

    @Test
    fun theRateSheetSendsFiveStarsToTheStoreAndFewerToAFeedbackMail() {
        val activity = launch()
        StartProgram.step(activity, "click:iv_icon_one")
        StartProgram.step(activity, "click:layout_rate_app")
        // No rating yet: Submit waits for one.
        assertFalse(StartProgram.fragment(activity, RateAppBottomSheetFragment::class.java).binding!!.actionButton.isEnabled)

        // Five stars enables Submit, and submitting must open this package's store page.
        StartProgram.step(activity, "rate:5")
        StartProgram.step(activity, "click:action_button")
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity.application).nextStartedActivity.dataString)

        StartProgram.step(activity, "click:layout_rate_app")
        // The sheet is opened again, and a rating of 3 must lead to a SENDTO mail instead of the
        // store.
        StartProgram.step(activity, "rate:3")
        StartProgram.step(activity, "click:action_button")
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
