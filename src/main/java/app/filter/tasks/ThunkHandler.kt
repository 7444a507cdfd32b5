/*
 * Keyboard panel actions: action 0 works as a backspace, and any other action finishes input by
 * moving the typed text into the result view.
 */
package app.filter.tasks

import app.util.makeGone
import app.util.makeVisible

class ThunkHandler(val state: KeyboardPanel, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val binding = state.binding
                // Removes the newest image only while both the count and the container have one,
                // then drops the last character if there is any text.
                if (state.imageCount > 0 && binding.layoutDefault.childCount != 0) {
                    val container = binding.layoutDefault
                    container.removeViewAt(container.childCount - 1)
                    state.imageCount--
                }
                val text = binding.tvKeyboard.text.toString()
                if (text.length > 0) {
                    binding.tvKeyboard.text = text.dropLast(1)
                }
            }
            else -> {
                // Hides the keyboard and input line and shows the same text as the result.
                state.binding.keyboard.makeGone()
                val binding = state.binding
                binding.tvKeyboard.makeGone()
                val text = binding.tvKeyboard.text
                binding.tvResult.text = text
                binding.tvResult.makeVisible()
            }
        }
    }
}
