// Stands in for the components that app.settings2.EditorHelper's component factory builds (an ML
// library's registrar parts, under the recovering tool's names): each keeps what it is built from.
package mlcommon

import android.content.Context

/** A registered frame buffer, looked up by its type. */
open class FrameBuffer

/** Every registered [FrameBuffer] (factory kind 0). */
class FrameBufferRegistry(@JvmField val buffers: Set<FrameBuffer>)

/** A service bound to the app's [context] (factory kind 5). */
class ServiceBinder(@JvmField val context: Context)
