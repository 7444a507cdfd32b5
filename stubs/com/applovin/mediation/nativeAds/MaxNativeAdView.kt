// Stands in for AppLovin MAX's MaxNativeAdView (AppLovin SDK): binds a native ad's assets into a view.
package com.applovin.mediation.nativeAds

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object MaxNativeAdView {
    /** Puts the ad's title, body and call to action into the first text views found under [view]. */
    @JvmStatic
    fun b(ad: MaxNativeAd, view: View?) {
        if (view == null) return
        val texts = ArrayList<TextView>()
        collectTextViews(view, texts)
        listOf(ad.title, ad.body, ad.callToAction).zip(texts).forEach { (text, textView) -> textView.text = text }
    }

    private fun collectTextViews(view: View, into: MutableList<TextView>) {
        if (view is TextView) into.add(view)
        if (view is ViewGroup) for (index in 0 until view.childCount) collectTextViews(view.getChildAt(index), into)
    }
}
