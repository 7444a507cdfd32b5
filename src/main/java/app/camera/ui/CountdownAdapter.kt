/*
 * Shows CountdownSelector items as a list of text buttons, highlights the selected one and passes
 * a clicked item to the CameraSelectionCallback.
 */
package app.camera.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.CountdownSelector
import adapter.FilterDiffCallback
import ui.binding.CountdownItemBinding

class CountdownAdapter(
    private val onItemClick: CameraSelectionCallback
) : ListAdapter<CountdownSelector, CountdownViewHolder>(FilterDiffCallback(12)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountdownViewHolder {
        return CountdownViewHolder(
            CountdownItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: CountdownViewHolder, position: Int) {
        val item = getItem(position)
        // The click hands the whole selector, not its position, to the callback, which casts it to
        // CountdownSelector.
        holder.binding.component.setOnClickListener { holder.onClickListener(item) }
        val context = holder.itemView.context
        holder.binding.component.text = item.countDownItem.displayTime
        // Both branches set the background because holders are recycled; without the else, a
        // reused view would keep an earlier item's highlight.
        if (item.isSelected) holder.binding.component.background = ContextCompat.getDrawable(context, R.drawable.bg_selection_edit_setting) else {
            holder.binding.component.background = null
        }
        holder.binding.component.setTextColor(ContextCompat.getColor(context, R.color.white))
    }
}
