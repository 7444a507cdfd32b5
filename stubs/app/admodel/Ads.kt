// Stands in for the Chartboost SDK's public ad types as merged into the app (not served by a
// registry): an ad, and a banner, which is also a view group of a fixed size.
package app.admodel

/** An ad that is cached and shown at a location. */
interface BaseAd

/** A banner ad: its size in pixels is read when it is requested. */
interface BannerAd : BaseAd {
    fun getBannerWidth(): Int

    fun getBannerHeight(): Int
}
