/*
 * Holds the one required navigation argument of the detail library screen and rebuilds it from a
 * Bundle. fromBundle succeeds only when the videoLocal key is present, VideoLocal is Parcelable or
 * Serializable, and the stored value is not null; each other case throws its own exception.
 */
package app.video.save

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import java.io.Serializable

data class DetailLibraryFragmentArgs(val videoLocal: VideoLocal) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailLibraryFragmentArgs {
            // The class loader is set before reading so that a parcelled VideoLocal can be rebuilt
            // with the app's own classes.
            bundle.setClassLoader(DetailLibraryFragmentArgs::class.java.getClassLoader())
            val containsKey = bundle.containsKey("videoLocal")
            return if (containsKey) {
                // This check depends only on the interfaces VideoLocal implements. If it has
                // neither, the key's presence does not help and UnsupportedOperationException is
                // thrown.
                if (Parcelable::class.java.isAssignableFrom(VideoLocal::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoLocal::class.java)) {
                    val videoLocal = bundle.get("videoLocal") as VideoLocal?
                        ?: throw IllegalArgumentException("Argument \"videoLocal\" is marked as non-null but was passed a null value.")
                    DetailLibraryFragmentArgs(videoLocal)
                } else {
                    throw UnsupportedOperationException(VideoLocal::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoLocal\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
