/*
 * Holds a slot row's binding and click handler for onBindViewHolder, with the binding's owner as
 * the row's root view.
 */
package app.filter.ranking

import androidx.recyclerview.widget.RecyclerView
import app.filter.tasks.ClickHandler2
import app.mixed.ComponentHolder2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class RankingViewHolder(
    val binding: ComponentHolder2<ShapeableImageView, MaterialTextView, MaterialTextView>,
    val clickListener: ClickHandler2
) : RecyclerView.ViewHolder(binding.owner) {

}
