// Stand-in for a media player's video colour information and the bundle keys it is stored under.
package video

import dispatch.VariantDispatcher
import media.core.BundleCreator
import media.core.Bundleable

class ColorSettings(
    val colorSpace: Int,
    val colorRange: Int,
    val colorTransfer: Int,
    val hdrStaticInfo: ByteArray?
) : Bundleable {
    companion object {
        const val KEY_COLOR_SPACE = "colorSpace"
        const val KEY_COLOR_RANGE = "colorRange"
        const val KEY_COLOR_TRANSFER = "colorTransfer"
        const val KEY_HDR_STATIC_INFO = "hdrStaticInfo"

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(8)
    }
}
