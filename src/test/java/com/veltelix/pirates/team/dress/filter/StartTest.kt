package com.veltelix.pirates.team.dress.filter

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchGoesFromTheSplashThroughItsAdsToHome() {
        val screens = mutableListOf<String>()

        val activity = StartProgram.launch(20) { screens += it }

        assertEquals(listOf("splashFragment", "homeFragment", "createDesign1Fragment"), screens)
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
    }
}
