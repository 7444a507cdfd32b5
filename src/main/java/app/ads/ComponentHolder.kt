/*
 * Builds an AdResponseHandler from the two components only when lazyComponent is first read.
 */
package app.ads

internal class ComponentHolder(
    androidComponent: AndroidComponent,
    trackerComponent: TrackerComponent,
) {
    @JvmField
    val lazyComponent = lazy { AdResponseHandler(androidComponent, trackerComponent) }
}
