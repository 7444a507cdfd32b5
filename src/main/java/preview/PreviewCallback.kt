package preview

import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment

/**
 * A step of the preview screen run after an ad; [kind] 1 is the discard confirmation, which leaves
 * the preview by finishing the activity.
 */
class PreviewCallback(private val fragment: PreviewFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.activity?.finish()
    }
}
