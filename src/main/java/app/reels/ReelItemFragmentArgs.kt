/*
 * Reads the required "video" navigation argument from a Bundle into an immutable args holder.
 * fromBundle throws instead of returning when the key is absent or maps to null.
 */
package app.reels

import android.os.Bundle
import android.os.Parcelable
import com.veltelix.pirates.team.dress.filter.data.model.Video
import java.io.Serializable
import androidx.navigation.NavArgs

data class ReelItemFragmentArgs(
    val video: Video
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReelItemFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Video class when the
            // value is read.
            bundle.setClassLoader(ReelItemFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("video")) {
                throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
            }
            // The check fails only if Video implements neither Parcelable nor Serializable, and in
            // that case every call throws UnsupportedOperationException.
            val video = if (Parcelable::class.java.isAssignableFrom(Video::class.java) ||
                Serializable::class.java.isAssignableFrom(Video::class.java)
            ) {
                bundle["video"] as Video?
                    ?: throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    "${Video::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return ReelItemFragmentArgs(video)
        }
    }
}
