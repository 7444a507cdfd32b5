/*
 * Fetches a bitmap for the binding's asset path on the fetcher's dispatcher, sets it if non-null,
 * and shows the view even when none came back.
 */
package app.ads

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.withContext

internal suspend fun loadImageInto(loader: ImageBinding, imageView: ImageView) {
    val lease       = loader.fetcher
    val targetSize  = loader.asset.path
    val bitmap: Bitmap? = withContext(lease.dispatcher) { lease.fetch(targetSize) }
    bitmap?.let { imageView.setImageBitmap(it) }
    imageView.visibility = View.VISIBLE
}
