/*
 * Each test starts on the preview of a fresh recording made by recordAVideo, then checks the save,
 * a failed save, the playlist and the back dialog. The record button starts the recording, the
 * test writes bytes into temp_video.mp4 in cacheDir, and the "camera:done" step ends it to reach
 * the preview. Snackbar texts are collected into messages through a global layout listener, so the
 * assertions compare the full list of texts shown. savedPaths reads what the repository stored.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.preview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.repository.VideoRepository
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.StartProgram
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.share.ShareFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** A recording's preview, reached from the start: a template's camera records, the camera device ends it. */
@RunWith(RobolectricTestRunner::class)
class PreviewJobsTest : ProgramTest() {
    private lateinit var activity: MainActivity
    /**
     * The save copies this file, and the first test compares the copy with it byte for byte.
     */
    private lateinit var recording: File
    /** The messages that the screens show in a snackbar. */
    private val messages = mutableListOf<String>()

    @Before
    fun recordAVideo() {
        activity = launch()
        openTemplateCamera(activity)
        StartProgram.step(activity, "click:record_button")
        recording = File(activity.cacheDir, "temp_video.mp4")
        // The camera device writes the video into the file that the camera screen prepared.
        recording.writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112))
        StartProgram.step(activity, "camera:done")
        // A snackbar's text, each time the window lays out a new one.
        val shown = mutableSetOf<View>()
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            activity.window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
                ?.takeIf(shown::add)?.let { messages += it.text.toString() }
        }
    }

    /**
     * first() takes only the list the repository's flow holds now, and runBlocking waits for it.
     */
    private fun savedPaths() = runBlocking { GlobalContext.get().get<VideoRepository>().videos().first().map { it.path } }

    @Test
    fun saveKeepsTheVideoThenItsShareScreenSendsIt() {
        StartProgram.step(activity, "click:btn_save")

        // Exactly one message is expected, so a repeated or extra snackbar fails the test.
        assertEquals(listOf(activity.getString(R.string.save_success)), messages)
        assertEquals("shareFragment", screens.last())
        val saved = File(StartProgram.fragment(activity, ShareFragment::class.java).videoUrl)
        assertEquals(listOf(saved.path), savedPaths())
        // The copy lives in the "Meme Filter" folder under filesDir, not in the cache where the
        // recording was made.
        assertEquals(File(activity.filesDir, "Meme Filter"), saved.parentFile)
        assertArrayEquals(recording.readBytes(), saved.readBytes())

        // Each pair is a share button and the package its send must target. A null package means
        // no app is fixed and the system lets the user pick.
        for ((button, app) in listOf("layout_facebook" to "com.facebook.katana", "layout_share_other" to null)) {
            StartProgram.step(activity, "click:$button")
            // The started intent carries the actual send as its EXTRA_INTENT.
            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(app, send.`package`)
            assertEquals(Uri.parse("content://${activity.packageName}.fileprovider/videos/${saved.name}"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        }
    }

    @Test
    fun aSaveWhoseRecordingIsGoneReportsItsFailure() {
        // Removing the recording before the save forces the failure path: the save_failed message
        // shows, the preview stays and the repository stays empty.
        recording.delete()
        StartProgram.step(activity, "click:btn_save")

        assertEquals(listOf(activity.getString(R.string.save_failed)), messages)
        assertEquals("previewFragment", screens.last())
        assertEquals(emptyList<String>(), savedPaths())
    }

    @Test
    fun anotherFiltersVideoInThePreviewOpensTheCameraOnThatFilter() {
        // Read before the click, so that the filter of playlist row 0 can be compared with the
        // camera's selected filter.
        val other = StartProgram.fragment(activity, PreviewFragment::class.java).playlistAdapter.value.currentList[0]
        StartProgram.step(activity, "click:playlist#0")

        assertEquals("cameraFragment", screens.last())
        assertEquals(other.filterId, StartProgram.fragment(activity, CameraFragment::class.java).viewModel().selectedFilter.value!!.id)
    }

    @Test
    fun backAsksFirstWhereCancelStaysAndDiscardLeavesAfterTheBackSaveAd() {
        // Cleared so that the log checks below see only events from these two back presses.
        ShadowLog.clear()
        StartProgram.step(activity, "back")
        StartProgram.step(activity, "click:btn_negative")
        assertEquals("previewFragment", screens.last())
        assertFalse(activity.isFinishing)

        StartProgram.step(activity, "back")
        StartProgram.step(activity, "click:btn_positive")

        val answers = ShadowLog.getLogs().filter { it.msg.startsWith("logEvent click_discard_cancel_popup ") }
        // substringAfter keeps the rest of the printed Bundle, so each expected answer ends in its
        // closing "}]".
        assertEquals(listOf("cancel}]", "discard}]"), answers.map { it.msg.substringAfter("answer=") })
        // Across both back presses, exactly one ad show is logged, and it is full_back_save.
        assertEquals(listOf("show full_back_save"), ShadowLog.getLogs().filter { it.msg.startsWith("show ") }.map { it.msg })
        // Discard finishes the activity, unlike the cancel checked above.
        assertTrue(activity.isFinishing)
    }
}
