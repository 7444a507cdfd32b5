// Stands in for Media3's internal player component listener (shortened app.dispatch2): the player
// wrapper it serves and the handler that its items run on.
package app.dispatch2

import android.os.Handler
import app.dispatch.StateHolder

class DispatchController(@JvmField val holder: StateHolder, @JvmField var handler: Handler?)
