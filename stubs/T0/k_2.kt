// Stands in for media3's spherical video surface view internals (its surface fields and listener
// list are private), under the recovering tool's name: TaskRunnable kind 28 releases its surface
// and tells the players that used it.
package T0

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class k_2 {
    /** The players' listeners that get the surface. */
    @JvmField val a = CopyOnWriteArrayList<Any>()
    @JvmField var g: SurfaceTexture? = null
    @JvmField var h: Surface? = null
}
