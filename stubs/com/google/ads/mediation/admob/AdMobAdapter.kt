// Stand-in for Google Mobile Ads' AdMobAdapter (play-services-ads, not served): the app names its
// class as the key of the network extras in an AdRequest.
package com.google.ads.mediation.admob

import com.google.ads.mediation.AbstractAdViewAdapter

class AdMobAdapter : AbstractAdViewAdapter()
