// Stands in for an internal holder of a state flow of members (not public API): app.ads.LambdaDispatch
// kind 26 reads its current list.
package members

import kotlinx.coroutines.flow.StateFlow

class FlowHolder(@JvmField val values: StateFlow<List<*>>)
