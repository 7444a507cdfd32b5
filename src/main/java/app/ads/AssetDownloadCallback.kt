/*
 * Turns a success or failure signal about an ad unit's assets into a DownloadAction, then acts on
 * that action. On success it first reports FINISH_SUCCESS to the loader callback. If the unit has
 * assets whose URL the video repository does not yet hold, it registers a session for that URL. On
 * failure it reports ASSETS_DOWNLOAD_FAILURE, tracks the request, drops the request's config and
 * clears the shared loading flag.
 */
package app.ads

import app.ads.error.AdErrorReason

class AssetDownloadCallback(
    private val outer: VideoDownloaderConfig,
    private val appRequest: AdCallback,
    private val adUnit: ConfigStore,
    private val adUnitLoaderCallback: ConfigProvider,
    private val assetDownloadedCallback: ConfigProvider,
) : VisibilityListener {
    override fun onVisibilityChanged(isSuccess: Boolean) {
        val hasMediaFiles = adUnit.hasAssets
        val action = if (isSuccess) {
            adUnitLoaderCallback.onFinished(appRequest, AdLoadResult.FINISH_SUCCESS)
            if (hasMediaFiles) {
                val src = adUnit.assetUrl
                // Both branches yield RESOURCES_READY; they differ only in whether a session for
                // the URL is added.
                if (outer.videoRepository.contains(src)) {
                    DownloadAction.RESOURCES_READY
                } else {
                    outer.videoRepository.addSession(
                        adUnit.sessionId,
                        src,
                        false,
                        null,
                    )
                    DownloadAction.RESOURCES_READY
                }
            } else {
                DownloadAction.READY_TO_SHOW
            }
        } else {
            DownloadAction.DOWNLOAD_FAILED
        }

        when (action) {
            DownloadAction.DOWNLOAD_FAILED -> {
                assetDownloadedCallback.onFailure(
                    appRequest,
                    AdErrorReason.ASSETS_DOWNLOAD_FAILURE,
                )
                // Read before the next lines clear configStore; a null config tracks with an empty
                // id.
                val id = appRequest.configStore?.id ?: ""
                assetDownloadedCallback.tracker.track(id, appRequest.requestId)
                appRequest.configStore = null
                assetDownloadedCallback.isLoading.set(false)
            }
            DownloadAction.READY_TO_SHOW -> AdUtils.logDebug("onAssetDownloaded: Ready to show", null)
            DownloadAction.RESOURCES_READY -> AdUtils.logDebug("onAssetDownloaded: Success", null)
        }
    }
}
