// Stands in for the open-measurement SDK's video properties of a loaded event (not served).
package events

/** Whether the video can be skipped, and after how many milliseconds; null when it can't. */
class VideoEventsConfig(val skippable: Boolean, val skipOffsetMs: Float?)
