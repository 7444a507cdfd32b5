/*
 * Cycles random images from urls into one ImageView inside a suspending loop that checks
 * owner.running and endTime on each pass.
 */
package app.outfit2

import android.widget.ImageView
import app.util.ImageLoader
import kotlinx.coroutines.delay

class FrameSlideshow(
    private val owner: OutfitView,
    private val endTime: Long,
    private val urls: List<String>,
    private val view: ImageView
) {
    // Shows a random item image every 80 ms until stopped or endTime is reached
    suspend fun run() {
        val owner = owner
        val urls = urls
        val index = view
        while (owner.running) {
            if (System.currentTimeMillis() >= endTime) break
            // Images load and the 80 ms delay apply only while owner.dataConfig is set.
            if (owner.dataConfig != null) {
                if (urls.isNotEmpty()) {
                    ImageLoader.loadImage(index, urls.random())
                }
                delay(80)
            }
        }
        // Reached on either exit, when running turns false or endTime passes, so the view is then
        // taken out of owner.loadingJobs.
        owner.loadingJobs.remove(index)
    }
}
