/*
 * Opens the reels from a trending template on home, the way a user would, and checks two paths.
 * Try now goes through the guideline once and then to the camera on the tapped video's filter.
 * Paging onto the native ad page hides the ad container, and back logs its event, shows the
 * back-home ad and returns home. After each test the remote config defaults are emptied again.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.reels

import category.TemplateAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.StartProgram
import com.veltelix.pirates.team.dress.filter.data.model.GuidelineItem
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategoryFragment
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The reels, reached from the start as a user would: a trending template opens its video's reel. */
@RunWith(RobolectricTestRunner::class)
class ReelsJobsTest : ProgramTest() {
    /** The remote config stand-in is one for the whole run: the next test starts from its defaults. */
    @After
    fun forgetTheRemoteAnswer() {
        // Empty defaults keep a value set by one test, such as enable_guide_line, from reaching
        // the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun aTemplateOpensItsReelWhoseTryNowLeadsThroughTheGuidelineOnceToTheCamera() {
        val activity = launch()
        // Turns on the flag that the first action_button click below is expected to route through
        // the guideline.
        StartProgram.step(activity, "remote:enable_guide_line=true")
        val category = StartProgram.fragment(activity, ItemCategoryFragment::class.java)
        // The first template in the category's paged adapter is expected to be the one the
        // iv_thumb click opens; its video is what the current reel page must show.
        val tapped = (category.binding.recyclerView.adapter as TemplateAdapter).snapshot().first()!!.video!!
        StartProgram.step(activity, "click:iv_thumb")

        assertEquals("reelsFragment", screens.last())
        val reels = StartProgram.fragment(activity, ReelsFragment::class.java)
        assertEquals(tapped, reels.items[reels.currentPage].video)

        StartProgram.step(activity, "click:action_button")
        assertEquals("guidelineFragment", screens.last())
        // One Next click for each GuidelineItem entry pages through the guideline and closes it,
        // back to the reels.
        GuidelineItem.entries.forEach { _ -> StartProgram.step(activity, "click:btn_next") }
        assertEquals("reelsFragment", screens.last())

        StartProgram.step(activity, "click:action_button")
        // The second Try now skips the guideline and opens the camera on top of the reels.
        assertEquals(listOf("reelsFragment", "cameraFragment"), screens.takeLast(2))
        assertEquals(tapped.filterId, StartProgram.fragment(activity, CameraFragment::class.java).viewModel().selectedFilter.value!!.id)
    }

    @Test
    fun theNativeAdPageHidesTheAdsAndBackLeavesAfterTheBackHomeAd() {
        val activity = launch()
        val home = screens.last()
        StartProgram.step(activity, "click:iv_thumb")
        val reels = StartProgram.fragment(activity, ReelsFragment::class.java)
        val ads = reels.binding.adContainer
        // The plain page step is expected to land on the native ad page, where the ad container
        // hides. The "#-1" step moves off it, and the container shows again.
        StartProgram.step(activity, "page:viewpager")
        assertEquals(View.GONE, ads.visibility)
        StartProgram.step(activity, "page:viewpager#-1")
        assertEquals(View.VISIBLE, ads.visibility)
        // Cleared so that the checks below see only what the back press logs.
        ShadowLog.clear()

        StartProgram.step(activity, "back")

        // The back event carries the reel's video filterId as video_id.
        assertTrue(ShadowLog.getLogs().any { it.msg == "logEvent click_back_preview Bundle[{video_id=${reels.video.filterId}}]" })
        assertEquals(listOf("show full_back_home"), ShadowLog.getLogs().filter { it.msg.startsWith("show ") }.map { it.msg })
        // Back returns to the home destination recorded before the reels opened.
        assertEquals(home, screens.last())
    }
}
