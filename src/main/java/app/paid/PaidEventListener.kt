package app.paid

import android.content.Context
import android.util.Log
import app.ads.admob.NativeAdvertisement
import app.analytics.AnalyticsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Reports the revenue of a loaded AdMob native ad: logs its paid event with the source that
 * served it, then sends the Meta impressions counted since the last report.
 * [kind] is the caller's format code (3: native), logged with the event.
 */
class PaidEventListener(
    val advertisement: NativeAdvertisement,
    val nativeAd: NativeAd,
    val context: Context,
    val kind: Int,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val adSourceId = nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        Log.d("TAG::", "Paid event [$kind] unit: ${advertisement.unitId} source: $adSourceId")
        AnalyticsLogger.logEvent(
            context,
            "paid_ad_impression",
            mapOf(
                "ad_format" to "native",
                "ad_unit_name" to advertisement.unitId,
                "ad_source" to adSourceId,
                "currency" to adValue.currencyCode,
                "value" to adValue.valueMicros / 1000000.0,
            )
        )
        NativeAdvertisement.reportPaidEvent(advertisement, adValue)
    }
}
