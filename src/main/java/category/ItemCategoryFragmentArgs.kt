/*
 * Moves a category page's one argument between a Bundle and a typed object. toBundle stores the
 * category as a Serializable under "category", and fromBundle reads it back. fromBundle fails with
 * IllegalArgumentException when the key is missing or its value is null.
 */
package category

import android.os.Bundle
import androidx.navigation.NavArgs
import com.veltelix.pirates.team.dress.filter.data.model.Category

/** Arguments of a category page: the category, under "category" (MultiModePagerAdapter puts it). */
data class ItemCategoryFragmentArgs(val category: Category) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("category", category) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemCategoryFragmentArgs {
            // This is set before reading so that the serialized Category resolves through this
            // class's class loader.
            bundle.classLoader = ItemCategoryFragmentArgs::class.java.classLoader
            require(bundle.containsKey("category")) {
                "Required argument \"category\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val category = bundle.getSerializable("category") as Category?
                ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            return ItemCategoryFragmentArgs(category)
        }
    }
}
