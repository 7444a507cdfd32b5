package app.tasks

import app.callbacks.CallbackRunner

/** Posts a [CallbackRunner] to a thread ([kind] 29: after the ad configuration update). */
class CallbackTask(private val runner: CallbackRunner, private val kind: Int) : Runnable {
    override fun run() = runner.onConfigUpdated()
}
