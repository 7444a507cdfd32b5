/*
 * Runnable that shows the AdManager's splash ad on the given activity, but only while owner.ready
 * is true.
 */
package app.ads2

import android.app.Activity

class ActivityTask(
    private val owner: AdManager,
    private val activity: Activity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                if (owner.ready) {
                    owner.showSplashAd(activity)
                }
            }
            0 -> {
                // Every mode except 1 marks the splash as pending before the ready check, so the
                // flag is set even when nothing is shown.
                owner.splashPending = true
                if (owner.ready) {
                    owner.showSplashAd(activity)
                }
            }
            else -> {
                owner.splashPending = true
                if (owner.ready) {
                    owner.showSplashAd(activity)
                }
            }
        }
    }
}
