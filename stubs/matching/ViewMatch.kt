// Stands in for the Facebook SDK's codeless-events match of a view to a path (internal, not served
// under this name): the matched view and its position label ("root.2.0").
package matching

import android.view.View

class ViewMatch(val view: View, val label: String)
