// Stands in for ironSource's AdapterNativeAdViewBinder (ironSource/LevelPlay SDK): the view a native ad is bound into.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

import android.view.View

open class AdapterNativeAdViewBinder {
    @JvmField var networkNativeAdView: View? = null
}
