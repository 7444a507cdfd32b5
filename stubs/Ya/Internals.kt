// Stands in for a mediation adapter's internals (not served), under the recovering tool's names:
// the rewarded ad whose callback hears the earned reward, and an ad processor stored per key.
package Ya

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

class k_2(@JvmField val c: MediationRewardedAdCallback)

/** A loaded ad's processor, kept by the session store under its request's key. */
class f_2(@JvmField val adUnitId: String)
