package com.veltelix.pirates.team.dress.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs MainApplication and MainActivity as Android would, lets the main
 * looper run through the splash, logs each screen it reaches and writes target/start.png.
 * Not a test: surefire's default includes leave it out; `-Dtest=StartProgram` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val seconds = System.getProperty("start.seconds", "20").toLong()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.navController!!
        navController.addOnDestinationChangedListener { _, destination, _ ->
            println("screen: " + activity.resources.getResourceEntryName(destination.id))
        }
        repeat((seconds * 2).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window written to target/start.png")
    }
}
