/*
 * Hides an image button that is scaled to 3x and fully transparent until shown. animateVisibility
 * either animates it to half opacity at normal scale over 200ms or snaps it back to that hidden
 * state.
 */
package com.veltelix.pirates.team.dress.filter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ControlButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    init {
        this.visibility = View.GONE
        this.scaleX = 3f
        this.scaleY = 3f
        this.alpha = 0f
    }

    fun animateVisibility(id: Long, scale: Boolean, visible: Boolean) {
        visibility = View.VISIBLE
        // Only a nonzero id, visible set to true and scale set to false animate the button in; any
        // other combination makes it VISIBLE for a moment and then resets it.
        if (id != 0L && visible && !scale) {
            animate().alpha(0.5f).scaleX(1f).scaleY(1f).setDuration(200).start()
        } else {
            this.visibility = View.GONE
            this.scaleX = 3f
            this.scaleY = 3f
            this.alpha = 0f
        }
    }
}
