/*
 * Stateless helpers for the ad code: argument and session checks that throw on violation,
 * null-tolerant JSON building and walking, scale bucketing, app version lookup and logging. Every
 * log call goes through logMessage, which prefixes the caller's class and method taken from the
 * current stack. getAppVersionName writes the cached version name in AdConfigHolder, and
 * startProgressUpdate2 writes the job on the given session.
 */
package app.ads

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mixed.ComponentHolder
import org.json.JSONException
import org.json.JSONObject
import common.FrameDispatcher as LevelOrdinals

object AdUtils {

    @JvmStatic
    fun requireNotNull(value: Any?, msg: String) {
        if (value == null) throw IllegalArgumentException(msg)
    }

    @JvmStatic
    fun requireNotEmpty(value: String?, msg: String) {
        if (TextUtils.isEmpty(value)) throw IllegalArgumentException(msg)
    }

    /**
     * The session must be started and then not finished; the started check runs first, so a
     * session that never started reports that case.
     */
    fun checkSessionStarted(session: AdSessionImpl) {
        if (!session.isStarted) {
            throw IllegalStateException("AdSession is not started")
        }
        checkSessionNotFinished(session)
    }

    @JvmStatic
    fun checkSessionNotFinished(session: AdSessionImpl) {
        if (session.isFinished) {
            throw IllegalStateException("AdSession is finished")
        }
    }

    /**
     * Descends one key per path element; a missing or non-object value gives null and ends the
     * walk, and with no paths the root itself is returned.
     */
    fun optNestedObject(root: JSONObject?, vararg paths: String): JSONObject? {
        var current = root
        for (path in paths) {
            if (current == null) break
            current = current.optJSONObject(path)
        }
        return current
    }

    fun startProgressUpdate2(session: VideoPlaybackTimer) {
        logDebug("startProgressUpdate()", null)
        val job = session.job
        // An existing job means updates are already running, so a second call launches nothing;
        // storing the job on the session is what later calls check.
        if (job != null) return
        session.job = CoroutineScope(session.coroutineDispatcher).launch {
            PlaybackTimeReporter(session).run()
        }
    }

    /**
     * Ranges are half-open: exactly 0 gives 0, 0.3 gives 2, 0.75 gives 4, and 1.0 or more gives 5;
     * a negative scale gives 1, and NaN fails every comparison and gives 5.
     */
    fun scaleToBucket(scale: Float): Int {
        if (scale == 0.0f) {
            return 0
        }
        if (scale < 0.25f) {
            return 1
        }
        if (scale < 0.5f) {
            return 2
        }
        if (scale < 0.75f) {
            return 3
        }
        if (scale < 1.0f) {
            return 4
        }
        return 5
    }

    /**
     * Refreshes AdConfigHolder.versionName only when both a package manager and a package name are
     * found, then returns that field, so a missing context or failed lookup yields the last cached
     * value, possibly null.
     */
    fun getAppVersionName(): String? {
        try {
            val context = AppContextHolder.contextRef?.get() ?: AppContextHolder.context
            val pkgManager = context?.packageManager
            val ctx2 = AppContextHolder.contextRef?.get() ?: AppContextHolder.context
            val pkgName = ctx2?.packageName
            if (pkgManager != null && pkgName != null) {
                val info = if (Build.VERSION.SDK_INT >= 33) {
                    pkgManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    pkgManager.getPackageInfo(pkgName, 0)
                }
                if (info != null) {
                    AdConfigHolder.versionName = info.versionName
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            logError("Exception raised while retrieving appVersionName: ${e.message}", null)
        }
        return AdConfigHolder.versionName
    }

    fun sendMessage(player: AdPlayer, obj: String? = null, replace: Boolean = false) {
        player.setState(obj, 0, replace)
    }

    /**
     * Each holder's first part is cast to String and used as the key; a put that fails is logged
     * and skipped, so later pairs are still added.
     */
    fun buildJsonObject(vararg pairs: ComponentHolder): JSONObject {
        val result = JSONObject()
        for (pair in pairs) {
            putJsonSafely(result, pair.first as String?, pair.second)
        }
        return result
    }

    fun putJsonSafely(root: JSONObject, key: String?, value: Any?) {
        try {
            root.put(key, value)
        } catch (e: JSONException) {
            AdUtils.logError("put ($key)", e)
        }
    }

    fun logVerbose(message: String) {
        logMessage(5, message, null)
    }

    @JvmStatic
    fun logDebug(message: String, throwable: Throwable?) {
        logMessage(1, message, throwable)
    }

    fun logInfo(message: String) {
        logMessage(4, message, null)
    }

    fun logWarning(message: String) {
        logMessage(3, message, null)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) {
        logMessage(2, message, throwable)
    }

    var logLevel: Int = 2

    /** The TV's output device status that measurement reports; 2 (connected) until told otherwise. */
    @JvmField
    var tvDeviceStatus: Int = 2

    private const val TAG = "[ChartboostMonetization]"

    // Prefixes the message with the calling class and method, then logs it at the mapped priority.
    private fun logMessage(messageLevel: Int, message: String, throwable: Throwable?) {
        // A fixed frame depth is read, and a shorter stack gives null, so the message is logged
        // without a prefix; frame com.x.Foo.bar gives "Foo.bar(): msg".
        val element = Thread.currentThread().stackTrace.getOrNull(8)
        val sb = StringBuilder()
        if (element != null) {
            val clazzName = element.className
            sb.append(clazzName.substringAfterLast('.')).append('.')
                .append(element.methodName).append("():")
        }
        sb.append(' ').append(message)
        val fullMessage = sb.toString()
        // The level number is translated through LevelOrdinals and LogLevelMapping.branches; a
        // result outside 1 to 6 logs nothing.
        when (LogLevelMapping.branches[LevelOrdinals.ordinal(messageLevel)]) {
            1 -> Log.d(TAG, fullMessage, throwable)
            2 -> Log.e(TAG, fullMessage, throwable)
            3 -> Log.w(TAG, fullMessage, throwable)
            4 -> Log.i(TAG, fullMessage, throwable)
            5 -> Log.v(TAG, fullMessage, throwable)
            6 -> Log.wtf(TAG, fullMessage, throwable)
        }
    }
}
