package app.filter.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the wedding outfit filter: the current step's items and the items picked. */
class SourceHolder(
    @JvmField val root: ConstraintLayout,
    @JvmField val outfitList: RecyclerView,
    @JvmField val pickedList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root
}
