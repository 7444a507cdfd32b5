// Stands in for a mediation adapter's signal collection listener (an ad SDK's, not served), under the
// recovering tool's name: the collected bidding signals as JSON, or why collecting failed
// (DispatchTask kind 10).
package signals

interface SignalsListener {
    fun onSignalsCollected(signals: String)

    fun onSignalsCollectionFailed(error: String)
}
