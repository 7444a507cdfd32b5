package app.mixed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of item_layout: a row with one image (adapter.FilterAdapter's rows). */
class ItemLayoutBinding(private val rootView: ConstraintLayout, val image: ImageView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
