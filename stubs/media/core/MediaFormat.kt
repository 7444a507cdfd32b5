// Stand-in for a media player's track format: its builder, the values read back from a bundle and
// the keys they are stored under. -1 marks a value that is not set.
package media.core

import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import video.ColorSettings

class MediaFormatBuilder {
    var id: String? = null
    var label: String? = null
    var language: String? = null
    var selectionFlags = 0
    var roleFlags = 0
    var averageBitrate = -1
    var peakBitrate = -1
    var codecs: String? = null
    var metadata: Metadata? = null
    var containerMimeType: String? = null
    var sampleMimeType: String? = null
    var maxInputSize = -1
    var initializationData: List<ByteArray> = emptyList()
    var drmInitData: DrmInitData? = null
    var subsampleOffsetUs = Long.MAX_VALUE
    var width = -1
    var height = -1
    var frameRate = -1.0f
    var rotationDegrees = 0
    var pixelWidthHeightRatio = 1.0f
    var projectionData: ByteArray? = null
    var stereoMode = -1
    var colorInfo: ColorSettings? = null
    var channelCount = -1
    var sampleRate = -1
    var pcmEncoding = -1
    var encoderDelay = 0
    var encoderPadding = 0
    var accessibilityChannel = -1
    var tileCountHorizontal = -1
    var tileCountVertical = -1
    var cryptoType = 0
}

/**
 * Each value is copied from the builder as it is, unlike ExoPlayer's Format, which normalizes the
 * language code, turns a rotation, encoder delay or encoder padding of -1 into 0 and a pixel ratio
 * of -1 into 1, and derives a bitrate from the peak bitrate or else the average.
 */
class MediaFormat(builder: MediaFormatBuilder) : Bundleable {
    val id = builder.id
    val label = builder.label
    val language = builder.language
    val selectionFlags = builder.selectionFlags
    val roleFlags = builder.roleFlags
    val averageBitrate = builder.averageBitrate
    val peakBitrate = builder.peakBitrate
    val codecs = builder.codecs
    val metadata = builder.metadata
    val containerMimeType = builder.containerMimeType
    val sampleMimeType = builder.sampleMimeType
    val maxInputSize = builder.maxInputSize
    val initializationData = builder.initializationData
    val drmInitData = builder.drmInitData
    val subsampleOffsetUs = builder.subsampleOffsetUs
    val width = builder.width
    val height = builder.height
    val frameRate = builder.frameRate
    val rotationDegrees = builder.rotationDegrees
    val pixelWidthHeightRatio = builder.pixelWidthHeightRatio
    val projectionData = builder.projectionData
    val stereoMode = builder.stereoMode
    val colorInfo = builder.colorInfo
    val channelCount = builder.channelCount
    val sampleRate = builder.sampleRate
    val pcmEncoding = builder.pcmEncoding
    val encoderDelay = builder.encoderDelay
    val encoderPadding = builder.encoderPadding
    val accessibilityChannel = builder.accessibilityChannel
    val tileCountHorizontal = builder.tileCountHorizontal
    val tileCountVertical = builder.tileCountVertical
    /**
     * ExoPlayer's Format reports a crypto type of 0 that comes with DRM init data as unsupported,
     * but here it stays 0.
     */
    val cryptoType = builder.cryptoType

    companion object {
        @JvmField
        val DEFAULT = MediaFormat(MediaFormatBuilder())

        const val KEY_ID = "id"
        const val KEY_LABEL = "label"
        const val KEY_LANGUAGE = "language"
        const val KEY_SELECTION_FLAGS = "selectionFlags"
        const val KEY_ROLE_FLAGS = "roleFlags"
        const val KEY_AVERAGE_BITRATE = "averageBitrate"
        const val KEY_PEAK_BITRATE = "peakBitrate"
        const val KEY_CODECS = "codecs"
        const val KEY_METADATA = "metadata"
        const val KEY_CONTAINER_MIME_TYPE = "containerMimeType"
        const val KEY_SAMPLE_MIME_TYPE = "sampleMimeType"
        const val KEY_MAX_INPUT_SIZE = "maxInputSize"
        const val KEY_INITIALIZATION_DATA = "initializationData"
        const val KEY_DRM_INIT_DATA = "drmInitData"
        const val KEY_SUBSAMPLE_OFFSET_US = "subsampleOffsetUs"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
        const val KEY_FRAME_RATE = "frameRate"
        const val KEY_ROTATION_DEGREES = "rotationDegrees"
        const val KEY_PIXEL_WIDTH_HEIGHT_RATIO = "pixelWidthHeightRatio"
        const val KEY_PROJECTION_DATA = "projectionData"
        const val KEY_STEREO_MODE = "stereoMode"
        const val KEY_COLOR_INFO = "colorInfo"
        const val KEY_CHANNEL_COUNT = "channelCount"
        const val KEY_SAMPLE_RATE = "sampleRate"
        const val KEY_PCM_ENCODING = "pcmEncoding"
        const val KEY_ENCODER_DELAY = "encoderDelay"
        const val KEY_ENCODER_PADDING = "encoderPadding"
        const val KEY_ACCESSIBILITY_CHANNEL = "accessibilityChannel"
        const val KEY_TILE_COUNT_HORIZONTAL = "tileCountHorizontal"
        const val KEY_TILE_COUNT_VERTICAL = "tileCountVertical"
        const val KEY_CRYPTO_TYPE = "cryptoType"
    }
}
