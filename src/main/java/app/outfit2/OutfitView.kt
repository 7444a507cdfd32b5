/*
 * Shows an outfit card that first offers a choice between dress and shirt, then swaps in the
 * chosen layout, which has one image view per clothing part. applyDataConfig stores the outfit in
 * selectedOutfit and fills the two choice thumbnails. Tapping a thumbnail runs setOptionOutfit,
 * which hides the choice group, attaches the dress or shirt layout and wires its taps. Tapping a
 * part starts loadItemImage, which cycles random images from that part's list for five seconds,
 * and loadingJobs keeps one running cycle per view. The jacket toggle shows or hides the jacket
 * view of the layout chosen last.
 */
package app.outfit2

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.binding.ViewOutfitDressBinding
import app.binding.ViewOutfitShirtBinding
import app.filter.FilterView
import app.mixed.ComponentHolder2
import app.util.loadImage
import app.util.loadPreview
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClick
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig.OptionOutfit.Option
import com.veltelix.pirates.team.dress.filter.data.model.getAllItems
import com.veltelix.pirates.team.dress.filter.ui.widget.StrokedTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Built in code only: the constructor passes a null attribute set and a zero style to FilterView.
 */
class OutfitView(context: Context) : FilterView(context, null, 0) {
    /**
     * True means the jacket is hidden. It starts false, so the jacket shows first, and
     * onJacketToggleTapped flips it.
     */
    private var jacketOn = false
    /**
     * Null until applyDataConfig runs, so until then every part tap gets an empty list and no
     * previews load.
     */
    var selectedOutfit: FilterConfig.OptionOutfit? = null
    /**
     * These two point at the jacket view and toggle icon of the layout that setOptionOutfit
     * attached last. Both are null before any choice, so a toggle then only flips jacketOn.
     */
    private var jacketImage: ImageView? = null
    private var jacketToggleIcon: ImageView? = null
    /**
     * Holds at most one entry per view; while that view's job is active, further taps on it do
     * nothing.
     */
    val loadingJobs = mutableMapOf<ImageView, Job>()

    /**
     * Holds the chooser group and the two thumbnail views: tapping pending picks the dress,
     * tapping helper picks the shirt.
     */
    private val binding: ComponentHolder2<Group, ImageView, ImageView>
    val dressBinding: ViewOutfitDressBinding
    val shirtBinding: ViewOutfitShirtBinding

    init {
        // Inflated without attaching, so addView below adds the root exactly once.
        val root = layoutInflater.inflate(2131558557, this, false)
        addView(root)
        val state = root.lookup<Group>(2131362246)
        val dressThumb = root.lookup<ImageView>(2131362392)
        val shirtThumb = root.lookup<ImageView>(2131362393)
        root.lookup<StrokedTextView>(2131363088)
        // The cast throws at construction if the layout root is not a ConstraintLayout.
        binding = ComponentHolder2(root as ConstraintLayout, state, shirtThumb, dressThumb, 20)

        // The dress and shirt layouts are inflated up front with no parent and stay detached until
        // setOptionOutfit adds one of them.
        val dressRoot = layoutInflater.inflate(2131558625, null, false)
        val dressAccessories = dressRoot.lookup<ImageView>(2131362226)
        val dressDresses = dressRoot.lookup<ImageView>(2131362227)
        val dressEarrings = dressRoot.lookup<ImageView>(2131362228)
        val dressJacket = dressRoot.lookup<ImageView>(2131362229)
        val dressNecklaces = dressRoot.lookup<ImageView>(2131362230)
        val dressShoes = dressRoot.lookup<ImageView>(2131362233)
        dressRoot.lookup<Guideline>(2131362257)
        dressRoot.lookup<Guideline>(2131362259)
        dressRoot.lookup<Guideline>(2131362260)
        dressRoot.lookup<Guideline>(2131362261)
        dressRoot.lookup<Guideline>(2131362263)
        dressRoot.lookup<Guideline>(2131362264)
        dressRoot.lookup<Guideline>(2131362265)
        dressRoot.lookup<Guideline>(2131362266)
        val dressToggle = dressRoot.lookup<ImageView>(2131363117)
        dressBinding = ViewOutfitDressBinding(
            dressRoot as ConstraintLayout,
            dressAccessories,
            dressDresses,
            dressEarrings,
            dressJacket,
            dressNecklaces,
            dressShoes,
            dressToggle)

        val shirtRoot = layoutInflater.inflate(2131558638, null, false)
        val shirtAccessories = shirtRoot.lookup<ImageView>(2131362226)
        val shirtEarrings = shirtRoot.lookup<ImageView>(2131362228)
        val shirtJacket = shirtRoot.lookup<ImageView>(2131362229)
        val shirtNecklaces = shirtRoot.lookup<ImageView>(2131362230)
        val shirtPants = shirtRoot.lookup<ImageView>(2131362231)
        val shirtShirts = shirtRoot.lookup<ImageView>(2131362232)
        val shirtShoes = shirtRoot.lookup<ImageView>(2131362233)
        shirtRoot.lookup<Guideline>(2131362257)
        shirtRoot.lookup<Guideline>(2131362259)
        shirtRoot.lookup<Guideline>(2131362260)
        shirtRoot.lookup<Guideline>(2131362261)
        shirtRoot.lookup<Guideline>(2131362263)
        shirtRoot.lookup<Guideline>(2131362264)
        shirtRoot.lookup<Guideline>(2131362265)
        shirtRoot.lookup<Guideline>(2131362266)
        val shirtToggle = shirtRoot.lookup<ImageView>(2131363117)
        shirtBinding = ViewOutfitShirtBinding(
            shirtRoot as ConstraintLayout,
            shirtAccessories,
            shirtEarrings,
            shirtJacket,
            shirtNecklaces,
            shirtPants,
            shirtShirts,
            shirtShoes,
            shirtToggle)

        // The chooser group starts visible, and setOptionOutfit hides it once a choice is made.
        binding.state.makeVisible()
        // Passing this routes the tap through selectDressOption or selectShirtOption, which call
        // setOptionOutfit on the given view.
        binding.pending.setOnClick { selectDressOption(this) }
        binding.helper.setOnClick { selectShirtOption(this) }
    }

