package com.veltelix.pirates.team.dress.filter

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : ProgramTest() {
    @Test
    fun launchGoesFromTheSplashThroughItsAdsToHome() {
        val activity = launch()

        assertEquals(listOf("splashFragment", "homeFragment", "createDesign1Fragment"), screens)
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
    }
}
