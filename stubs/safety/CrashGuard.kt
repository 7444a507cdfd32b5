// Stand-in for the social SDK's crash shield: a class that threw is switched off from then on.
package safety

import android.util.Log
import java.util.Collections

object CrashGuard {
    private val crashed = Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic
    fun isCrashing(owner: Class<*>): Boolean = owner in crashed

    @JvmStatic
    fun handleThrowable(owner: Class<*>, error: Throwable) {
        crashed.add(owner)
        Log.w("CrashGuard", "${owner.name} switched off", error)
    }

    /** An object is switched off when its class threw. */
    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = isCrashing(owner.javaClass)

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable) = handleThrowable(owner.javaClass, error)
}
