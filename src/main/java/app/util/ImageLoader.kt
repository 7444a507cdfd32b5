package app.util

import adapter.InMobiExtras
import android.content.Context
import android.os.Bundle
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

    /**
     * The request extras of an InMobi load through its mediation adapter (merged into this class by
     * the recovering tool): the mediation extras' values as text, tagged with the mediation [protocol]
     * under "tp". [context] is the load's, as the adapter takes it.
     */
    @JvmStatic
    fun buildParams(context: Context, protocol: String, extras: Bundle?): InMobiExtras {
        val params = HashMap<String, String>()
        extras?.keySet()?.forEach { key ->
            extras.get(key)?.let { params[key] = it.toString() }
        }
        params["tp"] = protocol
        return InMobiExtras(params)
    }
}
