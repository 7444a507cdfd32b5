// Stands in for kotlin-reflect's internal type refiner and lazy supertype list (not public API), as
// app.ads.LambdaDispatch kinds 5 and 22 use them.
package typesystem

/** The refiner that leaves types as they are. */
object DefaultTypeRefiner

/** A list computed on demand; null when there is nothing to compute. */
class ListHolder(@JvmField val listProvider: (() -> List<*>)?)
