// Stands in for a page indicator library's pager adapter (the dots indicator's Pager as this app's version
// of it had it), which app.mixed.ComponentHolder implements over a ViewPager2.
package indicator

import listeners.PageListener

interface PagerDelegate {
    fun getCount(): Int

    fun getCurrentItem(): Int

    fun setCurrentItem(item: Int)

    fun hasPages(): Boolean

    fun setPageListener(listener: PageListener)

    fun removePageListener()
}
