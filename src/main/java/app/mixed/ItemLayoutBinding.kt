package app.mixed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_layout: a row with one image (adapter.FilterAdapter's rows). Made without views
 * it is a value node of text.DescriptionHelper's list instead ([value], [next]).
 */
class ItemLayoutBinding private constructor(private val views: Array<View>?) : ViewBinding {
    constructor(rootView: ConstraintLayout, image: ImageView) : this(arrayOf(rootView, image))

    constructor() : this(null)

    val image: ImageView
        get() = views!![1] as ImageView

    @JvmField
    var value: Any? = null

    @JvmField
    var next: ItemLayoutBinding? = null

    override fun getRoot(): ConstraintLayout = views!![0] as ConstraintLayout
}
