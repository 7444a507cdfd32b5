/*
 * Holds the preview screen's two string navigation arguments and rebuilds them from a Bundle,
 * failing fast unless both keys exist with non-null values.
 */
package preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewFragmentArgs(
    val videoPath: String,
    val filterId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels with this app's
            // classes.
            bundle.classLoader = PreviewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("videoPath")) {
                throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
            }
            // A key stored as null passes containsKey, so null is rejected separately.
            val videoPath = bundle.getString("videoPath")
                ?: throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("filterId")) {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            val filterId = bundle.getString("filterId")
                ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
            return PreviewFragmentArgs(videoPath, filterId)
        }
    }
}
