/*
 * Checks the camera screen's jobs, each time starting from a fresh launch that openTemplateCamera
 * carries from home through a template's reel, and through the guideline pages when they are due,
 * to the camera. The tests drive the screen with StartProgram steps and then read CameraFragment's
 * view model flows (selectedFilter, selectedSound, recordState) and previewContainer's first
 * child, which holds the chosen filter's overlay. A few tests build a view directly or read a
 * private field by reflection.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.camera

import android.os.Looper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.filter.ranking.FilterRankingView
import app.filter.ranking.RankingAdapter
import app.filter.tasks.KeyboardPanel
import app.filter.tasks.OutfitPanel
import app.filter.tasks.QuizBattleView
import app.filter.tasks.SquidKeyboardView
import app.filter.tasks.TapBattleView
import app.filter.tasks.ThisOrThatView
import app.outfit.OutfitPreviewView
import app.outfit2.OutfitDetailView
import app.outfit2.OutfitOptionsView
import app.outfit2.OutfitView
import app.outfit2.WeddingOutfitView
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.StartProgram
import com.veltelix.pirates.team.dress.filter.data.model.VideoRecordState
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import filter.ui.FilterCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera's jobs, reached from the start as a user would: a trending template opens its camera. */
@RunWith(RobolectricTestRunner::class)
class CameraJobsTest : ProgramTest() {
    private lateinit var activity: MainActivity

    @Before
    fun openTheFirstTemplate() {
        activity = launch()
        openTemplateCamera(activity)
    }

    @Test
    fun eachFilterShowsItsOverlayOverTheCamera() {
        // The same fragment instance stays in use across later steps, so its view model and
        // binding show the state after those steps.
        val camera = StartProgram.fragment(activity, CameraFragment::class.java)
        assertEquals("cameraFragment", screens.last())
        // Comparing the two maps needs the same keys with the same classes, in any order, so a
        // filter that is added, removed or given a new overlay fails the test.
        val expected = mapOf(
            "Outfit_Tryitem" to OutfitOptionsView::class, "Outfit_Summer" to OutfitView::class,
            "Outfit_Cleangirl" to OutfitDetailView::class, "Roblox_Fallitem" to OutfitPanel::class,
            "outfit_wedding" to WeddingOutfitView::class, "this_or_that" to ThisOrThatView::class,
            "tap_battle_challenge" to TapBattleView::class, "battle_round" to QuizBattleView::class,
            "dti_keyboard" to KeyboardPanel::class, "ranking" to FilterRankingView::class,
            "image_matcher" to FilterCardView::class, "dress_jess" to OutfitPreviewView::class,
            "squid_keyboard" to SquidKeyboardView::class,
        )
        // For each position in the filter list (the pair's second), this selects the filter and
        // waits one second for its overlay to be added. It then records the selected id against
        // the runtime class of the container's first child. If two ids were the same, the later
        // one would win.
        val shown = camera.viewModel().uiState.value.second.indices.associate { position ->
            camera.selectFilterAt(position)
            StartProgram.settle(1)
            camera.viewModel().selectedFilter.value!!.id to camera.binding!!.previewContainer.getChildAt(0)::class
        }
        assertEquals(expected, shown)
    }

    @Test
    fun aSoundChosenFromTheListGoesBackToTheCamera() {
        StartProgram.step(activity, "click:layout_sound_bar")
        assertEquals("soundFragment", screens.last())
        // Item 2 is scrolled into view first if the list has not laid it out yet.
        StartProgram.step(activity, "click:rv_sounds#2")
        StartProgram.step(activity, "click:iv_back")

        assertEquals("cameraFragment", screens.last())
        // The camera's view model must carry the picked sound after coming back.
        assertEquals("sounds/runway_walk.mp3", StartProgram.fragment(activity, CameraFragment::class.java).viewModel().selectedSound.value!!.url)
    }

    @Test
    fun theNoneEntryClearsAChosenSound() {
        // Two round trips through the sound list: the first picks item 2, and the second picks
        // item 0, which has to leave no sound selected.
        for (entry in listOf("click:rv_sounds#2", "click:rv_sounds#0")) {
            StartProgram.step(activity, "click:layout_sound_bar")
            StartProgram.step(activity, entry)
            StartProgram.step(activity, "click:iv_back")
        }

        assertEquals(null, StartProgram.fragment(activity, CameraFragment::class.java).viewModel().selectedSound.value)
    }

