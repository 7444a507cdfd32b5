// Stands in for androidx.core's ActivityRecreator internals (package-private in androidx.core): the
// lifecycle callbacks that watch the activity being recreated, and ActivityThread's stop methods that it
// calls through reflection. DispatchTask kinds 4-6.
package activity

import android.app.Application
import android.os.IBinder
import java.lang.reflect.Method

/** Lifecycle callbacks of a recreation; [value] holds the token of the activity being recreated. */
abstract class ActivityListener : Application.ActivityLifecycleCallbacks {
    @JvmField
    var value: Any? = null
}

object RecreationReflection {
    private val activityThread: Class<*>? =
        try { Class.forName("android.app.ActivityThread") } catch (e: Throwable) { null }

    /** ActivityThread.performStopActivity(token, saveState, reason), or null where it is absent. */
    @JvmField
    val performStopMethod: Method? =
        stopMethod(IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    /** The older performStopActivity(token, saveState). */
    @JvmField
    val performStopMethodFallback: Method? = stopMethod(IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    private fun stopMethod(vararg types: Class<*>): Method? =
        try {
            activityThread?.getDeclaredMethod("performStopActivity", *types)?.apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }
}
