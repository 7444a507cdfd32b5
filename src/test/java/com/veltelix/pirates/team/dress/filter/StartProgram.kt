package com.veltelix.pirates.team.dress.filter

import android.Manifest
import android.app.Dialog
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.VideoRepository
import app.data.AppPreferences
import app.data.DataStoreProvider
import app.data.PreferenceFlow
import app.util.PreferenceStore
import com.google.android.ump.ConsentInformation
import com.language_onboard.ui.fragment.onboarding.OnBoardingFragment
import com.otaliastudios.cameraview.CameraDevice
import com.otaliastudios.cameraview.CameraView
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.tabs.TabLayout
import com.veltelix.pirates.team.dress.filter.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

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
        val seconds = System.getProperty("start.seconds", "20").toLong()
        val activity = launch(seconds, System.getProperty("start.onboarded") == "true") { println("screen: $it") }
        System.getProperty("start.then", "").split(',').filter(String::isNotEmpty).forEach {
            step(activity, it)
            // What the step handed to another app (a share chooser, a store page), as the device would receive it.
            generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach { intent -> println("started: " + describe(intent)) }
        }
        shot(activity, "start")
    }

    /** An intent with its extras, an intent among them described the same way. */
    private fun describe(intent: Intent): String = "$intent " + intent.extras?.let { extras ->
        extras.keySet().associateWith { key -> extras.get(key).let { if (it is Intent) describe(it) else it } }
    }

    companion object {
        /** The started activity's controller, which the `background` step drives. */
        private var controller: ActivityController<MainActivity>? = null

        /**
         * One step of a route after the start (README, "Start"): a destination (by resource name) to open as its
         * button would, `click:id` or `click:id#n` to tap the first shown view with that id (or its child n or tab n, or the
         * first clickable view in it; a list's item n not laid out yet is scrolled to first) through its clickable
         * parent (a shown dialog's before the screen's), `type:id=text` to type text into the
         * shown field with that id, `rate:N` to tap star N of the shown rating bar, `wait:N` seconds, `shot:name` for
         * target/name.png, `camera:done` for the camera device ending a recording, `saved:name` for a video kept in
         * the library, `page:id` to swipe the first shown pager with that id on to its next page (`page:id#-1` back), `back`
         * for the system back, `scroll:id` to swipe the first shown list with that id by half its size, or `remote:key=value`
         * for the remote config's answer (its server's part; the stand-in answers what is set here), or `background`
         * for the user leaving the app and coming back to it. Then the looper runs on for five seconds.
         */
        fun step(activity: MainActivity, name: String) {
            val target = name.substringAfter(':').substringBefore('=').split('#')
            val id = activity.resources.getIdentifier(target[0], "id", activity.packageName)
            if (name == "camera:done") {
                // The camera device ends the recording into the file the camera screen prepared.
                val camera = shown(activity.window.decorView, R.id.camera_view) as CameraView
                CameraDevice.finishRecording(camera, File(activity.cacheDir, "temp_video.mp4"))
            } else if (name.startsWith("saved:")) {
                // A video kept as the preview's save keeps one: its file in the app's folder and its library row.
                val file = File(activity.filesDir, "Meme Filter/${name.removePrefix("saved:")}.mp4")
                file.parentFile!!.mkdirs()
                file.writeText(name)
                runBlocking { GlobalContext.get().get<VideoRepository>().insert(VideoLocal(path = file.path, date = System.currentTimeMillis())) }
            } else if (name.startsWith("page:")) {
                (shown(activity.window.decorView, id) as ViewPager2).currentItem += target.getOrNull(1)?.toInt() ?: 1
            } else if (name == "back") {
                activity.onBackPressedDispatcher.onBackPressed()
            } else if (name.startsWith("scroll:")) {
                (shown(activity) { it.id == id } as RecyclerView).run { scrollBy(width / 2, height / 2) }
            } else if (name.startsWith("remote:")) {
                val (key, value) = name.removePrefix("remote:").split('=')
                FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(key to value))
            } else if (name == "background") {
                // The activity stops (the home button), the process follows it, and the user returns.
                controller!!.pause().stop()
                settle(2)
                controller!!.restart().resume()
            } else if (name.startsWith("shot:")) {
                shot(activity, name.removePrefix("shot:"))
            } else if (name.startsWith("wait:")) {
                settle(name.removePrefix("wait:").toLong())
            } else if (name.startsWith("click:")) {
                var view: View? = shown(activity) { it.id == id } ?: error("no view $name shown")
                if (target.size > 1) view = ((view as? TabLayout)?.getTabAt(target[1].toInt())?.view ?: (view as ViewGroup).getChildAt(target[1].toInt()) ?: (view as RecyclerView).run {
                    // An item the list hasn't laid out yet: scrolled into view first, as a finger would swipe to it.
                    scrollToPosition(target[1].toInt())
                    settle(1)
                    findViewHolderForAdapterPosition(target[1].toInt())!!.itemView
                }).let { shown(it) { v -> v.isClickable } ?: it }
                while (view != null && !view.isClickable) view = view.parent as? View
                println("tap $name: " + view!!.performClick())
            } else if (name.startsWith("type:")) {
                (shown(activity) { it.id == id } as? EditText ?: error("no field $name shown")).setText(name.substringAfter('='))
            } else if (name.startsWith("rate:")) {
                val bar = shown(activity) { it is RatingBar } as? RatingBar ?: error("no rating bar shown")
                // A tap within star N, as a finger would give it.
                val stars = name.removePrefix("rate:").toFloat()
                val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (stars - 0.25f) / bar.numStars
                val time = SystemClock.uptimeMillis()
                bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
                bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
                println("rated ${bar.rating}")
            } else {
                activity.navController!!.navigate(id)
            }
            settle(5)
        }

        private fun shot(activity: MainActivity, name: String) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // Each dialog shown over the activity, centred as the window manager places it.
            dialogViews().forEach {
                canvas.save()
                canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
                it.draw(canvas)
                canvas.restore()
            }
            File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("window written to target/$name.png")
        }

        /**
         * Starts MainActivity on a device that is online (unless `start.offline`) and runs its main looper for [seconds], closing
         * each full-screen ad placeholder as a user would; [onScreen] hears each destination's name.
         * A later start (the onboarding ended on an earlier one) unless [onboarded] is false: a first start.
         */
        fun launch(seconds: Long, onboarded: Boolean = true, onScreen: (String) -> Unit): MainActivity {
            val application = org.robolectric.RuntimeEnvironment.getApplication()
            // Android creates the manifest's content providers as the process starts (androidx.startup's provider
            // starts ProcessLifecycleOwner); Robolectric's test host leaves that to the test.
            application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers
                ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
            // A first start's consent answer, as the UMP stand-in and the consent flow (ConsentUtils) store it.
            if (onboarded) PreferenceStore.getPreferences(application).edit().putBoolean("is_show_consent_msg_before", true)
                .putInt("ump_consent_status", ConsentInformation.ConsentStatus.OBTAINED)
                .putInt("ump_privacy_options_requirement_status", ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED).apply()
            // The app's one DataStore outlives a test's application: a first start finds no stored flag.
            runBlocking {
                if (onboarded) OnBoardingFragment.storeFinished(application)
                else DataStoreProvider.getDataStore(AppPreferences.Companion, application).edit { it.remove(PreferenceFlow.SHOW_ONBOARDING) }
            }
            val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            // -Dstart.offline=true: the network reaches no internet.
            if (System.getProperty("start.offline") != "true") shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // The user allows the camera and the microphone when the camera screen asks.
            shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            val controller = Robolectric.buildActivity(MainActivity::class.java)
            this.controller = controller
            val activity = controller.get()
            // The activity's navigation and those of the screens that host their own (home: its tabs, camera,
            // preview), heard from the moment each host is created.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(manager: FragmentManager, fragment: Fragment, state: Bundle?) {
                    if (fragment !is NavHostFragment) return
                    fragment.navController.addOnDestinationChangedListener { _, destination, _ ->
                        onScreen(activity.resources.getResourceEntryName(destination.id))
                    }
                }
            }, true)
            controller.setup()
            settle(seconds)
            return activity
        }

        /** Runs the main looper for [seconds], closing each full-screen ad placeholder as a user would. */
        fun settle(seconds: Long) {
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
        }

        private fun dialogViews(): List<View> = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }

        /** The fragment of [type] that the activity shows, however deep its hosts nest it. */
        fun <T : Fragment> fragment(activity: MainActivity, type: Class<T>): T = find(activity.supportFragmentManager, type)
            ?: error("no ${type.simpleName} shown")

        private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
            manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

        /** The first shown view that passes [test], in the shown dialogs (the topmost first), then on the screen. */
        private fun shown(activity: MainActivity, test: (View) -> Boolean): View? =
            (dialogViews().reversed() + activity.window.decorView)
                .firstNotNullOfOrNull { shown(it, test) }

        private fun shown(view: View, id: Int): View? = shown(view) { it.id == id }

        private fun shown(view: View, test: (View) -> Boolean): View? = when {
            test(view) && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), test) }
            else -> null
        }

        private fun closeButton(view: View): Button? = when {
            view is Button && view.text == "Close" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { closeButton(view.getChildAt(it)) }
            else -> null
        }
    }
}