    @Test
    fun aFilterPickedOnTheFilterScreenGoesBackToTheCamera() {
        val camera = StartProgram.fragment(activity, CameraFragment::class.java)
        StartProgram.step(activity, "click:iv_other_filter")
        assertEquals("filterFragment", screens.last())
        // Item 5 of the filter screen's list is expected to be this_or_that.
        StartProgram.step(activity, "click:rv_filter#5")
        StartProgram.step(activity, "click:iv_back")
        assertEquals("cameraFragment", screens.last())
        assertEquals("this_or_that", camera.viewModel().selectedFilter.value!!.id)
        assertTrue(camera.binding!!.previewContainer.getChildAt(0) is ThisOrThatView)

        // Back again without a new pick: the camera keeps its filter.
        StartProgram.step(activity, "click:iv_other_filter")
        // Leaving the filter screen without a pick must not reset the camera's choice.
        StartProgram.step(activity, "click:iv_back")
        assertEquals("this_or_that", camera.viewModel().selectedFilter.value!!.id)
    }

    @Test
    fun theOutfitSlotsKeepTheirItemsAndTapsWhileASlotsAlternativesShow() {
        val camera = StartProgram.fragment(activity, CameraFragment::class.java)
        // This picks the first filter, then taps the dress image and one of its options.
        listOf("click:rv_filters#0", "click:imv_dress", "click:imv_pb_dress_e").forEach { StartProgram.step(activity, it) }
        // The cast fails unless the first filter's overlay is the options view.
        val options = (camera.binding!!.previewContainer.getChildAt(0) as OutfitOptionsView).binding
        val slots = options.run { listOf(outfitDressHead, outfitDressFoot, outfitDressTop, outfitDressBottom, outfitDressLeg) }
        // The first slot's two dresses show in the option images beside the slots.
        assertTrue(slots.all { it.isVisible && it.hasOnClickListeners() })
        assertEquals(listOf(true, true, false, false), options.run { listOf(outfitDressA, outfitDressB, outfitDressC, outfitDressD) }.map { it.isVisible })
    }

    @Test
    fun anOutfitItemTappedBeforeItsConfigLeavesTheScreenFreeBetweenFrames() {
        // The view is built on its own, outside the camera, so its jacket can be tapped before any
        // filter configuration reaches it.
        val outfit = OutfitView(activity).apply { start2() }
        outfit.selectDressOption(outfit)
        outfit.dressBinding.jacket.performClick()
        val started = System.nanoTime()
        // idle() runs the tasks that are due on the main looper. If work keeps the main thread
        // busy for two seconds or more, the test fails.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(System.nanoTime() - started < 2_000_000_000L)
    }

    @Test
    fun aRecordingOnTheRankingPutsADifferentItemInEachSlotUntilNoneIsPending() {
        val camera = StartProgram.fragment(activity, CameraFragment::class.java)
        // Item 9 of the filter screen's list opens the ranking, and the recording starts on it.
        listOf("click:iv_other_filter", "click:rv_filter#9", "click:iv_back", "click:record_button").forEach { StartProgram.step(activity, it) }
        val ranking = camera.binding!!.previewContainer.getChildAt(0) as FilterRankingView
        // Each draw shuffles for three seconds of the wall clock, which the looper outruns (a step sleeps 0.1 s a
        // half second): each tap waits it out, and the last comes 50 s into the recording, before its one-minute limit.
        listOf(9, 7, 7).forEachIndexed { slot, wait ->
            StartProgram.step(activity, "wait:$wait")
            // The slot index counts 0, 1 and 2, so each tap lands on the next slot of the ranking
            // list.
            StartProgram.step(activity, "click:rcv_ranking#$slot")
        }
        // The recording is still running, so the last tap came before its time limit stopped it.
        assertEquals(VideoRecordState.RECORDING, camera.viewModel().recordState.value)

        val slots = (ranking.findViewById<RecyclerView>(R.id.rcv_ranking)!!.adapter as RankingAdapter).currentList
        assertTrue(slots.all { it.enabledRank })
        // As sets, the slots' images must be exactly these three, each in the asset path, with
        // none missing and no other image.
        assertEquals(setOf("red", "blue", "green").map { "file:///android_asset/images/$it.png" }.toSet(), slots.map { it.imageUrl }.toSet())
        // pendingQuizzes is private, so it is read by reflection. Any empty list equals
        // emptyList().
        val pending = FilterRankingView::class.java.getDeclaredField("pendingQuizzes").apply { isAccessible = true }.get(ranking)
        assertEquals(emptyList<Any>(), pending)
    }

    @Test
    fun aRecordingCountsDownRecordsAndOpensItsPreview() {
        val camera = StartProgram.fragment(activity, CameraFragment::class.java)
        StartProgram.step(activity, "click:record_button")
        assertEquals(VideoRecordState.RECORDING, camera.viewModel().recordState.value)
        // The camera device finishes the recording into the cache file, and CameraView hands the
        // result to its listeners.
        StartProgram.step(activity, "camera:done")

        assertEquals("previewFragment", screens.last())
        val preview = StartProgram.fragment(activity, PreviewFragment::class.java)
        // The preview must open the very file the recording was written to.
        assertEquals(activity.cacheDir.resolve("temp_video.mp4").path, preview.filePath)
    }
}
