/*
 * Wraps a TopicsManager chosen for the device's AdServices extension level and exposes its topics
 * request as a ListenableFuture for callers outside coroutines. requestTopics runs the suspending
 * call through TopicsRequestJob in a new CoroutineScope on Dispatchers.Main and converts the
 * resulting Deferred. obtain picks the implementation and returns null when neither is supported.
 */
package topics

import android.os.ext.SdkExtensions
import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext4Impl
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl

/**
 * Client that encapsulates access to the Topics module.
 */
class TopicsClient internal constructor(internal val impl: TopicsManager) {

    /**
     * Request topics.
     */
    fun requestTopics(
        request: GetTopicsRequest
    ) = CoroutineScope(Dispatchers.Main).async { TopicsRequestJob(this@TopicsClient, request).run() }
        .asListenableFuture()

    internal companion object {
        /**
         * Retrieves an instance of [TopicsClient] for the app's context.
         */
        @JvmStatic
        fun obtain(context: Context): TopicsClient? {

            // The wrapper mode depends on the AdServices version, which is 0 below API 30
            val isIncludeNestedTopicsAvailable =
                (if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0) >= 5

            // Exactly level 4 gets the basic implementation; 5 or higher is caught by the check
            // above first, so the branches never overlap.
            val isBasicTopicsAvailable =
                (if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0) == 4

            val topicsManagerWrapper =
                if (isIncludeNestedTopicsAvailable) {
                    TopicsManagerApi33Ext5Impl(context)
                } else if (isBasicTopicsAvailable) {
                    TopicsManagerApi33Ext4Impl(context)
                } else {
                    null
                }

            // A null wrapper yields a null client, so callers must handle unsupported devices,
            // e.g. API 29 or extension level 3.
            return topicsManagerWrapper?.let(::TopicsClient)
        }
    }
}
