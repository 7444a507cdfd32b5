package callback

import androidx.viewpager2.widget.ViewPager2

/** Hands each page that a pager selects to [onSelected]. */
class PageChangeCallback(private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = onSelected(position)
}
