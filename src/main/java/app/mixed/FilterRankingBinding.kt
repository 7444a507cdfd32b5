package app.mixed

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Three small holders share this class, told apart by [kind]: the ranking filter's view binding
 * (kind 0), a signal collection's result (the kind its caller gives; its signals map and error) and
 * an ad session's configuration (kind 9; creative type and impression owner).
 */
class FilterRankingBinding private constructor(
    val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : ViewBinding {

    constructor(root: FrameLayout, ivItemRandom: AppCompatImageView, rcvRanking: RecyclerView) :
        this(0, root, ivItemRandom, rcvRanking)

    constructor(kind: Int, signals: Any?, error: Any?) : this(kind, signals, error, null)

    constructor(creativeType: Any?, impressionOwner: Any?) : this(9, creativeType, impressionOwner, null)

    /** The image that shows the item to place. */
    val ivItemRandom: AppCompatImageView
        get() = second as AppCompatImageView

    /** The ranked slots. */
    val rcvRanking: RecyclerView
        get() = third as RecyclerView

    /** The collected signals, by name. */
    val signals: Any?
        get() = first

    /** Why collecting failed; null when it did not. */
    val error: Any?
        get() = second

    /** The owner of an ad session's media events (kind 9): its impression owner. */
    @JvmField
    val mediaEventsOwner: Any? = if (kind == 9) second else null

    override fun getRoot(): View = first as FrameLayout
}
