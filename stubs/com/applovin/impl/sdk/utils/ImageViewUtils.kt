// Stands in for AppLovin's ImageViewUtils (com.applovin.impl.sdk.utils): sets images into views on the main looper.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.applovin.impl.sdk.k_2

object ImageViewUtils {
    /** Shows the local image at [uri], fetched for [url]; the stand-in loads nothing from the network. */
    @JvmStatic
    fun e(url: String, sdk: k_2, imageView: ImageView, uri: Uri) {
        Log.d(sdk.tag, "image $url from $uri")
        Handler(Looper.getMainLooper()).post { imageView.setImageURI(uri) }
    }

    @JvmStatic
    fun g(sdk: k_2, bitmap: Bitmap, imageView: ImageView) {
        Handler(Looper.getMainLooper()).post { imageView.setImageBitmap(bitmap) }
    }
}
