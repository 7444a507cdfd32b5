/*
 * Calls fitTextToWidth directly on a widget built on the plain application. Text wider than the
 * width minus horizontal padding must shrink until it fits. A zero width, or padding wider than
 * the view, must leave the size unchanged.
 */
package com.veltelix.pirates.team.dress.filter.ui.widget

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The widget needs no part of the app's start.
@Config(application = Application::class)
class AutoSizeOneLineTextViewTest {

    /**
     * A new view is made for each test, since JUnit creates a new instance for every test method.
     */
    private val view = AutoSizeOneLineTextView(RuntimeEnvironment.getApplication(), null)

    @Test
    fun textWiderThanTheViewShrinksUntilItFits() {
        // The setter takes sp while the getter returns pixels, which is why the assertion below
        // scales 40 by scaledDensity.
        view.textSize = 40f
        val text = "A caption much wider than the view"
        view.setPadding(10, 0, 10, 0)

        view.fitTextToWidth(200, text)

        assertTrue(view.textSize < 40f * view.resources.displayMetrics.scaledDensity)
        // 200 wide less 10 + 10 padding leaves 180 pixels for the text.
        assertTrue(view.paint.measureText(text) <= 180f)
    }

    @Test
    fun noWidthYetLeavesTheSizeAlone() {
        view.textSize = 40f
        val before = view.textSize

        view.fitTextToWidth(0, "A caption much wider than the view")
        // A measure with an unspecified width must not change the size either.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0)

        assertEquals(before, view.textSize)
    }

    @Test
    fun paddingWiderThanTheViewLeavesTheSizeAlone() {
        val before = view.textSize
        // The 100 + 100 padding is wider than the 150 width, so no room is left for the text.
        view.setPadding(100, 0, 100, 0)

        // On a thread of its own, so that a fit that never ends fails here in place of hanging.
        val fit = Thread { view.fitTextToWidth(150, "A caption") }.apply { isDaemon = true; start(); join(10000) }

        // join waits at most 10 seconds, so a thread still alive means the fit never finished.
        assertFalse(fit.isAlive)
        assertEquals(before, view.textSize)
    }
}
