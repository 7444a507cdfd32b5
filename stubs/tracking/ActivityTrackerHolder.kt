// Stands in for the holder of an SDK's activity tracker (under the recovering tool's name; DispatchTask
// kind 21).
package tracking

import tracker.ActivityTracker

class ActivityTrackerHolder(@JvmField val tracker: ActivityTracker)
