/*
 * Converts between Android Bundles and media model objects, and bundles several small callbacks
 * into one class whose constructor integer picks the branch each method runs. Most branches decode
 * a Bundle field by field, with a default for each absent key. Subtitle cues are both encoded and
 * decoded, and their four custom span kinds pass through a list of per-span bundles keyed by a
 * type code. Other branches read transport contexts from SQLite, supply executors, build extractor
 * arrays, report a release-timeout error, set a static tracking flag and turn window insets into
 * padding. The only instance field is variant, and onApplyWindowInsets and f ignore it.
 */
package dispatch

import com.google.android.exoplayer2.source.ads.AdPlaybackState as AdState
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.View
import checks.Preconditions
import com.facebook.internal.n_2
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.InstanceFactory
import container.DependencyContainer
import androidx.media3.extractor.ts.PsExtractor
import cues.AnnotationSpan
import cues.EmphasisSpan
import cues.SpanBundler
import cues.TextCue
import cues.VerticalContextSpan
import cues.VoiceSpan
import errors.PlayerTimeoutException
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.text.SubtitleParser
import formats.ParsedElement
import functional.ObjectFunction
import androidx.core.graphics.Insets as InsetValues
import holder.ValueHolder
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import java.io.ByteArrayOutputStream
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import mapping.Mapper
import media.core.BaseOptions
import media.core.BundleCreator
import media.core.Bundleable
import media.core.DefaultPlaybackParams
import media.core.ErrorReporter
import media.core.FlagOptions
import media.core.GalleryHolder
import media.core.HeartRating
import media.core.MediaFormat
import media.core.MediaFormatBuilder
import media.core.MediaItemInfo
import media.core.ModeParams
import media.core.OptionsBuilder
import media.core.PercentageRating
import media.core.PlaybackParams
import media.core.PlaybackPeriod
import media.core.PlaybackState
import media.core.PlayerError
import media.core.StarRating
import media.core.TimingParams
import pairs.KeyValue
import priority.PriorityMapping
import safety.CrashGuard
import timing.TimedEntry
import tracking.TrackingState
import transport.ContextRecord
import com.google.android.exoplayer2.util.Assertions as Checks
import util.ListenerEvent
import com.google.android.exoplayer2.util.Util
import util.WrappedSource
import video.ColorSettings
import wrappers.ValueWrapper

/**
 * Single implementation of several small callback interfaces; [variant] selects which behaviour runs.
 */
public class VariantDispatcher(@JvmField val variant: Int) : InstanceFactory, Mapper, ExtractorsFactory, InsetsListener, BundleCreator, ObjectFunction, n_2, ListenerEvent {

