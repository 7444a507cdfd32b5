package app.pager

/** Follows a pager's scrolling: [positionOffset] (0 until 1) past the page at [position]. */
interface ViewPagerCallbacks {
    fun onScrolled(positionOffset: Float, position: Int)
}
