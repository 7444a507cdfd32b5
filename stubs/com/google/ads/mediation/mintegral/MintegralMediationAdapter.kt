// Stand-in for the Mintegral mediation adapter for Google Mobile Ads (com.google.ads.mediation:mintegral,
// not served): the app uses only its log tag.
package com.google.ads.mediation.mintegral

class MintegralMediationAdapter {
    companion object {
        const val TAG = "MintegralMediationAdapter"
    }
}
