/*
 * Keeps loading a random item image into the target view until the deadline passes or the panel
 * stops running, then removes the target from the panel's pending jobs.
 */
package app.outfit2

import android.widget.ImageView
import app.util.loadImage
import kotlinx.coroutines.delay

suspend fun ItemImageLoader(panel: OutfitDetailView, deadline: Long, items: List<String>, target: ImageView) {
    while (panel.running && System.currentTimeMillis() < deadline) {
        if (panel.dataConfig != null) {
            if (items.isNotEmpty()) {
                target.loadImage(items.random())
            }
            delay(80)
        }
    }
    panel.pendingJobs.remove(target)
}
