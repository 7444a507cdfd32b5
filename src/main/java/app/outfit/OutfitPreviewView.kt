/*
 * Shows a model picture with a dress, shirt, shoe and jacket picture and lets the user cycle each
 * category with a previous and next button. Construction inflates the layout and checks that every
 * view exists; applyDataConfig then fills the four lists, hands all items to loadImages, loads the
 * model and wires the eight buttons to ItemCycleClickListener; updateLabels shows the item at each
 * current index. The lists are lateinit, so updateLabels or a click before a DressJess config
 * arrives throws UninitializedPropertyAccessException.
 */
package app.outfit

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.filter.FilterView
import app.util.ImageLoader
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import ui.binding.OutfitPreviewBinding

class OutfitPreviewView @JvmOverloads constructor(context: Context) :
    FilterView(context, null, 0) {
    lateinit var dresses: List<String>

    lateinit var shirts: List<String>

    lateinit var shoes: List<String>

    /**
     * The jacket cycle has one more step than the config's jackets, ending on the placeholders
     * entry: two jackets give size 3, and index 2 is the placeholder.
     */
    lateinit var jackets: ArrayList<String>

    /**
     * Indices start at 0 and are not reset by a new config; updateLabels skips an out-of-range
     * index, and the next click's modulo brings it back into range.
     */
    @JvmField
    var dressIndex: Int = 0

    @JvmField
    var shirtIndex: Int = 0

    @JvmField
    var shoeIndex: Int = 0

    @JvmField
    var jacketIndex: Int = 0

    @JvmField
    val binding: OutfitPreviewBinding

    init {
        // Inflated without attaching, then added explicitly, so root is the inflated view itself.
        val root = layoutInflater.inflate(2131558555, this, false)
        addView(root)

        // Fails on the first view that the inflated layout lacks.
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // A missing child makes findChildViewById return null, and the elvis branch then throws
        // through missingView, whose Nothing return type lets it stand in as a value.
        val frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362217) as FrameLayout?
            ?: missingView(2131362217)
        val shoePrevButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362379) as AppCompatImageView?
            ?: missingView(2131362379)
        val dressPrevButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362380) as AppCompatImageView?
            ?: missingView(2131362380)
        val shirtPrevButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362381) as AppCompatImageView?
            ?: missingView(2131362381)
        val jacketPrevButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362382) as AppCompatImageView?
            ?: missingView(2131362382)
        val shoeNextButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362383) as AppCompatImageView?
            ?: missingView(2131362383)
        val dressNextButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362384) as AppCompatImageView?
            ?: missingView(2131362384)
        val shirtNextButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362385) as AppCompatImageView?
            ?: missingView(2131362385)
        val jacketNextButton = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362386) as AppCompatImageView?
            ?: missingView(2131362386)
        val dressImage = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362394) as ImageView?
            ?: missingView(2131362394)
        val jacketImage = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362403) as ImageView?
            ?: missingView(2131362403)
        val modelImage = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362407) as ImageView?
            ?: missingView(2131362407)
        val shirtImage = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362418) as ImageView?
            ?: missingView(2131362418)
        val shoeImage = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362419) as ImageView?
            ?: missingView(2131362419)

        // The cast throws if the layout's root is not a ConstraintLayout.
        this.binding = OutfitPreviewBinding(
            root as ConstraintLayout, frameLayout,
            shoePrevButton, dressPrevButton, shirtPrevButton, jacketPrevButton,
            shoeNextButton, dressNextButton, shirtNextButton, jacketNextButton,
            dressImage, jacketImage, modelImage, shirtImage, shoeImage
        )
    }

    public override suspend fun applyDataConfig(g: FilterConfig) {
        super.applyDataConfig(g)
        // Any other config type leaves the lists uninitialized and the buttons without listeners.
        if (g !is FilterConfig.DressJess) {
            return
        }
        val dressConfig: FilterConfig.DressJess = g

        this.dresses = dressConfig.dresses
        this.shirts = dressConfig.shirts
        this.shoes = dressConfig.shoes
        this.jackets = ArrayList<String>(dressConfig.jackets).apply {
            addAll(placeholders)
        }
        // Items are gathered in the order jackets, shoes, shirts, dresses, then the model, with
        // the jacket placeholder included.
        val items: MutableList<String> = ArrayList<String>(
            this.jackets + (this.shoes + (this.shirts + this.dresses)) + dressConfig.model
        )
        this.loadImages(items)
        // The model is loaded only here, so cycling never reloads it.
        ImageLoader.load(this.binding.modelImage, dressConfig.model)
        // Shows the items at the current indices, which are index 0 on the first config.
        updateLabels()

        // Action numbers must match ItemCycleClickListener's branches; setting them again on a
        // later config replaces the earlier listeners.
        this.binding.jacketPrevButton.setOnClickListener(ItemCycleClickListener(this, 0))

        this.binding.jacketNextButton.setOnClickListener(ItemCycleClickListener(this, 1))

        this.binding.shirtPrevButton.setOnClickListener(ItemCycleClickListener(this, 2))

        this.binding.shirtNextButton.setOnClickListener(ItemCycleClickListener(this, 3))

        this.binding.dressPrevButton.setOnClickListener(ItemCycleClickListener(this, 4))

        this.binding.dressNextButton.setOnClickListener(ItemCycleClickListener(this, 5))

        this.binding.shoePrevButton.setOnClickListener(ItemCycleClickListener(this, 6))

        this.binding.shoeNextButton.setOnClickListener(ItemCycleClickListener(this, 7))

    }

    fun updateLabels() {
        // getOrNull leaves an image unchanged rather than throwing when its list is empty or its
        // index is stale.
        this.dresses.getOrNull(this.dressIndex)?.let { load ->
            ImageLoader.load(
                this.binding.dressImage,
                load
            )
        }
        this.shirts.getOrNull(this.shirtIndex)?.let { load ->
            ImageLoader.load(
                this.binding.shirtImage,
                load
            )
        }
        this.shoes.getOrNull(this.shoeIndex)?.let { load ->
            ImageLoader.load(
                this.binding.shoeImage,
                load
            )
        }
        this.jackets.getOrNull(this.jacketIndex)?.let { load ->
            ImageLoader.load(
                this.binding.jacketImage,
                load
            )
        }
    }

    companion object {
        /**
         * One shared list, appended to every jacket list.
         */
        @JvmField
        val placeholders: List<String> = listOf("")
    }
}