    /**
     * Dispatches on variant, and each branch casts o to the type it expects, so an argument of the
     * wrong type throws ClassCastException. Variants 10 and 11 are matching encoder and decoder
     * for TextCue. Every variant not listed (for example 0 or 7) falls to the final branch, which
     * wraps o in a ValueWrapper.
     */
    override fun apply(o: Any?): Any? {
        when (variant) {
            // Apart from the cast, variant 4 returns its argument unchanged, and null passes
            // through as null.
            4 -> return o as ParsedElement?

            9 -> {
                // The join returns only contexts that at least one event row references, and
                // DISTINCT collapses a context shared by many events into one row.
                val cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    emptyArray<String>()
                )
                val result: ArrayList<Any>
                // The cursor is closed in finally, so it is released even when building a record
                // or decoding extras throws.
                try {
                    result = ArrayList<Any>()
                    while (cursor.moveToNext()) {
                        val builder = ContextRecord.builder()
                        builder.setBackendName(cursor.getString(1))
                        // The integer priority column is turned back into a priority through
                        // PriorityMapping.fromValue.
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text. A null column stays null instead of
                        // being decoded.
                        builder.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                        result.add(builder.build())
                    }
                } finally {
                    cursor.close()
                }
                // When no rows match, the result is an empty list rather than null.
                return result
            }

            10 -> {
                val bundle = o as Bundle
                // Variant 10 rebuilds a TextCue from a Bundle with the key set variant 11 writes.
                // Spans are restored only when the text is present and KEY_CUSTOM_SPANS holds a
                // list.
                var text: CharSequence? = bundle.getCharSequence(TextCue.KEY_TEXT)
                if (text != null) {
                    val bundledSpans = bundle.getParcelableArrayList<Bundle>(TextCue.KEY_CUSTOM_SPANS)
                    if (bundledSpans != null) {
                        // The text is wrapped in a SpannableString so spans can be attached, and
                        // text is repointed to it so the returned cue carries them.
                        val spannable = SpannableString.valueOf(text)
                        text = spannable
                        for (bundledSpan in bundledSpans) {
                            val spanStart = bundledSpan.getInt(SpanBundler.KEY_START)
                            val spanEnd = bundledSpan.getInt(SpanBundler.KEY_END)
                            val spanFlags = bundledSpan.getInt(SpanBundler.KEY_FLAGS)
                            // A missing type code reads as -1 and reaches the empty else branch,
                            // so that span is dropped. Codes 1 to 4 match the codes variant 11
                            // assigns.
                            val spanTypeCode = bundledSpan.getInt(SpanBundler.KEY_TYPE, -1)
                            val bundledSpanAux = bundledSpan.getBundle(SpanBundler.KEY_PARAMS)
                            when (spanTypeCode) {
                                // Annotation, emphasis and voice spans need KEY_PARAMS, and the !!
                                // throws NullPointerException if it is missing. requireNonNull
                                // also throws if the annotation text or voice name is absent.
                                // Vertical context spans (code 3) take no params.
                                1 -> spannable.setSpan(AnnotationSpan(Objects.requireNonNull<String>(bundledSpanAux!!.getString(AnnotationSpan.KEY_TEXT)), bundledSpanAux.getInt(AnnotationSpan.KEY_POSITION)), spanStart, spanEnd, spanFlags)
                                2 -> spannable.setSpan(EmphasisSpan(bundledSpanAux!!.getInt(EmphasisSpan.KEY_SHAPE), bundledSpanAux.getInt(EmphasisSpan.KEY_FILL), bundledSpanAux.getInt(EmphasisSpan.KEY_POSITION)), spanStart, spanEnd, spanFlags)
                                3 -> spannable.setSpan(VerticalContextSpan(), spanStart, spanEnd, spanFlags)
                                4 -> spannable.setSpan(VoiceSpan(Objects.requireNonNull<String>(bundledSpanAux!!.getString(VoiceSpan.KEY_NAME))), spanStart, spanEnd, spanFlags)
                                else -> {}
                            }
                        }
                    }
                }
                // getSerializable yields null when the key is absent, so both alignments may be
                // null in the built cue.
                var textAlignment = bundle.getSerializable(TextCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment == null) {
                    textAlignment = null
                }
                var multiRowAlignment = bundle.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment == null) {
                    multiRowAlignment = null
                }
                // A Parcelable bitmap is tried first. Only when it is absent are the compressed
                // bytes decoded, and that is the form variant 11 writes. No bitmap in either form
                // leaves bitmap null.
                var bitmap: Bitmap? = bundle.getParcelable<Bitmap>(TextCue.KEY_BITMAP_PARCELABLE)
                if (bitmap == null) {
                    val bitmapBytes = bundle.getByteArray(TextCue.KEY_BITMAP_BYTES)
                    bitmap = if (bitmapBytes != null) {
                        BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                    } else {
                        null
                    }
                }
                val line: Float
                val lineType: Int
                // Line and line type are read only as a pair. If either key is missing, both take
                // their defaults (-3.4028235E38f and Int.MIN_VALUE), so a stored line is never
                // combined with a default type.
                if (bundle.containsKey(TextCue.KEY_LINE)
                    && bundle.containsKey(TextCue.KEY_LINE_TYPE)
                ) {
                    line = bundle.getFloat(TextCue.KEY_LINE)
                    lineType = bundle.getInt(TextCue.KEY_LINE_TYPE)
                } else {
                    line = -3.4028235E38f
                    lineType = Int.MIN_VALUE
                }
                // Single optional values use the same defaults as the pair above: Int.MIN_VALUE
                // for anchors and types, -3.4028235E38f for floats.
                val lineAnchor = if (bundle.containsKey(TextCue.KEY_LINE_ANCHOR)) bundle.getInt(TextCue.KEY_LINE_ANCHOR) else Int.MIN_VALUE
                val position = if (bundle.containsKey(TextCue.KEY_POSITION)) bundle.getFloat(TextCue.KEY_POSITION) else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(TextCue.KEY_POSITION_ANCHOR)) bundle.getInt(TextCue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                // Text size follows the line rule: both keys must be present, otherwise both
                // values fall back to their defaults.
                if (bundle.containsKey(TextCue.KEY_TEXT_SIZE)
                    && bundle.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)
                ) {
                    textSize = bundle.getFloat(TextCue.KEY_TEXT_SIZE)
                    textSizeType = bundle.getInt(TextCue.KEY_TEXT_SIZE_TYPE)
                } else {
                    textSize = -3.4028235E38f
                    textSizeType = Int.MIN_VALUE
                }
                val size = if (bundle.containsKey(TextCue.KEY_SIZE)) bundle.getFloat(TextCue.KEY_SIZE) else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(TextCue.KEY_BITMAP_HEIGHT)) bundle.getFloat(TextCue.KEY_BITMAP_HEIGHT) else -3.4028235E38f
                val hasWindowColor: Boolean
                val windowColor: Int
                // Without KEY_WINDOW_COLOR, the colour falls back to -16777216 and hasWindowColor
                // stays false for the check below.
                if (bundle.containsKey(TextCue.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(TextCue.KEY_WINDOW_COLOR)
                    hasWindowColor = true
                } else {
                    windowColor = -16777216
                    hasWindowColor = false
                }
                // The colour only counts as set when it was present and flagged as set.
                val windowColorSet = if (!bundle.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false)) false else hasWindowColor
                val verticalType = if (bundle.containsKey(TextCue.KEY_VERTICAL_TYPE)) bundle.getInt(TextCue.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
                // Shear falls back to 0.0f, not the float default used for the other optional
                // floats.
                val shearDegrees = if (bundle.containsKey(TextCue.KEY_SHEAR_DEGREES)) bundle.getFloat(TextCue.KEY_SHEAR_DEGREES) else 0.0f

                // The constructor takes textSizeType before textSize, the reverse of the order
                // they are read above.
                return TextCue(text, textAlignment, multiRowAlignment, bitmap,
                    line, lineType, lineAnchor, position, positionAnchor,
                    textSizeType, textSize, size, bitmapHeight, windowColorSet,
                    windowColor, verticalType, shearDegrees)
            }

            11 -> {
                // Variant 11 writes a TextCue into the key layout that variant 10 reads back.
                val cue = o as TextCue
                val bundle = Bundle()
                val text = cue.text
                if (text != null) {
                    bundle.putCharSequence(TextCue.KEY_TEXT, text)
                    // Custom spans are exported only when the text is Spanned. Each of the four
                    // span classes is collected in turn with its type code (1 annotation, 2
                    // emphasis, 3 vertical context, 4 voice) and its own params bundle. Spans of
                    // any other class are not added to the list.
                    if (text is Spanned) {
                        val startKey = SpanBundler.KEY_START
                        val list = ArrayList<Bundle>()
                        for (span in text.getSpans(0, text.length, AnnotationSpan::class.java)) {
                            val params = Bundle()
                            params.putString(AnnotationSpan.KEY_TEXT, span.text)
                            params.putInt(AnnotationSpan.KEY_POSITION, span.position)
                            list.add(SpanBundler.toBundle(text, span, 1, params))
                        }
                        for (span in text.getSpans(0, text.length, EmphasisSpan::class.java)) {
                            val params = Bundle()
                            params.putInt(EmphasisSpan.KEY_SHAPE, span.shape)
                            params.putInt(EmphasisSpan.KEY_FILL, span.fill)
                            params.putInt(EmphasisSpan.KEY_POSITION, span.position)
                            list.add(SpanBundler.toBundle(text, span, 2, params))
                        }
                        val verticalSpans = text.getSpans(0, text.length, VerticalContextSpan::class.java)
                        for (span in verticalSpans) {
                            // Vertical context spans carry no parameters, so null is passed in
                            // place of a params bundle.
                            list.add(SpanBundler.toBundle(text, span, 3, null))
                        }
                        for (span in text.getSpans(0, text.length, VoiceSpan::class.java)) {
                            val params = Bundle()
                            params.putString(VoiceSpan.KEY_NAME, span.name)
                            list.add(SpanBundler.toBundle(text, span, 4, params))
                        }
                        // The list key is left out when no span was found, so variant 10 then
                        // restores no custom spans.
                        if (!list.isEmpty()) {
                            bundle.putParcelableArrayList(TextCue.KEY_CUSTOM_SPANS, list)
                        }
                    }
                }
                // Every layout field is written unconditionally, default values included, so the
                // containsKey checks in variant 10 find each of these keys on the way back.
                bundle.putSerializable(TextCue.KEY_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                bundle.putFloat(TextCue.KEY_LINE, cue.line)
                bundle.putInt(TextCue.KEY_LINE_TYPE, cue.lineType)
                bundle.putInt(TextCue.KEY_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(TextCue.KEY_POSITION, cue.position)
                bundle.putInt(TextCue.KEY_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(TextCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(TextCue.KEY_TEXT_SIZE, cue.textSize)
                bundle.putFloat(TextCue.KEY_SIZE, cue.size)
                bundle.putFloat(TextCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
                bundle.putBoolean(TextCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(TextCue.KEY_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(TextCue.KEY_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(TextCue.KEY_SHEAR_DEGREES, cue.shearDegrees)
                val bitmap = cue.bitmap
                // The bitmap is stored as PNG bytes rather than as a Parcelable. The quality
                // argument of 0 does not reduce detail, because PNG is lossless.
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // The boolean result of compress goes through Preconditions.checkState before
                    // the bytes are stored.
                    Preconditions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(TextCue.KEY_BITMAP_BYTES, stream.toByteArray())
                }
                return bundle
            }

            12 -> {
                val timeUs = (o as TimedEntry).timeUs
                // Example: a timeUs of -9223372036854775807 returns 0L, and 1500 returns 1500
                // unchanged.
                return if (timeUs == -9223372036854775807L) 0L else timeUs
            }

            13 -> {
                val entry = o as KeyValue
                // Example: key "lang" with value "en" gives "lang: en". A null key or value is
                // rendered as the text null.
                return "${entry.key}: ${entry.value}"
            }

            else -> return ValueWrapper(o as WrappedSource?)
        }
    }

    /**
     * Dispatches on variant to a Bundle decoder. Variants 19, 25, 27 and 28 check the rating type
     * tag before reading anything else. Any variant not listed decodes a PlaybackPeriod.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (variant) {
            // Each colour field falls back to -1 when absent, and the HDR static info stays null
            // when missing.
            8 -> return ColorSettings(
                bundle.getInt(ColorSettings.KEY_COLOR_SPACE, -1),
                bundle.getInt(ColorSettings.KEY_COLOR_RANGE, -1),
                bundle.getInt(ColorSettings.KEY_COLOR_TRANSFER, -1),
                bundle.getByteArray(ColorSettings.KEY_HDR_STATIC_INFO)
            )

            18 -> {
                // Variant 18 rebuilds a MediaFormat field by field. Each absent key takes its
                // value from MediaFormat.DEFAULT, so a partial bundle gives defaults for the
                // remaining fields.
                val builder = MediaFormatBuilder()
                if (bundle != null) {
                    val classLoader = Checks::class.java.classLoader
                    val sdkLevel = Util.SDK_INT
                    // The class loader is set before any read, so Parcelable values such as
                    // Metadata and DrmInitData are unparcelled with the media library's class
                    // loader.
                    bundle.setClassLoader(classLoader)
                }
                val defaultObj = MediaFormat.DEFAULT
                builder.id = bundle.getString(MediaFormat.KEY_ID, defaultObj.id)
                builder.label = bundle.getString(MediaFormat.KEY_LABEL, defaultObj.label)
                builder.language = bundle.getString(MediaFormat.KEY_LANGUAGE, defaultObj.language)
                builder.selectionFlags = bundle.getInt(MediaFormat.KEY_SELECTION_FLAGS, defaultObj.selectionFlags)
                builder.roleFlags = bundle.getInt(MediaFormat.KEY_ROLE_FLAGS, defaultObj.roleFlags)
                builder.averageBitrate = bundle.getInt(MediaFormat.KEY_AVERAGE_BITRATE, defaultObj.averageBitrate)
                builder.peakBitrate = bundle.getInt(MediaFormat.KEY_PEAK_BITRATE, defaultObj.peakBitrate)
                builder.codecs = bundle.getString(MediaFormat.KEY_CODECS, defaultObj.codecs)
                // getParcelable returns null for a missing key, and the elvis operator then falls
                // back to the default format's metadata.
                builder.metadata = bundle.getParcelable<Metadata>(MediaFormat.KEY_METADATA) ?: defaultObj.metadata
                builder.containerMimeType =
                    bundle.getString(MediaFormat.KEY_CONTAINER_MIME_TYPE, defaultObj.containerMimeType)
                builder.sampleMimeType = bundle.getString(MediaFormat.KEY_SAMPLE_MIME_TYPE, defaultObj.sampleMimeType)
                builder.maxInputSize = bundle.getInt(MediaFormat.KEY_MAX_INPUT_SIZE, defaultObj.maxInputSize)
                val initialData = ArrayList<ByteArray>()
                var i = 0
                while (true) {
                    // The index is written in base 36, so indices 0, 10 and 36 read keys ending in
                    // _0, _a and _10.
                    val data = bundle.getByteArray(MediaFormat.KEY_INITIALIZATION_DATA + "_" + i.toString(36))
                    if (data == null) {
                        // Reading stops at the first missing index, so any entries after a gap are
                        // ignored. If even index 0 is absent, initializationData is an empty list.
                        break
                    }
                    initialData.add(data)
                    i++
                }
                builder.initializationData = initialData
                // DRM data and projection data have no default and stay null when their keys are
                // absent.
                builder.drmInitData = bundle.getParcelable<DrmInitData>(MediaFormat.KEY_DRM_INIT_DATA)
                builder.subsampleOffsetUs = bundle.getLong(MediaFormat.KEY_SUBSAMPLE_OFFSET_US, defaultObj.subsampleOffsetUs)
                builder.width = bundle.getInt(MediaFormat.KEY_WIDTH, defaultObj.width)
                builder.height = bundle.getInt(MediaFormat.KEY_HEIGHT, defaultObj.height)
                builder.frameRate =
                    bundle.getFloat(MediaFormat.KEY_FRAME_RATE, defaultObj.frameRate)
                builder.rotationDegrees = bundle.getInt(MediaFormat.KEY_ROTATION_DEGREES, defaultObj.rotationDegrees)
                builder.pixelWidthHeightRatio =
                    bundle.getFloat(MediaFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaultObj.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(MediaFormat.KEY_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(MediaFormat.KEY_STEREO_MODE, defaultObj.stereoMode)
                val colorInfoBundle = bundle.getBundle(MediaFormat.KEY_COLOR_INFO)
                // Nested colour info is decoded only when present, through ColorSettings.CREATOR,
                // which variant 8 of this class implements. When it is absent, the builder's
                // colorInfo is not assigned here.
                if (colorInfoBundle != null) {
                    builder.colorInfo = ColorSettings.CREATOR.fromBundle(colorInfoBundle) as ColorSettings
                }
                builder.channelCount = bundle.getInt(MediaFormat.KEY_CHANNEL_COUNT, defaultObj.channelCount)
                builder.sampleRate = bundle.getInt(MediaFormat.KEY_SAMPLE_RATE, defaultObj.sampleRate)
                builder.pcmEncoding = bundle.getInt(MediaFormat.KEY_PCM_ENCODING, defaultObj.pcmEncoding)
                builder.encoderDelay = bundle.getInt(MediaFormat.KEY_ENCODER_DELAY, defaultObj.encoderDelay)
                builder.encoderPadding = bundle.getInt(MediaFormat.KEY_ENCODER_PADDING, defaultObj.encoderPadding)
                builder.accessibilityChannel =
                    bundle.getInt(MediaFormat.KEY_ACCESSIBILITY_CHANNEL, defaultObj.accessibilityChannel)
                builder.tileCountHorizontal =
                    bundle.getInt(MediaFormat.KEY_TILE_COUNT_HORIZONTAL, defaultObj.tileCountHorizontal)
                builder.tileCountVertical = bundle.getInt(MediaFormat.KEY_TILE_COUNT_VERTICAL, defaultObj.tileCountVertical)
                builder.cryptoType = bundle.getInt(MediaFormat.KEY_CRYPTO_TYPE, defaultObj.cryptoType)
                return MediaFormat(builder)
            }

            19 -> {
                // The bundle must carry rating type tag 0. A different or missing tag (read as -1)
                // fails checkArgument with IllegalArgumentException.
                Checks.checkArgument(bundle.getInt(BaseOptions.TYPE, -1) == 0)
                val hasFlag = bundle.getBoolean(FlagOptions.RATED, false)
                // When RATED is false, the no-argument constructor is used and HAS_FLAG is not
                // read.
                return if (hasFlag) FlagOptions(bundle.getBoolean(FlagOptions.HAS_FLAG, false)) else FlagOptions()
            }

            20 -> {
                // Each nested bundle is decoded through its type's CREATOR only when present, and
                // otherwise a shared DEFAULT or EMPTY constant is used. Going by the reads,
                // keyRequest holds TimingParams, keyTiming holds ModeParams, keyMode holds
                // PlaybackParams and keyParams holds MediaItemInfo.
                val id = bundle.getString(PlaybackState.keyId, "")
                val command = bundle.getBundle(PlaybackState.keyRequest)
                val request = if (command == null) TimingParams.DEFAULT else TimingParams.CREATOR.fromBundle(command) as TimingParams
                val bundleTiming = bundle.getBundle(PlaybackState.keyTiming)
                val timing = if (bundleTiming == null) ModeParams.DEFAULT else ModeParams.CREATOR.fromBundle(bundleTiming) as ModeParams
                val bundleParams = bundle.getBundle(PlaybackState.keyMode)
                // The cast requires PlaybackParams.CREATOR to return a DefaultPlaybackParams, and
                // any other result throws ClassCastException.
                val params = if (bundleParams == null) DefaultPlaybackParams.EMPTY else PlaybackParams.CREATOR.fromBundle(bundleParams) as DefaultPlaybackParams
                val bundleInfo = bundle.getBundle(PlaybackState.keyParams)
                val info = if (bundleInfo == null) MediaItemInfo.DEFAULT else MediaItemInfo.CREATOR.fromBundle(bundleInfo) as MediaItemInfo
                // The third constructor argument is always null in this decoder.
                return PlaybackState(id, params, null, request, timing, info)
            }

            21 -> {
                val builder = OptionsBuilder()
                val defaultParams = PlaybackParams.DEFAULT
                // Absent keys fall back to PlaybackParams.DEFAULT before validation, so the
                // defaults themselves must also pass the checks.
                val positionUs = bundle.getLong(PlaybackParams.keyPositionUs, defaultParams.positionUs)
                Checks.checkArgument(positionUs >= 0L)
                // The position is stored in the builder's offsetUs, and the duration below goes
                // into lastUpdateUs.
                builder.offsetUs = positionUs
                val durationUs = bundle.getLong(PlaybackParams.keyDurationUs, defaultParams.durationUs)
                // Example: a durationUs of -5 fails with IllegalArgumentException, while 0 and
                // Long.MIN_VALUE both pass.
                Checks.checkArgument(durationUs == Long.MIN_VALUE || durationUs >= 0L)
                builder.lastUpdateUs = durationUs
                builder.muted = bundle.getBoolean(PlaybackParams.keyMuted, defaultParams.isMuted)
                builder.paused = bundle.getBoolean(PlaybackParams.keyPaused, defaultParams.isPaused)
                builder.looping = bundle.getBoolean(PlaybackParams.keyLooping, defaultParams.isLooping)
                return DefaultPlaybackParams(builder)
            }

            // Each missing long falls back to -9223372036854775807L and each missing float to
            // -3.4028235E38f.
            22 -> return TimingParams(bundle.getLong(TimingParams.keyPosition, -9223372036854775807L), bundle.getLong(TimingParams.keyDuration, -9223372036854775807L), bundle.getLong(TimingParams.keyManifestTime, -9223372036854775807L), bundle.getFloat(TimingParams.keySpeed, -3.4028235E38f), bundle.getFloat(TimingParams.keyInterval, -3.4028235E38f))

            23 -> {
                // The Uri, query string and extras bundle are each null when their key is missing.
                val holder = ValueHolder(4)
                holder.first = bundle.getParcelable<Uri>(MediaItemInfo.keyUri)
                holder.second = bundle.getString(MediaItemInfo.keyQuery)
                holder.third = bundle.getBundle(MediaItemInfo.keyExtras)
                return MediaItemInfo(holder)
            }

            24 -> {
                // Variant 24 fills a GalleryHolder from optional keys. CharSequence and Bundle
                // fields become null when absent, and numeric and boolean fields are touched only
                // when their key exists.
                val gallery = GalleryHolder()
                gallery.title = bundle.getCharSequence(ModeParams.title)
                gallery.description = bundle.getCharSequence(ModeParams.desc)
                gallery.contact = bundle.getCharSequence(ModeParams.contact)
                gallery.artist = bundle.getCharSequence(ModeParams.artist)
                gallery.genre = bundle.getCharSequence(ModeParams.genre)
                gallery.year = bundle.getCharSequence(ModeParams.year)
                gallery.collection = bundle.getCharSequence(ModeParams.collection)
                val data = bundle.getByteArray(ModeParams.data)
                // dataType is nullable, so an absent key stays null rather than becoming 0.
                val dataType = if (bundle.containsKey(ModeParams.datatype)) bundle.getInt(ModeParams.datatype) else null
                var combinedData: ByteArray? = null
                // The artwork bytes are cloned, so the holder does not share its array with the
                // bundle.
                if (data != null) combinedData = data.clone()
                gallery.artData = combinedData
                gallery.artDataType = dataType
                gallery.artUri = bundle.getParcelable<Uri>(ModeParams.artUri)
                gallery.trackNumber = bundle.getCharSequence(ModeParams.trackNumber)
                gallery.trackCount = bundle.getCharSequence(ModeParams.trackCount)
                gallery.comp = bundle.getCharSequence(ModeParams.comp)
                gallery.coll = bundle.getCharSequence(ModeParams.coll)
                gallery.lang = bundle.getCharSequence(ModeParams.lang)
                gallery.caption = bundle.getCharSequence(ModeParams.caption)
                gallery.extras = bundle.getBundle(ModeParams.extras)
                // Ratings are decoded through BaseOptions.CREATOR only when the key exists and
                // holds a non-null bundle, and otherwise the field keeps its current value.
                if (bundle.containsKey(ModeParams.user)) {
                    val rating = bundle.getBundle(ModeParams.user)
                    if (rating != null) gallery.userRating = BaseOptions.CREATOR.fromBundle(rating) as BaseOptions
                }
                if (bundle.containsKey(ModeParams.global)) {
                    val rating = bundle.getBundle(ModeParams.global)
                    if (rating != null) gallery.overallRating = BaseOptions.CREATOR.fromBundle(rating) as BaseOptions
                }
                // Each int or boolean below is guarded by containsKey, because getInt and
                // getBoolean would otherwise return 0 or false and overwrite the holder's own
                // value.
                if (bundle.containsKey(ModeParams.size)) {
                    gallery.size = bundle.getInt(ModeParams.size)
                }
                if (bundle.containsKey(ModeParams.index)) {
                    gallery.index = bundle.getInt(ModeParams.index)
                }
                if (bundle.containsKey(ModeParams.total)) {
                    gallery.total = bundle.getInt(ModeParams.total)
                }
                if (bundle.containsKey(ModeParams.digital)) {
                    gallery.digital = bundle.getBoolean(ModeParams.digital)
                }
                if (bundle.containsKey(ModeParams.debug)) {
                    gallery.debug = bundle.getBoolean(ModeParams.debug)
                }
                if (bundle.containsKey(ModeParams.startYear)) {
                    gallery.startYear = bundle.getInt(ModeParams.startYear)
                }
                if (bundle.containsKey(ModeParams.startMonth)) {
                    gallery.startMonth = bundle.getInt(ModeParams.startMonth)
                }
                if (bundle.containsKey(ModeParams.startDay)) {
                    gallery.startDay = bundle.getInt(ModeParams.startDay)
                }
                if (bundle.containsKey(ModeParams.endYear)) {
                    gallery.endYear = bundle.getInt(ModeParams.endYear)
                }
                if (bundle.containsKey(ModeParams.endMonth)) {
                    gallery.endMonth = bundle.getInt(ModeParams.endMonth)
                }
                if (bundle.containsKey(ModeParams.endDay)) {
                    gallery.endDay = bundle.getInt(ModeParams.endDay)
                }
                if (bundle.containsKey(ModeParams.freq)) {
                    gallery.freq = bundle.getInt(ModeParams.freq)
                }
                if (bundle.containsKey(ModeParams.start)) {
                    gallery.start = bundle.getInt(ModeParams.start)
                }
                if (bundle.containsKey(ModeParams.magic)) {
                    gallery.magic = bundle.getInt(ModeParams.magic)
                }
                return ModeParams(gallery)
            }

            25 -> {
                Checks.checkArgument(bundle.getInt(BaseOptions.TYPE, -1) == 1)
                // -1.0f marks an unrated value, so both a missing key and a stored -1 give the
                // no-argument constructor.
                val percent = bundle.getFloat(PercentageRating.PERCENT, -1.0f)
                return if (percent == -1.0f) PercentageRating() else PercentageRating(percent)
            }

            26 -> {
                val type = bundle.getInt(BaseOptions.TYPE, -1)
                // The decoder is chosen by the type tag: 0 flag, 1 percentage, 2 star, 3 heart.
                // These are the tags that variants 19, 25, 27 and 28 check. For example, tag 2
                // goes to StarRating.CREATOR, and a missing tag (-1) throws
                // IllegalArgumentException with that value in its message.
                return when (type) {
                    0 -> FlagOptions.CREATOR.fromBundle(bundle) as BaseOptions
                    1 -> PercentageRating.CREATOR.fromBundle(bundle) as BaseOptions
                    2 -> StarRating.CREATOR.fromBundle(bundle) as BaseOptions
                    3 -> HeartRating.CREATOR.fromBundle(bundle) as BaseOptions
                    else -> throw IllegalArgumentException("Unknown RatingType: $type")
                }
            }

            27 -> {
                Checks.checkArgument(bundle.getInt(BaseOptions.TYPE, -1) == 2)
                // maxStars defaults to 5. A missing or -1.0f rating gives an unrated StarRating
                // with that maximum.
                val maxStars = bundle.getInt(StarRating.MAX_STARS, 5)
                val starRating = bundle.getFloat(StarRating.RATING, -1.0f)
                return if (starRating == -1.0f) StarRating(maxStars) else StarRating(maxStars, starRating)
            }

            28 -> {
                Checks.checkArgument(bundle.getInt(BaseOptions.TYPE, -1) == 3)
                // When RATED is false, the no-argument constructor is used and HEART is not read.
                val hasHeart = bundle.getBoolean(HeartRating.RATED, false)
                return if (hasHeart) HeartRating(bundle.getBoolean(HeartRating.HEART, false)) else HeartRating()
            }

            else -> {
                // Missing values fall back to index 0, duration -9223372036854775807L, offset 0,
                // placeholder false and AdState.NONE.
                val index = bundle.getInt(PlaybackPeriod.keyIndex, 0)
                val durationUs = bundle.getLong(PlaybackPeriod.keyDuration, -9223372036854775807L)
                val offsetUs = bundle.getLong(PlaybackPeriod.keyOffset, 0L)
                val placeholder = bundle.getBoolean(PlaybackPeriod.keyPlaceholder, false)
                val adBundle = bundle.getBundle(PlaybackPeriod.keyAdState)
                val adState = if (adBundle != null) AdState.CREATOR.fromBundle(adBundle) as AdState else AdState.NONE
                val period = PlaybackPeriod()
                // The first two arguments of set are passed as null, and the decoded values fill
                // the rest.
                period.set(null, null, index, durationUs, offsetUs, adState, placeholder)
                return period
            }
        }
    }

    // Pads the view by the insets of type mask 135, leaving the bottom unpadded.
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsWrapper): WindowInsetsWrapper {
        // The view's existing bottom padding is replaced with 0. The insets are returned
        // unchanged, so they are not consumed here.
        val insets: InsetValues = windowInsetsCompat.getInsets(135)
        view.setPadding(
            insets.left,
            insets.top,
            insets.right,
            0
        )
        return windowInsetsCompat
    }

    override fun create(container: DependencyContainer): Any {
        when (variant) {
            // Variants 0, 1 and 2 return what three different registrar fields supply, cast to
            // ScheduledExecutorService, and the container argument is not read. Any other variant
            // returns the single ExecutorInstance.INSTANCE object.
            0 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            1 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            2 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                val registrarExecutor = ExecutorsRegistrar.a
                return ExecutorInstance.INSTANCE
            }
        }
    }

    /**
     * Copies enabled into the static TrackingState.activated flag for any variant. The write is
     * skipped while CrashGuard reports TrackingState as crashing.
     */
    override fun f(enabled: Boolean) {
        if (enabled) {
            val state = TrackingState.INSTANCE
            if (!CrashGuard.isCrashing(TrackingState::class.java)) {
                try {
                    TrackingState.activated.set(true)
                } catch (e: Throwable) {
                    // A Throwable from the write goes to CrashGuard.handleThrowable instead of
                    // propagating to the caller.
                    CrashGuard.handleThrowable(TrackingState::class.java, e)
                }
            }
        } else {
            val state = TrackingState.INSTANCE
            if (!CrashGuard.isCrashing(TrackingState::class.java)) {
                try {
                    TrackingState.activated.set(false)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(TrackingState::class.java, e)
                }
            }
        }
    }

    /**
     * Each call builds a new one-element array, so every caller gets fresh extractor instances.
     */
    override fun createExtractors(): Array<Extractor> {
        when (variant) {
            // With FLAG_EMIT_RAW_SUBTITLE_DATA and the UNSUPPORTED parser factory, the MP4
            // extractor outputs subtitle samples without parsing them. Every other variant gets a
            // program-stream extractor instead.
            5 -> return arrayOf<Extractor>(Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, Mp4Extractor.FLAG_EMIT_RAW_SUBTITLE_DATA))
            else -> {
                return arrayOf<Extractor>(PsExtractor())
            }
        }
    }

    override fun invoke(o: Any?) {
        val selected = variant
        // The cast happens before the branch, so an argument that is not an ErrorReporter throws
        // ClassCastException for every variant.
        val listener = o as ErrorReporter
        when (selected) {
            16 -> {
                val timeout = PlayerTimeoutException("Player release timed out.")
                // Only variant 16 reports anything: a PlayerError built from 2, the timeout
                // exception and 1003, passed to onPlayerError. All other variants return without
                // acting.
                listener.onPlayerError(PlayerError(2, timeout, 1003))
                return
            }

            else -> {
                return
            }
        }
    }
}
