/*
 * Carries the camera screen's one required navigation argument, filterId, in a Bundle under the
 * key "filterId". fromBundle throws IllegalArgumentException when the key is missing or holds
 * null, so a built instance always has an id.
 */
package app.camera.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraFragmentArgs(
    val filterId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("filterId", this.filterId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            val __filterId : String?
            if (bundle.containsKey("filterId")) {
                // getString returns null both for a stored null and for a non-String value under
                // the key, and either case throws below.
                __filterId = bundle.getString("filterId")
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            return CameraFragmentArgs(__filterId)
        }
    }
}
