// Stands in for the ad SDK's playback delay setting that app.ads.PlaybackDelayTask waits out.
package timing

class DelaySpec(val delayMillis: Long)
