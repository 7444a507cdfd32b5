/*
 * Drives an outfit panel that first offers a dress-or-shirt choice through two thumbnail tiles.
 * applyDataConfig stores the outfit config, preloads the thumbnails and all item lists, and fills
 * those tiles. Picking one hides the chooser and adds the matching category layout, whose tiles
 * are bound to their lists. Tapping a category tile shuffles random images of that category on the
 * tile for five seconds. loadJobs keeps one shuffle per tile and is shared between showImages and
 * its coroutine.
 */
package app.filter.tasks

import android.content.Context
import android.widget.ImageView
import app.filter.FilterView
import app.util.bindTo
import app.util.loadUrl
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClick
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.OptionOutfit
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.OptionOutfit.Option
import com.veltelix.pirates.team.dress.filter.data.model.getAllItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ui.binding.DressBinding
import ui.binding.OutfitBinding
import ui.binding.ShirtBinding
import java.util.LinkedHashMap

class OutfitPanel(context: Context) : FilterView(context, null, 0) {

    private var optionOutfit: OptionOutfit? = null
    private val binding: OutfitBinding = OutfitBinding.inflate(layoutInflater, this, true)
    /**
     * Both sub-layouts are inflated only on first use and without being attached, so
     * setOptionOutfit alone decides which one joins the panel.
     */
    private val bindingShirt: ShirtBinding by lazy {
        ShirtBinding.inflate(layoutInflater, this, false)
    }
    private val bindingDress: DressBinding by lazy {
        DressBinding.inflate(layoutInflater, this, false)
    }

    init {
        binding.layoutOption.makeVisible()
        binding.imageViewDress.setOnClick { selectDress() }
        binding.imageViewShirt.setOnClick { selectShirt() }
    }

    /**
     * A null option is ignored. When a list is null, bindTo is skipped for that tile, but the
     * click is still set; the click then returns at once in its apply function.
     */
    private fun setOptionOutfit(option: Option?) {
        if (option == null) return
        binding.layoutOption.makeGone()
        if (option == Option.DRESS) {
            addView(bindingDress.root)
            bindingDress.imageViewBags.setOnClick { applyDressBags() }
            bindingDress.imageViewDresses.setOnClick { applyDressDresses() }
            bindingDress.imageViewJewelry.setOnClick { applyDressJewelry() }
            bindingDress.imageViewHats.setOnClick { applyDressHats() }
            bindingDress.imageViewHairs.setOnClick { applyDressHairs() }
            bindingDress.imageViewExtras.setOnClick { applyDressExtras() }
            bindingDress.imageViewShoes.setOnClick { applyDressShoes() }
            optionOutfit?.dress?.let {
                it.bags?.bindTo(bindingDress.imageViewBags)
                it.dresses?.bindTo(bindingDress.imageViewDresses)
                it.jewelry?.bindTo(bindingDress.imageViewJewelry)
                it.hats?.bindTo(bindingDress.imageViewHats)
                it.hairs?.bindTo(bindingDress.imageViewHairs)
                it.extras?.bindTo(bindingDress.imageViewExtras)
                it.shoes?.bindTo(bindingDress.imageViewShoes)
            }
        } else {
            addView(bindingShirt.root)
            bindingShirt.imageViewBags.setOnClick { applyShirtBags() }
            bindingShirt.imageViewExtras.setOnClick { applyShirtExtras() }
            bindingShirt.imageViewJewelry.setOnClick { applyShirtJewelry() }
            bindingShirt.imageViewHats.setOnClick { applyShirtHats() }
            bindingShirt.imageViewHairs.setOnClick { applyShirtHairs() }
            bindingShirt.imageViewPants.setOnClick { applyShirtPants() }
            bindingShirt.imageViewShirts.setOnClick { applyShirtShirts() }
            bindingShirt.imageViewShoes.setOnClick { applyShirtShoes() }
            optionOutfit?.shirt?.let {
                it.bags?.bindTo(bindingShirt.imageViewBags)
                it.extras?.bindTo(bindingShirt.imageViewExtras)
                it.jewelry?.bindTo(bindingShirt.imageViewJewelry)
                it.hats?.bindTo(bindingShirt.imageViewHats)
                it.hairs?.bindTo(bindingShirt.imageViewHairs)
                it.pants?.bindTo(bindingShirt.imageViewPants)
                it.shirts?.bindTo(bindingShirt.imageViewShirts)
                it.shoes?.bindTo(bindingShirt.imageViewShoes)
            }
        }
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        // This is an unchecked cast, so it throws ClassCastException when another config type is
        // passed. The keyboard panel ignores a wrong type instead.
        val optionOutfit = config as OptionOutfit
        this.optionOutfit = optionOutfit
        // The two thumbnails go into the same preload call as every item list returned by
        // getAllItems().
        val allData = optionOutfit.run {
            listOf(thumbDress, thumbShirt) + getAllItems()
        }
        loadImages(allData)
        binding.imageViewDress.loadUrl(optionOutfit.thumbDress)
        binding.imageViewShirt.loadUrl(optionOutfit.thumbShirt)
    }

