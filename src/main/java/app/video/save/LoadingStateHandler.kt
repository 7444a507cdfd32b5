/*
 * Reacts to a boolean on the detail screen. True makes the progress bar visible. False shows the
 * save-failed message anchored to the binding's root view.
 */
package app.video.save

import databinding.VideoDetailBinding
import app.util.FragmentExtensions
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.library.DetailLibraryFragment

class LoadingStateHandler(
    private val fragment: DetailLibraryFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        val shouldShow = loading
        val f = fragment
        // Both branches force binding to be non-null, so this must only run while the fragment's
        // view binding exists, or it throws.
        if (shouldShow) {
            // The detail screen's own progress bar, which its hideLoading hides again.
            (f.binding!! as VideoDetailBinding).progressBar.makeVisible()
        } else {
            val root = (f.binding!! as VideoDetailBinding).root
            val message = f.getString(R.string.save_failed)
            FragmentExtensions.showMessage(f, root, message)
        }
    }
}
