// Stands in for Navigation's Navigator as its own subclasses see it: the protected navigator state
// (androidx.navigation.Navigator.state), which the merged FragmentNavigator observers read.
package app.entries

import androidx.navigation.NavigatorState

interface Navigator {
    /** The back stack and transitions that this navigator works on. */
    fun state(): NavigatorState
}
