// Stands in for the request manager tree node of Glide's LifecycleRequestManagerRetriever (merged into
// app.mixed.ComponentHolder): the managers of a fragment manager's fragments and of theirs, nested.
package requests

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

class ManagerTreeNode(
    private val managers: Map<Lifecycle, RequestManager>,
    private val childFragmentManager: FragmentManager
) : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = HashSet<RequestManager>().also { collect(childFragmentManager, it) }

    private fun collect(fragmentManager: FragmentManager, descendants: MutableSet<RequestManager>) {
        for (fragment in fragmentManager.fragments) {
            collect(fragment.childFragmentManager, descendants)
            managers[fragment.lifecycle]?.let(descendants::add)
        }
    }
}
