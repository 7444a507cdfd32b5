// Stands in for kotlin-reflect's internal keyed class lookup (not public API): app.ads.LambdaDispatch
// kind 24 asks the delegate for the loader of the key and builds its result.
package lookup

fun interface LoaderBuilder {
    fun build(): Any?
}

fun interface LoaderSource {
    fun loader(key: Any?): LoaderBuilder
}

class LookupHolder(@JvmField val delegate: LoaderSource, @JvmField val key: Any?)
