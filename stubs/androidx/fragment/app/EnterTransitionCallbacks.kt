// Stands in for the package access that androidx.fragment's own (internal) FragmentTransition has to
// Fragment.getEnterTransitionCallback(): app.filter.tasks.TaskRunnable kind 3, a merged copy of its
// callSharedElementStartEnd lambda, reads the callback through this.
package androidx.fragment.app

import androidx.core.app.SharedElementCallback

object EnterTransitionCallbacks {
    @JvmStatic
    fun of(fragment: Fragment): SharedElementCallback? = fragment.enterTransitionCallback
}
