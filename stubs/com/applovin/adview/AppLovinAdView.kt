// Stands in for AppLovin's AppLovinAdView (AppLovin SDK, not served with these members): a plain banner placeholder.
package com.applovin.adview

import android.content.Context
import android.widget.FrameLayout

open class AppLovinAdView(context: Context) : FrameLayout(context)
