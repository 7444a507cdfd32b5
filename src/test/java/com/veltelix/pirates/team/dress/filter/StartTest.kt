package com.veltelix.pirates.team.dress.filter

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** MainApplication starts Koin's global context; each test's application starts its own. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    @Test
    fun launchGoesFromTheSplashThroughItsAdsToHome() {
        val screens = mutableListOf<String>()

        val activity = StartProgram.launch(20) { screens += it }

        assertEquals(listOf("splashFragment", "homeFragment", "createDesign1Fragment"), screens)
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
    }
}
