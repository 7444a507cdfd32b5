/*
 * Lets the user build an outfit in two steps: pick the dress or the shirt thumbnail, then pick a
 * slot and swap its image for one of that slot's alternatives. applyDataConfig must first store an
 * OptionOutfit in outfit. setOptionOutfit then fills five slots with the first URL of each
 * category and records in optionsByView which list belongs to which slot. showAlternatives looks
 * the tapped slot up in that map, remembers it as selectedImage and lays its list out over the
 * four option images, whose taps load the chosen URL into selectedImage. DispatchingClickListener
 * kinds 0 and 1 reach the same two actions from outside this class.
 */
package app.outfit2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.filter.FilterView
import app.mixed.OutfitOptionsViewBinding
import app.util.ImageLoader
import app.util.bindClick
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.OptionOutfit
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.OptionOutfit.Option
import com.veltelix.pirates.team.dress.filter.data.model.getAllItems
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView

class OutfitOptionsView(context: Context) : FilterView(context) {

    @JvmField
    val binding: OutfitOptionsViewBinding

    /**
     * Lazy because binding is assigned later in init, and an eager list would read it before that.
     * Index i of this list shows alternatives[i]: the four option images (ViewsProvider kind 0), apart
     * from the slots.
     */
    @Suppress("UNCHECKED_CAST")
    private val optionViews by lazy(ViewsProvider(this, 0) as () -> List<ImageView>)

    /**
     * Replaced as a whole on each dress or shirt choice and empty until the first one, so a slot
     * tap before that finds no list and does nothing.
     */
    private var optionsByView: Map<ImageView, List<String>?> = emptyMap()

    /**
     * Null until an OptionOutfit config arrives, so a dress or shirt tap before that leaves both
     * the slots and optionsByView empty.
     */
    var outfit: OptionOutfit? = null

    /**
     * Set by showAlternatives only when the tapped slot has two or more items. Option taps and
     * DispatchingClickListener kind 1 load their URL into whichever view this holds at tap time,
     * and it is kept across dress and shirt switches.
     */
    var selectedImage: ImageView? = null

    init {
        val layout = LayoutInflater
            .from(context)
            .inflate(R.layout.outfit_options_view, this, false)
        addView(layout)

        // Every child of the layout is required; the first missing one is reported by its resource name
        fun requireView(id: Int): View =
            androidx.viewbinding.ViewBindings.findChildViewById(layout, id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val loading = requireView(R.id.top_dress_progress_bar) as Group
        val outfitTop = requireView(R.id.imv_dress) as ImageView
        val outfitBottom = requireView(R.id.imv_bellow_shirt) as ImageView
        val outfitOptionContainer = requireView(R.id.sc_img_list_dress) as LinearLayout
        val outfitDressA = requireView(R.id.imv_pb_dress_a) as ImageView
        val outfitDressB = requireView(R.id.imv_pb_dress_b) as ImageView
        val outfitDressC = requireView(R.id.imv_pb_dress_c) as ImageView
        val outfitDressD = requireView(R.id.imv_pb_dress_d) as ImageView
        val outfitDressHead = requireView(R.id.imv_pb_dress_e) as ImageView
        val outfitDressFoot = requireView(R.id.imv_pb_dress_f) as ImageView
        val outfitDressTop = requireView(R.id.imv_pb_shirt_a) as ImageView
        val outfitDressBottom = requireView(R.id.imv_pb_shirt_b) as ImageView
        val outfitDressLeg = requireView(R.id.imv_pb_shirt_c) as ImageView
        val outfitDressContainer = requireView(R.id.imv_pb_shirt_d) as ImageView
        // The title view is only checked for presence and is not kept in the binding.
        requireView(R.id.tv_title_img_outfit_dress) as StrokedTextView

        binding = OutfitOptionsViewBinding(
            root = layout as ConstraintLayout,
            loading = loading,
            outfitTop = outfitTop,
            outfitBottom = outfitBottom,
            outfitOptionContainer = outfitOptionContainer,
            outfitDressA = outfitDressA,
            outfitDressB = outfitDressB,
            outfitDressC = outfitDressC,
            outfitDressD = outfitDressD,
            outfitDressHead = outfitDressHead,
            outfitDressFoot = outfitDressFoot,
            outfitDressTop = outfitDressTop,
            outfitDressBottom = outfitDressBottom,
            outfitDressLeg = outfitDressLeg,
            outfitDressContainer = outfitDressContainer
        )

        // The loading group stays visible and the option list stays gone until the first dress or
        // shirt choice swaps them.
        binding.loading.makeVisible()
        binding.outfitOptionContainer.makeGone()

        binding.outfitTop.bindClick { selectDress(this) }
        binding.outfitBottom.bindClick { selectShirt(this) }

        // outfitDressContainer has no list in optionsByView, so its tap does nothing.
        listOf(
            binding.outfitDressHead,
            binding.outfitDressFoot,
            binding.outfitDressTop,
            binding.outfitDressBottom,
            binding.outfitDressLeg,
            binding.outfitDressContainer,
        ).forEach { imageView ->
            imageView.setOnClickListener { showAlternatives(this, imageView) }
        }
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)

        // Any other config type stops here and leaves outfit and the thumbnails as they were.
        val newConfig = config as? OptionOutfit ?: return
        outfit = newConfig

        // Load đủ tất cả ảnh cho outfit (cả dài và ngắn)
        val allImages = newConfig.getAllItems() + listOf(
            newConfig.thumbDress,
            newConfig.thumbShirt
        )

        loadImages(allImages)

        ImageLoader.load(binding.outfitTop, newConfig.thumbDress)
        ImageLoader.load(binding.outfitBottom, newConfig.thumbShirt)
    }

