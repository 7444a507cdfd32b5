/*
 * Drives the app from launch to a saved video's detail screen and checks its two actions. Sharing
 * starts a chooser that wraps a video send, and deleting goes through a confirmation dialog. Both
 * tests begin with openSavedVideo, which saves two videos and opens one library row, so the row
 * index decides which file the assertions expect. The saved helper rebuilds the expected path
 * under filesDir, where the "saved:" step is expected to have stored each video.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.home.library

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialog.ContentDialogFragment
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.StartProgram
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailJobsTest : ProgramTest() {
    @Test
    fun theDetailScreenSharesItsVideo() {
        val activity = openSavedVideo(0)
        // Cleared so that nextStartedActivity below returns the share chooser, not an activity
        // queued by the launch and the navigation before it.
        shadowOf(activity.application).clearNextStartedActivities()

        StartProgram.step(activity, "click:btn_share")

        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The actual send travels inside the chooser as EXTRA_INTENT, and the !! fails the test if
        // it is missing.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", share.type)
        // The receiving app reads the video through the app's FileProvider.
        assertEquals(Uri.parse("content://${activity.packageName}.fileprovider/videos/one.mp4"), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun theDetailScreenDeletesItsVideoOnceConfirmed() {
        // The test expects library row 1 to be the video named "two", so deleting must remove
        // two.mp4 and leave one.mp4.
        val activity = openSavedVideo(1)

        StartProgram.step(activity, "click:btn_delete")
        val dialogFragment = StartProgram.fragment(activity, ContentDialogFragment::class.java)
        val dialog = dialogFragment.binding!!
        assertEquals(
            listOf("Delete video", "Delete this video?", "Cancel", "Delete"),
            listOf(dialog.titleView, dialog.descriptionView, dialog.negativeButton, dialog.positiveButton).map { it.text.toString() }
        )
        // Cancel closes the dialog and keeps the video.
        StartProgram.step(activity, "click:btn_negative")
        assertFalse(dialogFragment.isAdded)
        // After the cancel, the detail screen must still be the current destination.
        assertEquals("detailLibraryFragment", screens.last())
        assertTrue(saved(activity, "two").exists())

        // The dialog is opened a second time, this time to confirm the delete.
        StartProgram.step(activity, "click:btn_delete")
        StartProgram.step(activity, "click:btn_positive")

        // Confirming goes back to the library, whose list must then hold only the remaining file's
        // path.
        assertEquals("libraryFragment", screens.last())
        assertFalse(saved(activity, "two").exists())
        val library = StartProgram.fragment(activity, RecordedFragment::class.java)
        assertEquals(listOf(saved(activity, "one").path), library.adapter.currentList.map { (it as VideoLocal).path })
    }

    /** From the start, with two saved videos ("one", "two"), the detail screen of the library's row [index]. */
    private fun openSavedVideo(index: Int): MainActivity = launch().also { activity ->
        listOf("saved:one", "saved:two", "click:libraryFragment", "click:rv_videos#$index").forEach { StartProgram.step(activity, it) }
    }

    private fun saved(activity: Activity, name: String) = File(activity.filesDir, "Meme Filter/$name.mp4")
}
