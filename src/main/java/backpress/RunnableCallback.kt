package backpress

import androidx.activity.OnBackPressedCallback

/**
 * Back-press callback merged under one name for several callers, told apart by kind. Kind 0 is
 * Fragment.addBackPressedCallback's: a back press runs the screen's runnable instead of going back.
 */
class RunnableCallback(private val runnable: Runnable, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        runnable.run()
    }
}
