package app.swipe

/** Redraws what depends on a pager's current page; [animate] whether the change is animated. */
interface PageUpdateListener {
    fun refresh(animate: Boolean)
}
