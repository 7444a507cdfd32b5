// Stand-in for the Meta mediation adapter's native ad (com.google.ads.mediation:facebook, not
// served), under the recovering tool's name: the callback through which its video events reach
// Google Mobile Ads once the load succeeded.
package nativead

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

class NativeAdHolder {
    @JvmField
    var nativeAdCallback: MediationNativeAdCallback? = null
}
