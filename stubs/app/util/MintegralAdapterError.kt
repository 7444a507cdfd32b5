// Stands in for the Mintegral mediation adapter's error helper (com.google.ads.mediation:mintegral, not
// served): an adapter error in the adapter's error domain.
package app.util

import com.google.android.gms.ads.AdError

object MintegralAdapterError {
    @JvmStatic
    fun createAdapterError(code: Int, message: String?): AdError =
        AdError(code, message ?: "", "com.google.ads.mediation.mintegral")
}
