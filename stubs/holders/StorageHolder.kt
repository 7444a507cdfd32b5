// Stands in for kotlin-reflect's internal storage component (not public API): it holds the storage
// manager whose lock guards lazily computed values.
package holders

class StorageHolder(val manager: Any)
