package app.ads.error

/**
 * Why an ad could not be loaded or shown, as reported to the app's load callbacks. AdException
 * maps its network-level ErrorReason onto these; the template and asset loaders report the rest.
 */
enum class AdErrorReason {
    INTERNET_UNAVAILABLE,
    NO_AD_FOUND,
    INVALID_RESPONSE,
    NETWORK_FAILURE,
    INTERNAL,
    ASSETS_DOWNLOAD_FAILURE,
    WEB_VIEW_PAGE_LOAD_TIMEOUT,
    ERROR_LOADING_WEB_VIEW,
    ERROR_DISPLAYING_VIEW,
    PENDING_IMPRESSION_ERROR,
}
