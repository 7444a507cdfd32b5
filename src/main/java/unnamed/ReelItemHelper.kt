package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Makes reel pages' players for a [context]: each page gets its own [PlayerHelper], released with
 * the page's view [Lifecycle]. Only the application context is kept, so a helper may outlive a page.
 */
class ReelItemHelper(context: Context) {
    private val appContext = context.applicationContext

    fun playerFor(lifecycle: Lifecycle): PlayerHelper = PlayerHelper(appContext, lifecycle)

    companion object
}