    private fun setOptionOutfit(option: Option?) {
        // A null option returns before visibility changes, so the loading state stays.
        option ?: return
        binding.loading.makeGone()
        binding.outfitOptionContainer.makeVisible()
        // If outfit or its dress or shirt part is null, the map becomes empty and the slots keep
        // the images of the previous choice, because bindFirstItem is not called.
        optionsByView = when (option) {
            Option.DRESS -> outfit?.dress?.let {
                binding.outfitDressHead.bindFirstItem(it.dresses)
                binding.outfitDressFoot.bindFirstItem(it.jackets)
                binding.outfitDressTop.bindFirstItem(it.shoes)
                binding.outfitDressBottom.bindFirstItem(it.accessories)
                binding.outfitDressLeg.bindFirstItem(it.jewelry)

                mapOf(
                    binding.outfitDressHead to it.dresses,
                    binding.outfitDressFoot to it.jackets,
                    binding.outfitDressTop to it.shoes,
                    binding.outfitDressBottom to it.accessories,
                    binding.outfitDressLeg to it.jewelry
                )
            }.orEmpty()
            // The same five slots show different categories for each option. For a shirt, head
            // shows top, foot shows jackets, top shows pants, bottom shows accessories and leg
            // shows shoes. For a dress they show dresses, jackets, shoes, accessories and jewelry.
            Option.SHIRT -> outfit?.shirt?.let {
                binding.outfitDressHead.bindFirstItem(it.top)
                binding.outfitDressFoot.bindFirstItem(it.jackets)
                binding.outfitDressTop.bindFirstItem(it.pants)
                binding.outfitDressBottom.bindFirstItem(it.accessories)
                binding.outfitDressLeg.bindFirstItem(it.shoes)

                mapOf(
                    binding.outfitDressHead to it.top,
                    binding.outfitDressFoot to it.jackets,
                    binding.outfitDressTop to it.pants,
                    binding.outfitDressBottom to it.accessories,
                    binding.outfitDressLeg to it.shoes
                )
            }.orEmpty()
        }
    }

    /**
     * Clearing the drawable on a null or empty list stops an image from the previous choice from
     * staying in a slot that now has nothing.
     */
    private fun ImageView.bindFirstItem(items: List<String>?) {
        if (items.isNullOrEmpty()) {
            setImageDrawable(null)
        } else {
            ImageLoader.load(this, items.first())
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers reach these two functions without going through the
         * companion instance.
         */
        @JvmStatic
        fun selectShirt(view: OutfitOptionsView) {
            view.setOptionOutfit(Option.SHIRT)
        }

        @JvmStatic
        fun selectDress(view: OutfitOptionsView) {
            view.setOptionOutfit(Option.DRESS)
        }

        fun showAlternatives(
            view: OutfitOptionsView,
            imageView: ImageView,
        ) {
            val items = view.optionsByView[imageView]

            // Nếu không có item hoặc chỉ có 1 cái → không làm gì cả
            if (items.isNullOrEmpty() || items.size <= 1) return

            // selectedImage changes only after the size check, so a tap on a single-item slot
            // leaves the earlier target in place.
            view.selectedImage = imageView

            val alternatives = items.toList()
            // The slots keep their images and showAlternatives listeners. At most four
            // alternatives show, and the rest of the list is not displayed.
            view.optionViews.forEachIndexed { index, img ->
                if (index < alternatives.size) {
                    val url = alternatives[index]
                    img.makeVisible()
                    ImageLoader.load(img, url)
                    // The listener reads selectedImage when it is tapped and does not capture
                    // imageView.
                    img.setOnClickListener { view.selectedImage?.let { ImageLoader.load(it, url) } }
                } else {
                    img.makeInvisible()
                    img.setOnClickListener(null)
                }
            }
        }
    }
}
