package app.guideline

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the guideline pages: the pages are enum constants, so one page is the same item, with
 * the same content, exactly when it is equal.
 */
class GuidelineDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
