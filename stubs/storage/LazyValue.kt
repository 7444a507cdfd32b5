// Stands in for kotlin-reflect's internal lock-based lazy value (not public API): computed once,
// under the lock of the storage [manager] it belongs to.
package storage

class LazyValue(manager: Any, compute: () -> Any?) : Lazy<Any?> by lazy(manager, compute)
