/*
 * Walks the user through outfit steps starting at DRESS. The upper list shows the current step's
 * items, and the lower list collects each pick. applyDataConfig must run before any pick: it
 * stores the config, resets the step, attaches both lazily built adapters, clears earlier picks
 * and fills the upper list. Each advanceWithPick appends the item, moves to the next step and
 * refills the list, or hides the upper list once no step follows.
 */
package app.outfit2

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterView
import adapter.FilterAdapter
import app.filter.databinding.SourceHolder
import app.filter.tasks.ProviderFactory
import app.util.makeGone
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import androidx.viewbinding.ViewBindings

class WeddingOutfitView(context: Context) : FilterView(context, null, 0) {
    val binding: SourceHolder

    // Adapter hiển thị các item cho current step
    val outfitAdapterLazy = lazy(SwitchProvider(this, 0))

    // Adapter hiển thị item đã chọn
    val pickingOutfitAdapterLazy = lazy(ProviderFactory(2))

    private val outfitAdapter: FilterAdapter
        get() = outfitAdapterLazy.value as FilterAdapter

    private val pickingOutfitAdapter: FilterAdapter
        get() = pickingOutfitAdapterLazy.value as FilterAdapter

    init {
        // The layout is inflated without attaching and then added by hand, so this view is its
        // parent.
        val view = layoutInflater.inflate(2131558560, this, false)
        addView(view)
        // Fails fast with the resource name if the layout lacks either list.
        val outfitList = ViewBindings.findChildViewById(view, 2131362878) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362878))
        val pickedList = ViewBindings.findChildViewById(view, 2131362879) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362879))
        binding = SourceHolder(view as ConstraintLayout, outfitList, pickedList)
    }
    var outfitWedding: FilterConfig.OutfitWedding? = null
    var currentStep = FilterConfig.OutfitWedding.OutfitStep.DRESS
    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        // A config of another type leaves this null, so every step shows an empty list.
        outfitWedding = config as? FilterConfig.OutfitWedding
        currentStep = FilterConfig.OutfitWedding.OutfitStep.DRESS
        binding.outfitList.adapter = outfitAdapter
        binding.outfitList.visibility = View.VISIBLE
        binding.pickedList.adapter = pickingOutfitAdapter
        pickingOutfitAdapter.submitList(emptyList())
        refreshStepItems()
    }
    fun refreshStepItems() {
        val items = when (currentStep) {
            FilterConfig.OutfitWedding.OutfitStep.DRESS -> outfitWedding?.dress
            FilterConfig.OutfitWedding.OutfitStep.SHOES -> outfitWedding?.shoes
            FilterConfig.OutfitWedding.OutfitStep.FLOWER -> outfitWedding?.flower
            FilterConfig.OutfitWedding.OutfitStep.RING  -> outfitWedding?.ring
            FilterConfig.OutfitWedding.OutfitStep.ACCESSORIES -> outfitWedding?.accessories
            FilterConfig.OutfitWedding.OutfitStep.CAKE  -> outfitWedding?.cake
        } ?: emptyList()
        outfitAdapter.submitList(items)
    }

    fun advanceWithPick(item: String) {
        // Đẩy vào danh sách đã chọn
        val picked = (pickingOutfitAdapter.currentList.toMutableList() + item)
        pickingOutfitAdapter.submitList(picked)

        // Chuyển sang step tiếp theo nếu có
        val next = currentStep.next()
        // Once the last step has no successor, currentStep keeps its last value and only the item
        // list is hidden.
        if (next != null) {
            currentStep = next
            refreshStepItems()
        } else {
            // Hết step thì ẩn danh sách item
            binding.outfitList.makeGone()
        }
    }

    companion object {
        /** A picked item (ClickHandler2 kind 1) moves the flow on. */
        @JvmStatic
        fun advanceWithPick(view: WeddingOutfitView, item: String) = view.advanceWithPick(item)
    }
}
