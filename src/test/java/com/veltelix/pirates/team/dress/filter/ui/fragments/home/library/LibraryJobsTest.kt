/*
 * Checks the library tab against the video repository. A video inserted directly through the
 * repository must show as the list's only row, and clicking that row opens the detail screen and
 * logs its event. An empty library shows its note until the "saved:" step adds a video.
 */
package com.veltelix.pirates.team.dress.filter.ui.fragments.home.library

import android.view.View
import android.widget.TextView
import app.repository.VideoRepository
import com.veltelix.pirates.team.dress.filter.ProgramTest
import com.veltelix.pirates.team.dress.filter.StartProgram
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest : ProgramTest() {
    @Test
    fun theLibraryTabListsTheSavedVideosAndOpensOne() {
        val activity = launch()
        // A saved recording, as the preview's save stores it.
        runBlocking { GlobalContext.get().get<VideoRepository>().insert(VideoLocal(path = "/videos/one.mp4", date = 1L)) }

        StartProgram.step(activity, "click:libraryFragment")

        assertEquals("libraryFragment", screens.last())
        val library = StartProgram.fragment(activity, RecordedFragment::class.java)
        assertEquals(listOf("/videos/one.mp4"), library.adapter.currentList.map { (it as VideoLocal).path })

        // Row 0 is the single inserted video.
        StartProgram.step(activity, "click:rv_videos#0")
        assertEquals("detailLibraryFragment", screens.last())
        // The analytics event is read from Robolectric's captured log, matched by the start of the
        // message.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("logEvent click_detailed_my_video") })
    }

    @Test
    fun theEmptyLibraryShowsItsNoteUntilAVideoIsSaved() {
        val activity = launch()
        StartProgram.step(activity, "click:libraryFragment")
        val empty = StartProgram.fragment(activity, RecordedFragment::class.java).binding.layoutEmpty
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No recorded videos yet", (empty.getChildAt(0) as TextView).text.toString())

        // The same view reference is checked again after the save, so the note must hide in place
        // without the fragment being rebuilt.
        StartProgram.step(activity, "saved:one")
        assertEquals(View.GONE, empty.visibility)
    }
}
