package app.ads3

import ads.OnAdFinished
import android.app.Activity
import app.ads.core.Advertisement
import app.dispatch.AdSequenceRunner
import kotlinx.coroutines.CoroutineScope

/** The coroutine of [InterstitialAds.showAllAdsSequentially]: the loading screen, then the queued ads. */
class ShowSequenceJob(
    private val keys: List<String>,
    private val onFinished: OnAdFinished,
    private val waitForAd: Boolean,
    private val delayMillis: Long,
    private val activity: Activity,
    private val runner: AdSequenceRunner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingOverlayWait(keys, onFinished, waitForAd, delayMillis, activity, runner)
    }
}

/** The coroutine of [InterstitialAds.showAllAdsSequentiallyDirect]. */
class ShowSequenceDirectJob(
    private val keys: List<String>,
    private val onFinished: OnAdFinished,
    private val waitForAd: Boolean,
    private val delayMillis: Long,
    private val activity: Activity,
    private val runner: AdSequenceRunner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingOverlayWaitAlt(keys, onFinished, waitForAd, delayMillis, activity, runner)
    }
}

/**
 * The coroutine of [InterstitialAds.showBackupInterstitial]: the pooled ad of the last loaded unit
 * is taken out of the pool (it can be shown once) and shown, [result] following the show.
 */
class ShowBackupInterstitialJob(
    private val ad: Advertisement,
    private val activity: Activity,
    private val ads: InterstitialAds,
    private val result: BackupShowResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ads.adsPools.remove(ads.lastAdKey)
        result.ads = ads
        ad.show(activity, result)
    }
}
