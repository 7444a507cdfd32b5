/*
 * Ad failure exception carrying a reason code and description.
 */
package app.ads.error

class AdException(@JvmField val errorCode: ErrorReason?, @JvmField val errorDesc: String) : Exception(errorDesc) {
    /**
     * Null and unlisted reasons map to INTERNAL; HTTP_NOT_FOUND becomes NO_AD_FOUND.
     */
    fun toAdError(): AdErrorReason = when (errorCode) {
        ErrorReason.INTERNET_UNAVAILABLE -> AdErrorReason.INTERNET_UNAVAILABLE
        ErrorReason.HTTP_NOT_FOUND -> AdErrorReason.NO_AD_FOUND
        ErrorReason.INVALID_RESPONSE -> AdErrorReason.INVALID_RESPONSE
        ErrorReason.NETWORK_FAILURE -> AdErrorReason.NETWORK_FAILURE
        else -> AdErrorReason.INTERNAL
    }
}
