package callbacks

import android.view.View
import app.picker.PlayerControlsAnimator

/**
 * Layout changes of a player controller (kind 2, target its PlayerControlsAnimator): when the
 * controller becomes too narrow for its center and time controls it switches to the minimal form,
 * where the seek buttons keep their space but are not shown, and back when it is wide again.
 */
class ShowHideCallback(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val animator = target as PlayerControlsAnimator
        val width = right - left - v.paddingLeft - v.paddingRight
        val minimumWidth = maxOf(
            PlayerControlsAnimator.getViewWidthWithMargins(animator.centerControls),
            PlayerControlsAnimator.getViewWidthWithMargins(animator.overlayContainer) +
                PlayerControlsAnimator.getViewWidthWithMargins(animator.lockButton)
        )
        val minimal = width <= minimumWidth
        if (minimal == animator.hideOverlays) return
        animator.hideOverlays = minimal
        v.post {
            animator.minimalControls?.visibility = if (minimal) View.VISIBLE else View.INVISIBLE
            for (view in animator.visibleViews.distinct()) {
                view.visibility = if (minimal && PlayerControlsAnimator.isControlView(view)) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
