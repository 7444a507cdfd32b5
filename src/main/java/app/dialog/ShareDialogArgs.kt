/*
 * Holds the one required navigation argument, videoPath, and rebuilds it from a Bundle, failing
 * with IllegalArgumentException when the key is missing or maps to null.
 */
package app.dialog

import androidx.navigation.NavArgs
import android.os.Bundle

data class ShareDialogArgs(
    val videoPath: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareDialogArgs {
            // Uses this class's loader for any unparcelling of the bundle.
            bundle.classLoader = ShareDialogArgs::class.java.classLoader
            val __videoPath: String?
            if (bundle.containsKey("videoPath")) {
                __videoPath = bundle.getString("videoPath")
                // A present key can still hold null or a non-String value, and getString then
                // returns null.
                if (__videoPath == null) {
                    throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
            }
            return ShareDialogArgs(__videoPath)
        }
    }
}
