/*
 * Reads the screen's required, non-null Sound argument from a Bundle under the key "sound". It
 * throws IllegalArgumentException when the key is absent or its value is null, and
 * UnsupportedOperationException when Sound is neither Parcelable nor Serializable.
 */
package app.sound.selection

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import java.io.Serializable

data class SoundFragmentArgs(val sound: Sound) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoundFragmentArgs {
            // Sets the bundle's class loader so the parcelled Sound can be unmarshalled.
            bundle.setClassLoader(SoundFragmentArgs::class.java.getClassLoader())
            if (!bundle.containsKey("sound")) {
                throw IllegalArgumentException("Required argument \"sound\" is missing and does not have an android:defaultValue")
            } else {
                val sound: Sound?
                if (Parcelable::class.java.isAssignableFrom(Sound::class.java) || Serializable::class.java.isAssignableFrom(Sound::class.java)) {
                    // bundle.get is untyped, so a value of another type throws ClassCastException
                    // here.
                    sound = bundle.get("sound") as Sound?
                    if (sound == null) {
                        throw IllegalArgumentException("Argument \"sound\" is marked as non-null but was passed a null value.")
                    } else {
                        return SoundFragmentArgs(sound)
                    }
                } else {
                    throw UnsupportedOperationException(Sound::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
