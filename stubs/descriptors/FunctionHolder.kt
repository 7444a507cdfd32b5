// Stands in for kotlin-reflect's internal scope factory holder (not public API): the factory that
// app.ads.LambdaDispatch kind 22 calls with the default type refiner.
package descriptors

import typesystem.DefaultTypeRefiner

class FunctionHolder(@JvmField val factory: (DefaultTypeRefiner) -> Any?)