    /**
     * Keyed by the tile being shuffled. An entry is removed when its loop ends normally. A
     * cancelled job can stay in the map, but its isActive is then false, so it does not block a
     * new shuffle.
     */
    private val loadJobs = LinkedHashMap<ImageView, Job>()

    // Cycles random images of the list on the view for five seconds
    fun showImages(list: List<String>, view: ImageView) {
        // A tap while this tile's shuffle is still active is ignored, so repeated taps neither
        // start a second loop nor extend the five seconds.
        val lastJob = loadJobs[view]
        if (lastJob?.isActive == true) return
        val endTime = System.currentTimeMillis() + 5000L
        // distinct() gives each URL the same chance. For example, [a, a, b] would otherwise pick a
        // two times in three. With 80 ms per frame, a full run swaps about 62 images in 5000 ms,
        // and the last image chosen stays on the tile.
        val images = list.distinct()
        loadJobs[view] = launchInViewScope {
            // The loop also ends early once the panel stops running.
            while (running && System.currentTimeMillis() < endTime) {
                if (dataConfig != null) {
                    if (images.isNotEmpty()) {
                        view.loadUrl(images.random())
                    }
                    delay(80L)
                }
            }
            loadJobs.remove(view)
        }
    }

    /**
     * Each apply function returns without action when there is no config, no shirt or dress
     * section, or no list for that category. Otherwise it shuffles that list on its own tile.
     */
    fun applyShirtBags() {
        showImages(optionOutfit?.shirt?.bags ?: return, bindingShirt.imageViewBags)
    }

    fun applyShirtExtras() {
        showImages(optionOutfit?.shirt?.extras ?: return, bindingShirt.imageViewExtras)
    }

    fun applyShirtJewelry() {
        showImages(optionOutfit?.shirt?.jewelry ?: return, bindingShirt.imageViewJewelry)
    }

    fun applyShirtHats() {
        showImages(optionOutfit?.shirt?.hats ?: return, bindingShirt.imageViewHats)
    }

    fun applyShirtHairs() {
        showImages(optionOutfit?.shirt?.hairs ?: return, bindingShirt.imageViewHairs)
    }

    fun applyShirtPants() {
        showImages(optionOutfit?.shirt?.pants ?: return, bindingShirt.imageViewPants)
    }

    fun applyShirtShirts() {
        showImages(optionOutfit?.shirt?.shirts ?: return, bindingShirt.imageViewShirts)
    }

    fun applyShirtShoes() {
        showImages(optionOutfit?.shirt?.shoes ?: return, bindingShirt.imageViewShoes)
    }

    fun applyDressBags() {
        showImages(optionOutfit?.dress?.bags ?: return, bindingDress.imageViewBags)
    }

    fun applyDressExtras() {
        showImages(optionOutfit?.dress?.extras ?: return, bindingDress.imageViewExtras)
    }

    fun applyDressDresses() {
        showImages(optionOutfit?.dress?.dresses ?: return, bindingDress.imageViewDresses)
    }

    fun applyDressJewelry() {
        showImages(optionOutfit?.dress?.jewelry ?: return, bindingDress.imageViewJewelry)
    }

    fun applyDressHats() {
        showImages(optionOutfit?.dress?.hats ?: return, bindingDress.imageViewHats)
    }

    fun applyDressHairs() {
        showImages(optionOutfit?.dress?.hairs ?: return, bindingDress.imageViewHairs)
    }

    fun applyDressShoes() {
        showImages(optionOutfit?.dress?.shoes ?: return, bindingDress.imageViewShoes)
    }

    /**
     * The chooser is hidden after the first pick, but each call adds the chosen layout's root to
     * this panel again.
     */
    fun selectDress() = setOptionOutfit(Option.DRESS)

    fun selectShirt() = setOptionOutfit(Option.SHIRT)
}