    fun selectShirtOption(view: OutfitView) {
        view.setOptionOutfit(Option.SHIRT)
    }

    fun selectDressOption(view: OutfitView) {
        view.setOptionOutfit(Option.DRESS)
    }

    /**
     * A null option returns and leaves the chooser showing.
     */
    private fun setOptionOutfit(option: Option?) {
        if (option == null) return
        binding.state.makeGone()
        // Only DRESS takes this branch; any other option, SHIRT included, gets the shirt layout.
        if (option == Option.DRESS) {
            addView(dressBinding.root)
            // Each part tap reads its list from selectedOutfit at tap time, so after a later
            // applyDataConfig the next tap cycles the new outfit's images.
            dressBinding.jacketToggle.setOnClickListener { onJacketToggleTapped(this) }
            dressBinding.jacket.setOnClick { loadItemImage(selectedOutfit?.dress?.jackets ?: emptyList(), dressBinding.jacket) }
            dressBinding.earrings.setOnClick { loadItemImage(selectedOutfit?.dress?.earrings ?: emptyList(), dressBinding.earrings) }
            dressBinding.necklaces.setOnClick { loadItemImage(selectedOutfit?.dress?.necklaces ?: emptyList(), dressBinding.necklaces) }
            dressBinding.accessories.setOnClick { loadItemImage(selectedOutfit?.dress?.accessories ?: emptyList(), dressBinding.accessories) }
            dressBinding.shoes.setOnClick { loadItemImage(selectedOutfit?.dress?.shoes ?: emptyList(), dressBinding.shoes) }
            dressBinding.dresses.setOnClick { loadItemImage(selectedOutfit?.dress?.dresses ?: emptyList(), dressBinding.dresses) }

            // Stored so that setToggleJacket acts on this layout's jacket and icon.
            jacketImage = dressBinding.jacket
            jacketToggleIcon = dressBinding.jacketToggle

            // With no outfit or dress, every preview is skipped and the views keep what they
            // showed.
            val dress = selectedOutfit?.dress
            dress?.jackets?.let { loadPreview(it, dressBinding.jacket) }
            dress?.earrings?.let { loadPreview(it, dressBinding.earrings) }
            dress?.necklaces?.let { loadPreview(it, dressBinding.necklaces) }
            dress?.accessories?.let { loadPreview(it, dressBinding.accessories) }
            dress?.shoes?.let { loadPreview(it, dressBinding.shoes) }
            dress?.dresses?.let { loadPreview(it, dressBinding.dresses) }
        } else {
            addView(shirtBinding.root)
            shirtBinding.jacketToggle.setOnClickListener { onJacketToggleTapped(this) }
            shirtBinding.jacket.setOnClick { loadItemImage(selectedOutfit?.shirt?.jackets ?: emptyList(), shirtBinding.jacket) }
            shirtBinding.shirts.setOnClick { loadItemImage(selectedOutfit?.shirt?.shirts ?: emptyList(), shirtBinding.shirts) }
            shirtBinding.earrings.setOnClick { loadItemImage(selectedOutfit?.shirt?.earrings ?: emptyList(), shirtBinding.earrings) }
            shirtBinding.necklaces.setOnClick { loadItemImage(selectedOutfit?.shirt?.necklaces ?: emptyList(), shirtBinding.necklaces) }
            shirtBinding.pants.setOnClick { loadItemImage(selectedOutfit?.shirt?.pants ?: emptyList(), shirtBinding.pants) }
            shirtBinding.accessories.setOnClick { loadItemImage(selectedOutfit?.shirt?.accessories ?: emptyList(), shirtBinding.accessories) }
            shirtBinding.shoes.setOnClick { loadItemImage(selectedOutfit?.shirt?.shoes ?: emptyList(), shirtBinding.shoes) }

            jacketImage = shirtBinding.jacket
            jacketToggleIcon = shirtBinding.jacketToggle

            val shirt = selectedOutfit?.shirt
            shirt?.jackets?.let { loadPreview(it, shirtBinding.jacket) }
            shirt?.shirts?.let { loadPreview(it, shirtBinding.shirts) }
            shirt?.earrings?.let { loadPreview(it, shirtBinding.earrings) }
            shirt?.necklaces?.let { loadPreview(it, shirtBinding.necklaces) }
            shirt?.pants?.let { loadPreview(it, shirtBinding.pants) }
            shirt?.accessories?.let { loadPreview(it, shirtBinding.accessories) }
            shirt?.shoes?.let { loadPreview(it, shirtBinding.shoes) }
        }
    }

