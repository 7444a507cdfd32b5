package adhost

/** A screen showing a native ad, told when the user closes the ad so it can rearrange itself. */
fun interface NativeAdHost {
    fun onNativeAdClosed()
}
