package app.dispatch

import androidx.appcompat.app.AppCompatActivity
import app.outfit2.SwitchProvider

/**
 * Shows the full-screen ads of [keys] one after another in [host]: [showStep] shows one key's ad and
 * runs the continuation it is handed once that ad is dismissed (or failed), which starts the next key
 * when the host is resumed.
 */
class AdSequenceRunner(
    val host: AppCompatActivity,
    keys: List<String>,
    private val showStep: (String, () -> Unit) -> Unit
) {
    /** The keys whose ads are still to be shown, in order. */
    val queue = ArrayDeque(keys)

    /** Whether one key's ad is being shown, so that the next waits for its dismissal. */
    var isRunning = false

    /** Starts showing the queued ads, unless a show is already under way. */
    fun drain() {
        if (!isRunning) runSequence()
    }

    /** Shows the next queued key's ad; the sequence ends when the queue is empty. */
    fun runSequence() {
        if (isRunning) return
        val key = queue.removeFirstOrNull() ?: return
        isRunning = true
        // SwitchProvider kind 14 clears isRunning and runs this again once the host is resumed.
        val next = SwitchProvider(this, 14)
        showStep(key) { next() }
    }
}
