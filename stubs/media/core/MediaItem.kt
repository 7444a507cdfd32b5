// Stand-ins for a media player's media item and its parts (clipping, live timing, metadata,
// request metadata) and a period of a timeline, with the bundle keys each is stored under.
package media.core

import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import dispatch.VariantDispatcher
import holder.ValueHolder

/** A media item: its id, clipping, local configuration, live timing, metadata and request. */
class PlaybackState(
    val id: String,
    val clipping: DefaultPlaybackParams,
    val localConfiguration: Any?,
    val liveTiming: TimingParams,
    val metadata: ModeParams,
    val requestInfo: MediaItemInfo
) : Bundleable {
    companion object {
        const val keyId = "mediaId"
        const val keyRequest = "liveConfiguration"
        const val keyTiming = "mediaMetadata"
        const val keyMode = "clippingProperties"
        const val keyParams = "requestMetadata"
    }
}

/** Live playback timing: target offset, offset limits and playback speed limits. */
class TimingParams(
    val targetOffsetMs: Long,
    val minOffsetMs: Long,
    val maxOffsetMs: Long,
    val minPlaybackSpeed: Float,
    val maxPlaybackSpeed: Float
) : Bundleable {
    companion object {
        const val keyPosition = "targetOffsetMs"
        const val keyDuration = "minOffsetMs"
        const val keyManifestTime = "maxOffsetMs"
        const val keySpeed = "minPlaybackSpeed"
        const val keyInterval = "maxPlaybackSpeed"

        @JvmField
        val DEFAULT = TimingParams(Long.MIN_VALUE + 1, Long.MIN_VALUE + 1, Long.MIN_VALUE + 1, -Float.MAX_VALUE, -Float.MAX_VALUE)

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(22)
    }
}

/** Clipping values as they are being built: start, end, and how the clip plays. */
class OptionsBuilder {
    var offsetUs = 0L
    var lastUpdateUs = Long.MIN_VALUE
    var muted = false
    var paused = false
    var looping = false
}

/** Clipping of a media item: start and end in microseconds; an end of Long.MIN_VALUE is the source's end. */
open class PlaybackParams(builder: OptionsBuilder) : Bundleable {
    val positionUs = builder.offsetUs
    val durationUs = builder.lastUpdateUs
    val isMuted = builder.muted
    val isPaused = builder.paused
    val isLooping = builder.looping

    companion object {
        const val keyPositionUs = "startPositionUs"
        const val keyDurationUs = "endPositionUs"
        const val keyMuted = "relativeToLiveWindow"
        const val keyPaused = "relativeToDefaultPosition"
        const val keyLooping = "startsAtKeyFrame"

        @JvmField
        val DEFAULT: PlaybackParams = PlaybackParams(OptionsBuilder())

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(21)
    }
}

class DefaultPlaybackParams(builder: OptionsBuilder) : PlaybackParams(builder) {
    companion object {
        @JvmField
        val EMPTY = DefaultPlaybackParams(OptionsBuilder())
    }
}

/** Request metadata of a media item: a uri, a search query and extras, built in a ValueHolder. */
class MediaItemInfo(holder: ValueHolder) : Bundleable {
    val uri = holder.first as Uri?
    val query = holder.second as String?
    val extras = holder.third as Bundle?

    companion object {
        const val keyUri = "mediaUri"
        const val keyQuery = "searchQuery"
        const val keyExtras = "extras"

        @JvmField
        val DEFAULT = MediaItemInfo(ValueHolder(4))

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(23)
    }
}

/** Metadata of a media item, built in a GalleryHolder. */
class ModeParams(val values: GalleryHolder) : Bundleable {
    companion object {
        const val title = "title"
        const val desc = "artist"
        const val contact = "albumTitle"
        const val artist = "albumArtist"
        const val genre = "displayTitle"
        const val year = "subtitle"
        const val collection = "description"
        const val data = "artworkData"
        const val datatype = "artworkDataType"
        const val artUri = "artworkUri"
        const val trackNumber = "writer"
        const val trackCount = "composer"
        const val comp = "conductor"
        const val coll = "genre"
        const val lang = "compilation"
        const val caption = "station"
        const val extras = "extras"
        const val user = "userRating"
        const val global = "overallRating"
        const val size = "trackNumber"
        const val index = "totalTrackCount"
        const val total = "folderType"
        const val digital = "isBrowsable"
        const val debug = "isPlayable"
        const val startYear = "recordingYear"
        const val startMonth = "recordingMonth"
        const val startDay = "recordingDay"
        const val endYear = "releaseYear"
        const val endMonth = "releaseMonth"
        const val endDay = "releaseDay"
        const val freq = "discNumber"
        const val start = "totalDiscCount"
        const val magic = "mediaType"

        @JvmField
        val DEFAULT = ModeParams(GalleryHolder())

        @JvmField
        val CREATOR: BundleCreator = VariantDispatcher(24)
    }
}

/** Metadata values as they are being built; null is not set. */
class GalleryHolder {
    var title: CharSequence? = null
    var description: CharSequence? = null
    var contact: CharSequence? = null
    var artist: CharSequence? = null
    var genre: CharSequence? = null
    var year: CharSequence? = null
    var collection: CharSequence? = null
    var artData: ByteArray? = null
    var artDataType: Int? = null
    var artUri: Uri? = null
    var trackNumber: CharSequence? = null
    var trackCount: CharSequence? = null
    var comp: CharSequence? = null
    var coll: CharSequence? = null
    var lang: CharSequence? = null
    var caption: CharSequence? = null
    var extras: Bundle? = null
    var userRating: BaseOptions? = null
    var overallRating: BaseOptions? = null
    var size: Int? = null
    var index: Int? = null
    var total: Int? = null
    var digital: Boolean? = null
    var debug: Boolean? = null
    var startYear: Int? = null
    var startMonth: Int? = null
    var startDay: Int? = null
    var endYear: Int? = null
    var endMonth: Int? = null
    var endDay: Int? = null
    var freq: Int? = null
    var start: Int? = null
    var magic: Int? = null
}

/** A period of a timeline: its window index, duration, offset in the window and ad groups. */
class PlaybackPeriod : Bundleable {
    var id: Any? = null
    var uid: Any? = null
    var windowIndex = 0
    var durationUs = 0L
    var positionInWindowUs = 0L
    var adPlaybackState: AdPlaybackState = AdPlaybackState.NONE
    var isPlaceholder = false

    fun set(id: Any?, uid: Any?, windowIndex: Int, durationUs: Long, positionInWindowUs: Long, adPlaybackState: AdPlaybackState, isPlaceholder: Boolean): PlaybackPeriod {
        this.id = id
        this.uid = uid
        this.windowIndex = windowIndex
        this.durationUs = durationUs
        this.positionInWindowUs = positionInWindowUs
        this.adPlaybackState = adPlaybackState
        this.isPlaceholder = isPlaceholder
        return this
    }

    companion object {
        const val keyIndex = "windowIndex"
        const val keyDuration = "durationUs"
        const val keyOffset = "positionInWindowUs"
        const val keyPlaceholder = "isPlaceholder"
        const val keyAdState = "adPlaybackState"
    }
}
