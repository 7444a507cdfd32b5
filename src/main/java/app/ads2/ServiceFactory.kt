/*
 * Lazy factory that builds a different ad-related object for each type code, 0 through 6, falling
 * back to a LayoutInflater for any other code.
 */
package app.ads2

import android.content.Context
import android.view.LayoutInflater
import app.ads3.InterstitialAds
import app.common.IndexedProvider
import adconfig.AdConfigManager
import app.logging.AdResponseLogger

class ServiceFactory(
    private val context: Context,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when(type) {
            0 -> InterstitialAds(context)
            1 -> BannerLoader(context)
            2 -> AdStateCache(context)
            3 -> RewardedLoader(context)
            4 -> IndexedProvider(12)
            5 -> {
                val logger = AdResponseLogger(12)
                // Type 5 makes sure the AdConfigManager singleton exists before returning the
                // logger. The manager itself is not returned.
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(context)
                }
                AdConfigManager.instance!!
                logger
            }
            6 -> RewardedInterstitialLoader(context)
            else -> LayoutInflater.from(context)
        }
    }
}
