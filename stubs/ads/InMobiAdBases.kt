// Stand-in for the InMobi mediation adapter's format bases (com.google.ads.mediation:inmobi, not
// served), under the recovering tool's names: each keeps what the mediation SDK handed it for one
// load, and its subclass loads the ad into the wrapper of its format (the interstitial and rewarded
// wrappers are merged into J2.DispatchAdapter, the native one into app.bridge.MultiBridge).
package ads

import J2.DispatchAdapter
import adapter.AdFactory
import adapter.AdInitializer
import adapter.BannerWrapper
import app.bridge.MultiBridge
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration

abstract class BaseBannerAd(
    @JvmField protected val adConfiguration: MediationBannerAdConfiguration,
    @JvmField protected val loadCallback: MediationAdLoadCallback<*, *>,
    @JvmField protected val initializer: AdInitializer,
    @JvmField protected val factory: AdFactory,
) {
    abstract fun loadAd(bannerWrapper: BannerWrapper)
}

abstract class BaseInterstitialAd(
    @JvmField protected val adConfiguration: MediationInterstitialAdConfiguration,
    @JvmField protected val loadCallback: MediationAdLoadCallback<*, *>,
    @JvmField protected val initializer: AdInitializer,
    @JvmField protected val factory: AdFactory,
) {
    abstract fun loadAd(interstitialWrapper: DispatchAdapter)
}

abstract class BaseRewardedAd(
    @JvmField protected val adConfiguration: MediationRewardedAdConfiguration,
    @JvmField protected val loadCallback: MediationAdLoadCallback<*, *>,
    @JvmField protected val initializer: AdInitializer,
    @JvmField protected val factory: AdFactory,
) {
    abstract fun loadAd(interstitialWrapper: DispatchAdapter)
}

abstract class BaseNativeAd(
    @JvmField protected val adConfiguration: MediationNativeAdConfiguration,
    @JvmField protected val loadCallback: MediationAdLoadCallback<*, *>,
    @JvmField protected val initializer: AdInitializer,
    @JvmField protected val factory: AdFactory,
) {
    abstract fun loadAd(nativeWrapper: MultiBridge)
}
