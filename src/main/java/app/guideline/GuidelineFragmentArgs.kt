/*
 * Holds the navigation argument for the guideline screen and rebuilds it from a Bundle, where a
 * non-null video entry is required.
 */
package app.guideline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.veltelix.pirates.team.dress.filter.data.model.Video
import java.io.Serializable

data class GuidelineFragmentArgs(val video: Video) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GuidelineFragmentArgs {
      // The class loader must be set before reading so the bundle can unmarshal the Video class.
      bundle.setClassLoader(GuidelineFragmentArgs::class.java.getClassLoader())
      val video : Video?
      if (bundle.containsKey("video")) {
        // This is checked at runtime because a Bundle can only carry the value as a parcelable or
        // serializable object; any other type fails before the read.
        if (Parcelable::class.java.isAssignableFrom(Video::class.java) ||
            Serializable::class.java.isAssignableFrom(Video::class.java)) {
          video = bundle.get("video") as Video?
        } else {
          throw UnsupportedOperationException(Video::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (video == null) {
          throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default value exists, so a missing key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
      }
      return GuidelineFragmentArgs(video)
    }
  }
}
