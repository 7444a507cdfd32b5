/*
 * Holds the share screen's navigation arguments and rebuilds them from a Bundle, where videoPath
 * is required and non-null and isShare falls back to false.
 */
package app.share

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareFragmentArgs(
    val videoPath: String,
    /** Opened to share: a tap on the preview then keeps the screen. */
    val isShare: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ShareFragmentArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException, while an absent
            // isShare reads as false.
            if (!bundle.containsKey("videoPath")) {
                throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
            }
            return ShareFragmentArgs(
                videoPath = bundle.getString("videoPath")
                    ?: throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value."),
                isShare = bundle.getBoolean("isShare")
            )
        }
    }
}
