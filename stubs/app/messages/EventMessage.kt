// Stands in for the Chartboost SDK's ad error (not served): its error code and the kind of
// operation (cache, show, click) that failed, as app.ads.AdEventCallback builds them.
package app.messages

data class EventMessage(val code: Int, val kind: Int)
