// Stand-in for the Pangle mediation adapter's native ad (com.google.ads.mediation:pangle, not
// served), under the recovering tool's name: the callback through which its impressions and clicks
// reach Google Mobile Ads once the load succeeded.
package pangle

import com.google.android.gms.ads.mediation.MediationAdCallback

class NativeAdMapper {
    @JvmField
    var adCallback: MediationAdCallback? = null
}
