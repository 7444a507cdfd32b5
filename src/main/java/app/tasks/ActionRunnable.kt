package app.tasks

import android.view.View

/**
 * An end action of a card animation, chosen by [kind]. Kind 3 brings a card that slid aside back to
 * its place, as ThisOrThatView does with the card that was not chosen.
 */
class ActionRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> view.animate().translationX(0f).setDuration(300L).start()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