    /**
     * Flips the stored state, so the first tap sets jacketOn to true.
     */
    fun onJacketToggleTapped(view: OutfitView) {
        view.setToggleJacket(!view.jacketOn)
    }

    /**
     * Example: with jacketOn false, a tap gives on = true, so the jacket becomes INVISIBLE, which
     * keeps its layout space, and the icon switches to the first resource. A second tap restores
     * VISIBLE and the other icon.
     */
    private fun setToggleJacket(on: Boolean) {
        jacketOn = on
        jacketImage?.visibility = when {
            !on -> View.VISIBLE
            else -> View.INVISIBLE
        }
        jacketToggleIcon?.setImageResource(when {
            on -> 2131231286
            else -> 2131231287
        })
    }

    // Finds a required child view of the binding layout, failing like generated view bindings do.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.lookup(id: Int): T =
        (androidx.viewbinding.ViewBindings.findChildViewById(this, id) as T?)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Runs the base handling first, then requires an OptionOutfit; any other FilterConfig makes
     * the cast throw ClassCastException.
     */
    override suspend fun applyDataConfig(filterConfig: FilterConfig) {
        super.applyDataConfig(filterConfig)
        val outfit = filterConfig as FilterConfig.OptionOutfit
        selectedOutfit = outfit
        // Every item of the outfit plus both thumbnails go to loadImages in one list.
        val allItems = outfit.getAllItems() + listOf(outfit.thumbDress, outfit.thumbShirt)
        loadImages(allItems)
        // The dress thumbnail goes on the view that selects the dress, and the shirt thumbnail on
        // the view that selects the shirt.
        binding.pending.loadImage(outfit.thumbDress)
        binding.helper.loadImage(outfit.thumbShirt)
    }

    fun loadItemImage(images: List<String>, imageView: ImageView) {
        // A view whose cycle is still active ignores the tap; a finished, cancelled or absent job
        // lets a new cycle start.
        val existingJob = loadingJobs[imageView]
        if (existingJob?.isActive == true) {
            return
        }

        val startTime = System.currentTimeMillis()
        // Example: a tap at t = 1000 ms cycles until 6000 ms, which is about 62 frames of 80 ms
        // each if the loads take no time.
        val endTime = startTime + 5000
        // Copies the images into a snapshot, so changes to the caller's list don't reach the
        // running cycle.
        val imagesList = images.toList()

        // Cycles random images into the view until the deadline passes.
        val job = launchInViewScope {
            // The loop stops early once running is false. A frame loads an image only when
            // dataConfig is set, and every frame waits 80 ms.
            while (running && System.currentTimeMillis() < endTime) {
                if (dataConfig != null) {
                    if (imagesList.isNotEmpty()) {
                        imageView.loadImage(imagesList.random())
                    }
                }
                delay(80)
            }
            // Clears the entry when the window ends. If the job is cancelled at delay this line is
            // skipped, and the isActive check above then treats the leftover entry as finished.
            loadingJobs.remove(imageView)
        }
        // Registers the job after launch, so the guard above blocks further taps on this view
        // while the cycle runs.
        loadingJobs[imageView] = job
    }
}
