package com.veltelix.pirates.team.dress.filter

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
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
        ShadowLog.stream = System.out
        val activity = launch(System.getProperty("start.seconds", "20").toLong()) { println("screen: $it") }
        // -Dstart.then=a,b: destinations (by resource name) to open after the start, as their buttons would.
        System.getProperty("start.then", "").split(',').filter(String::isNotEmpty).forEach { name ->
            activity.navController!!.navigate(activity.resources.getIdentifier(name, "id", activity.packageName))
            repeat(10) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window written to target/start.png")
    }

    companion object {
        /**
         * Starts MainActivity on a device that is online and runs its main looper for [seconds], closing
         * each full-screen ad placeholder as a user would; [onScreen] hears each destination's name.
         */
        fun launch(seconds: Long, onScreen: (String) -> Unit): MainActivity {
            val application = org.robolectric.RuntimeEnvironment.getApplication()
            val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.navController!!.addOnDestinationChangedListener { _, destination, _ ->
                onScreen(activity.resources.getResourceEntryName(destination.id))
            }
            repeat((seconds * 2).toInt()) {
                // The looper's clock jumps; the background threads (asset reads, paging) get real time.
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
                    closeButton(dialog.window!!.decorView)?.let {
                        println("ad placeholder closed")
                        it.performClick()
                    }
                }
            }
            return activity
        }

        private fun closeButton(view: View): Button? = when {
            view is Button && view.text == "Close" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { closeButton(view.getChildAt(it)) }
            else -> null
        }
    }
}
