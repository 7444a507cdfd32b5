// Stands in for kotlinx-coroutines' flow.internal.SafeCollector (internal to the library), under the
// recovering tool's name: di.DefinitionFactory's flow-invariant check reads its collect context as g.
package gd

import kotlin.coroutines.CoroutineContext

class A_2(@JvmField val g: CoroutineContext)
