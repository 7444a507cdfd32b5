package com.veltelix.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's native ad slot: a container that layouts declare and the ad helpers fill with a
 * native ad's views (written here as the screens' bindings name it; the ads area adds its members).
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
