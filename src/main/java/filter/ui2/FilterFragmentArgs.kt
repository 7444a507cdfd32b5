/*
 * Builds typed navigation arguments from a Bundle, requiring a non-null "filter" entry.
 */
package filter.ui2

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.veltelix.pirates.team.dress.filter.data.model.Filter

import java.io.Serializable

data class FilterFragmentArgs(
    val filter: Filter
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            // Setting the class loader lets the stored Filter be unmarshalled with this app's
            // classes.
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            val filter: Filter? = if (bundle.containsKey("filter")) {
                // The type check runs at runtime, so a Filter that is neither Parcelable nor
                // Serializable fails here even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) ||
                    Serializable::class.java.isAssignableFrom(Filter::class.java)
                ) {
                    bundle.get("filter") as Filter?
                } else {
                    throw UnsupportedOperationException(
                        "${Filter::class.java.name} must implement Parcelable or " +
                            "Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key is an error because the argument has no default.
                throw IllegalArgumentException(
                    "Required argument \"filter\" is missing and does not have an android:defaultValue"
                )
            }
            // A key that is present but holds null gets past the checks above and is rejected
            // here.
            return FilterFragmentArgs(
                filter ?: throw IllegalArgumentException(
                    "Argument \"filter\" is marked as non-null but was passed a null value."
                )
            )
        }
    }
}
