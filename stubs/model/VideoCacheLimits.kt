// Stand-in for Pangle's video cache limits (com.bytedance.sdk, not served), under the recovering
// tool's name: how many files each cache directory keeps. The SDK sets them from its settings; until
// then nothing is trimmed.
package model

object VideoCacheLimits {
    @JvmField
    var rewardFull = Int.MAX_VALUE

    @JvmField
    var splash = Int.MAX_VALUE

    @JvmField
    var brand = Int.MAX_VALUE

    @JvmField
    var defaultVideo = Int.MAX_VALUE
}
