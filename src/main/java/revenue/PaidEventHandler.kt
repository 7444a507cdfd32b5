package revenue

import android.content.Context
import app.analytics.AnalyticsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Reports the revenue the network paid for an impression of the ad unit [adUnitId] to analytics. */
class PaidEventHandler(private val context: Context, private val adUnitId: String) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        AnalyticsLogger.logEvent(
            context,
            "paid_ad_impression",
            mapOf(
                "ad_unit_id" to adUnitId,
                "value" to adValue.valueMicros / 1_000_000.0,
                "currency" to adValue.currencyCode,
                "precision" to adValue.precisionType
            )
        )
    }
}
