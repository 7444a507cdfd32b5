// Stands in for the Chartboost SDK's ad interface (com.chartboost.sdk.ads.Ad, not served): an ad of
// one location.
package app.model

interface Ad {
    val location: String
}
