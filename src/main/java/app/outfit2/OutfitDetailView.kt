/*
 * Shows one outfit as five part images and, on a tap, cycles a part's image through every URL of
 * its list. applyDataConfig stores an OptionOutfit, asks the base view to load all its items and
 * puts the first URL of each list into its slot. The tap handlers read selectedOutfit at tap time,
 * so a tap before any config gets an empty list and its job ends at once. pendingJobs keeps one
 * cycling job per image view, and a tap while that view's job runs is ignored.
 */
package app.outfit2

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.OutfitDetailViewBinding
import app.filter.FilterView
import app.util.ImageLoader
import app.util.bindClick
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.OptionOutfit
import com.veltelix.pirates.team.dress.filter.data.model.getAllItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * After this many milliseconds no new pass starts, but a pass already begun runs to its end: with
 * three URLs at 500 ms each, passes start at 0, 1.5, 3.0 and 4.5 s, so the last image changes at
 * about 5.5 s and the job ends near 6 s.
 */
private const val TIME_WAIT_IMAGE = 5000L

class OutfitDetailView(context: Context) : FilterView(context) {

    val binding: OutfitDetailViewBinding

    /**
     * A finished job stays in this map until the next tap on the same view replaces it, and only
     * an active job blocks a new one.
     */
    val pendingJobs = mutableMapOf<ImageView, Job>()

    var selectedOutfit: OptionOutfit? = null

    init {
        val layout = layoutInflater.inflate(R.layout.outfit_detail_view, this, false)
        addView(layout)

        // Every child of the layout is required; the first missing one is reported by its resource name
        fun requireView(id: Int): View =
            androidx.viewbinding.ViewBindings.findChildViewById(layout, id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // The two guidelines are only checked for presence and are not kept in the binding.
        requireView(R.id.gl_begin) as Guideline
        requireView(R.id.gl_end) as Guideline
        val bags = requireView(R.id.return_icon_g) as ImageView
        val img = requireView(R.id.return_icon_p) as ImageView
        val ivBack = requireView(R.id.return_icon_j) as ImageView
        val shoe = requireView(R.id.return_icon_i) as ImageView
        val top = requireView(R.id.return_icon_e) as ImageView

        binding = OutfitDetailViewBinding(
            root = layout as ConstraintLayout,
            bags = bags,
            img = img,
            ivBack = ivBack,
            shoe = shoe,
            top = top,
        )

        // ivBack cycles the pants list and img the accessories list, while top, bags and shoe
        // cycle the lists of the same name.
        binding.top.bindClick { flashItems(selectedOutfit?.dress?.top.orEmpty(), binding.top) }
        binding.bags.bindClick { flashItems(selectedOutfit?.dress?.bags.orEmpty(), binding.bags) }
        binding.ivBack.bindClick { flashItems(selectedOutfit?.dress?.pants.orEmpty(), binding.ivBack) }
        binding.shoe.bindClick { flashItems(selectedOutfit?.dress?.shoes.orEmpty(), binding.shoe) }
        binding.img.bindClick { flashItems(selectedOutfit?.dress?.accessories.orEmpty(), binding.img) }
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)

        // Any other config type stops here and keeps the previous selectedOutfit and images.
        val newConfig = config as? OptionOutfit ?: return
        selectedOutfit = newConfig
        loadImages(newConfig.getAllItems())

        ImageLoader.load(binding.top, selectedOutfit?.dress?.top?.firstOrNull().orEmpty())
        ImageLoader.load(binding.bags, selectedOutfit?.dress?.bags?.firstOrNull().orEmpty())
        ImageLoader.load(binding.ivBack, selectedOutfit?.dress?.pants?.firstOrNull().orEmpty())
        ImageLoader.load(binding.shoe, selectedOutfit?.dress?.shoes?.firstOrNull().orEmpty())
        ImageLoader.load(binding.img, selectedOutfit?.dress?.accessories?.firstOrNull().orEmpty())
    }

    fun flashItems(
        items: List<String>,
        imageView: ImageView
    ) {
        // Leave a still running task for this ImageView alone
        val running = pendingJobs[imageView]
        if (running != null && running.isActive) return

        val deadline = System.currentTimeMillis() + TIME_WAIT_IMAGE
        // candidates is a copy taken at tap time, so the loop keeps the list it started with.
        val candidates = items.toList()
        pendingJobs[imageView] = launchInViewScope {
            while (candidates.isNotEmpty() && isActive && System.currentTimeMillis() < deadline) {
                for (url in candidates) {
                    // On cancellation the pass ends at the next URL and skips the rest, and the
                    // delay call also stops on cancellation.
                    if (!isActive) break

                    ImageLoader.load(imageView, url)
                    delay(500)
                }
            }
        }
    }
}
