package com.veltelix.pirates.team.dress.filter

import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest : ProgramTest() {
    @Test
    fun launchGoesFromTheSplashThroughItsAdsToHome() {
        val activity = launch()

        assertEquals(listOf("splashFragment", "homeFragment", "createDesign1Fragment"), screens)
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
        // The title's room for its outline stays half the stroke however often it is measured.
        val title = activity.findViewById<StrokedTextView>(R.id.tv_home_title)!!
        title.measure(0, 0)
        assertEquals(title.strokeWidth.toInt() / 2, title.paddingLeft)

        // Home's second tab tapped: its events, and none for the start's own selection of the first tab.
        StartProgram.step(activity, "click:tab_layout#1")
        assertEquals(listOf("click_tab_home", "click_my_outfit_tab"), ShadowLog.getLogs().filter { it.msg.startsWith("logEvent click_") }.map { it.msg.split(' ')[1] })
    }
}
