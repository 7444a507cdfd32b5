// Stands in for the open-measurement part of the ad SDK's dependency container (Chartboost's, not
// served): its manager and session builder, and the session tracker that app.ads.LambdaDispatch
// kind 2 makes from them on first use. Listed in left-out.txt while OmSessionTracker is.
package app.ads

class AdFetcher(
    @JvmField val sessionConfig: Lazy<OpenMeasurementManager>,
    @JvmField val sessionStorage: Lazy<AdSessionFactory>,
) {
    val openMeasurementManager: Lazy<OpenMeasurementManager> get() = sessionConfig

    @Suppress("UNCHECKED_CAST")
    val omSessionTracker: Lazy<OmSessionTracker> = lazy(LambdaDispatch(this, 2)) as Lazy<OmSessionTracker>
}
