package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the app's images into image views through Glide. */
object ImageLoader {
    /**
     * Loads [source] into [view]: a drawable resource id, a file path, or a URL, as Glide takes
     * them. The request follows the view's lifecycle, so a view that goes away cancels it.
     */
    @JvmStatic
    fun load(view: ImageView, source: Any?) {
        Glide.with(view).load(source).into(view)
    }

    /** The same as [load], under the name the outfit slideshows call. */
    @JvmStatic
    fun loadImage(view: ImageView, source: Any?) = load(view, source)
}
