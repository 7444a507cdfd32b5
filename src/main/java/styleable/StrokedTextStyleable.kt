package styleable

import com.veltelix.pirates.team.dress.filter.R

/** StrokedTextView's attributes, in the order that its indices read them: colour, width, centring. */
object StrokedTextStyleable {
    @JvmField
    val attributes = intArrayOf(R.attr.strokeColor, R.attr.strokeWidth, R.attr.strokeAlignCenter)
}
