// Stands in for DataStore's internals (androidx.datastore, not public API): the files of the active
// stores, which app.ads.LambdaDispatch kind 25 releases when a store's scope ends.
package datastore

object DataStoreCache {
    @JvmField val lock = Any()

    /** The absolute paths of the files that an active store owns; one store per file. */
    @JvmField val cache = HashSet<String>()
}
