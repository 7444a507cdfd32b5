// Stands in for Mintegral's MBridgeIds, RewardInfo and SDKInitStatusListener (Mintegral SDK, not served).
package com.mbridge.msdk.out

open class MBridgeIds(@JvmField val placementId: String?, @JvmField val unitId: String?)

open class RewardInfo(@JvmField val isCompleteView: Boolean, @JvmField val rewardName: String?, @JvmField val rewardAmount: String?)

interface SDKInitStatusListener {
    fun onInitSuccess()
    fun onInitFail(errorMessage: String?)
}
