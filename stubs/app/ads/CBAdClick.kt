// Stands in for Chartboost's ad-view click internals: ClickHandler kind 12 hands the ad's click
// URL to the click callback of the ad's view.
package app.ads

class CBAd(val clickUrl: String)

class CBAdView(var clickListener: CBClickListener?)

class CBClickListener(val callback: CBUrlCallback)

fun interface CBUrlCallback {
    fun onUrlClick(url: CBUrl)
}
