// Stand-in for the data transport runtime's backend creation context (the application context with a
// wall clock and a monotonic clock), under the recovering tool's name.
package context

import android.content.Context

class CreationContext(val applicationContext: Context, val wallClock: Any, val monotonicClock: Any)
