// Stand-in for a library's lock interface merged into app.ads.adapter.AdAdapterHolder (a lock that a
// caller takes and releases), under the recovering tool's name.
package results

interface ResultFuture {
    fun lock()

    fun unlock()
}
