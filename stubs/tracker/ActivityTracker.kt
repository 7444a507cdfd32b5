// Stands in for an SDK's activity tracker (under the recovering tool's name): told of each activity that
// the app shows (DispatchTask kind 21).
package tracker

fun interface ActivityTracker {
    fun track(activity: android.app.Activity)
}
