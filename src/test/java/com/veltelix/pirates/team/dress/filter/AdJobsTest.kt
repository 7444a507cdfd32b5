/*
 * Checks the app's ads by starting the whole program with ProgramTest.launch, which runs the
 * splash and its ads and then home, and by driving taps and leaving the app with
 * StartProgram.step. The results are read from three places: home's native ad slot, the log lines
 * ShadowLog captured, and the navigation controller's destination. Every test except the pixel one
 * starts its own activity.
 */
package com.veltelix.pirates.team.dress.filter

import android.view.View
import app.ads.admob.NativeAdvertisement
import app.ads2.PixelBlurTask
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdJobsTest : ProgramTest() {
    @Test
    fun homeShowsTheNativeAdLoadedSinceTheSplash() {
        val activity = launch()

        val slot = StartProgram.fragment(activity, HomeFragment::class.java).binding.nativeAd
        assertEquals(View.VISIBLE, slot.visibility)
        // The slot must hold the native ad loaded during the start, not some other source.
        assertTrue(slot.adSource is NativeAdvertisement)
        // isShown is true only when the headline view and all its ancestors are visible, so this
        // shows the ad's content is actually on screen.
        assertTrue(slot.headlineView!!.isShown)
    }

    @Test
    fun theAdBackgroundsFallbackBlurKeepsOnlyTheAlphaOfTheOriginalPixel() {
        val pixels = intArrayOf(0xFF0000FF.toInt(), 0xFFFF0000.toInt())
        // The test reads the array after call(), so it relies on the task writing its result back
        // into pixels.
        PixelBlurTask(2, 1, 1, 1, pixels, 0, 1).call()
        assertEquals(0xFF3F00BF.toInt(), pixels[0])
    }

    @Test
    fun aNativeAdsCloseButtonHidesTheAdAndLogsTheClose() {
        val activity = launch()
        val slot = StartProgram.fragment(activity, HomeFragment::class.java).binding.nativeAd

        // The tap goes through the close view's clickable parent, and the step then runs the
        // looper for five seconds, so the slot is already hidden when it is checked.
        StartProgram.step(activity, "click:iv_close_native_ad")

        assertEquals(View.GONE, slot.visibility)
        // The event is matched by prefix because the logged message carries the event's parameters
        // after its name.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("logEvent click_close_native_ad") })
    }

    @Test
    fun aStartShowsItsPooledInterstitialOnceAndGoesHome() {
        val activity = launch()

        // The logs still hold everything since the launch, so exactly one show line means the
        // interstitial appeared once during the whole start.
        val shows = ShadowLog.getLogs().filter { it.msg.startsWith("InterstitialAdvertisement onAdShowedFullScreenContent") }
        assertEquals(1, shows.size)
        assertEquals(R.id.homeFragment, activity.navController!!.currentDestination!!.id)
    }

    @Test
    fun comingBackToTheAppShowsTheAppOpenAd() {
        val activity = launch()
        // Clearing the logs here keeps the splash's own impressions out of the check below.
        ShadowLog.clear()

        StartProgram.step(activity, "background")

        assertTrue(ShadowLog.getLogs().any { it.msg == "AdImpression logAdImpression: ad_impression_open" })
    }
}
