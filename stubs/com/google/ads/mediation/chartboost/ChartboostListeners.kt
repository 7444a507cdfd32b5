// Stand-in for two classes of the Chartboost mediation adapter for Google Mobile Ads
// (com.google.ads.mediation:chartboost, not served), under the shortened names the sources use.
// Their real parameter types are not known from the callers, hence Any.
package com.google.ads.mediation.chartboost

/** An ad event receiver: f takes an event with its error message, d an error message alone. */
interface j_2 {
    fun f(event: Any, message: Any?)

    fun d(message: Any)
}

/** A listener for the end of the Chartboost SDK's start, kept by the initializer. */
interface d_2
