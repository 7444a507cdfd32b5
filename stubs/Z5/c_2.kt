// Stands in for the Pangle mediation adapter's app open ad (com.google.ads.mediation:pangle, not
// served), under the recovering tool's name: the callback [e] through which its events reach Google
// Mobile Ads once the load succeeded.
package Z5

import com.google.android.gms.ads.mediation.MediationAdCallback

class c_2(@JvmField val e: MediationAdCallback?)
