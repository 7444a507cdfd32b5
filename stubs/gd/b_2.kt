// Stands in for kotlinx-coroutines' flow.internal NULL surrogate (internal to the library), under the
// recovering tool's name: the marker that app.video.save.StateCollector kind 4 sends for a null value.
package gd

object b_2 {
    @JvmField
    val b: Any = Any()
}
