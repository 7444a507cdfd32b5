// Stands in for the page indicator library's page scroll listener that its pager adapter registers.
package listeners

interface PageListener {
    fun onScrolled(positionOffset: Float, position: Int)
}
