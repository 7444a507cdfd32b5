// Stands in for AppLovin SDK ad models in com.applovin.impl.sdk.ad (the recovering tool's b_2 and g_2).
package com.applovin.impl.sdk.ad

import com.applovin.sdk.AppLovinAd

/** A loaded AppLovin ad. */
open class b_2(@JvmField val zoneId: String?) : AppLovinAd

/** A value object tagged with the kind its creator gives. */
open class g_2(@JvmField val kind: Int)
