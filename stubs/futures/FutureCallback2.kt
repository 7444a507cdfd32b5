// Stand-in for a library's resettable-state interface merged into app.ads.adapter.AdAdapterHolder, under
// the recovering tool's name.
package futures

interface FutureCallback2 {
    fun reset()
}
