/*
 * Adapts one held object to many library callback, factory and loader interfaces, so each method
 * reads `payload`, casts it to the type that method needs and then forwards to it or updates it.
 * The secondary constructors set a matching `payload` and a numeric `kind`, and `initialPayload`
 * gives a default object for the integer constructor. Only `build` branches on `kind`, and the
 * other methods trust that the caller picked a constructor whose payload fits, so a mismatched
 * call fails with a ClassCastException. The DASH methods `j`, `b`, `f` and `g` handle a manifest
 * load's start, completion, error and cancel, and all of them read and write fields of the same
 * media source held in `payload`.
 */
package J2

import E0.G_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import Q0.i_2
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.text.Subtitle
import androidx.media3.common.text.Cue
import com.google.gson.internal.ObjectConstructor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.extractor.ExtractorInput
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.utils.Logger
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.ui.fragments.reels.ReelItemFragment
import com.bumptech.glide.load.data.DataRewinder
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.facebook.internal.F_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.JsonIOException
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.DataUrlLoader
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import java.util.zip.ZipInputStream
import androidx.media3.common.MimeTypes
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import app.util.makeGone
import com.airbnb.lottie.network.FileExtension
import databinding.ReelItemBinding
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource

/**
 * `payload` is mutable and shared by every method, so swapping it changes what each later call
 * acts on, while `kind` is fixed at construction.
 */
class DispatchAdapter(
    @JvmField var payload: Any?,
    @JvmField val kind: Int,
) : i_2, ClassDataFinder,
    unnamed.ReelPlayerListener,
    Subtitle,
    Ua.b_2,
    OnUserEarnedRewardListener,
    PAGAppOpenAdInteractionListener,
    ModelLoaderFactory<Int, InputStream>,
    ObjectConstructor<Any>,
    androidx.viewbinding.ViewBinding,
    DataRewinder<Any> {

    /** The mediation ad object (an InMobi interstitial or rewarded ad) that the InMobi loaders set up before loading it. */
    @JvmField var ad: Any? = null

    /**
     * Wraps the application's meta-data bundle with kind 17, for use by
     * `getFirebaseSessionsEnabled`.
     */
    constructor(context: Context) : this(contextMetaData(context), 17)

    constructor(s: String) : this(L1.a_2.f("UnityScar", s), 10)

    /**
     * The map is first copied into a new HashMap and then wrapped read-only, so later changes to
     * `source.a` do not show through this payload.
     */
    constructor(source: P5.i_2) : this(Collections.unmodifiableMap(HashMap(source.a)), 21)

    /**
     * The fetcher argument is not used, and only the cache becomes the payload that
     * `fetchLottieComposition` writes into.
     */
    constructor(networkCache: c_2, ignored: com.airbnb.lottie.network.LottieNetworkFetcher) : this(networkCache, 0)

    /**
     * Here `kind` equals the argument, so `build` and `initialPayload` see the same code.
     */
    constructor(i: Int) : this(initialPayload(i), i)

    /**
     * The dialog address is the host returned by `com.facebook.o_2.d()` followed by "/dialog/" and
     * the action, and a null bundle is replaced by an empty one.
     */
    constructor(action: String, bundle: Bundle?) : this(
        F_2.a(
            F_2.o(),
            com.facebook.o_2.d() + "/dialog/" + action,
            bundle ?: Bundle()
        ),
        22
    )

    constructor(view: View) : this(viewHelper(view), 12)

    companion object {
        private fun contextMetaData(context: Context): Bundle {
            val data = context.packageManager
                .getApplicationInfo(context.packageName, 128)
                .metaData
            // An app without meta-data gets `Bundle.EMPTY`, so key lookups in
            // `getFirebaseSessionsEnabled` find nothing and return null instead of throwing.
            return data ?: Bundle.EMPTY
        }

        private fun viewHelper(view: View): Any {
            // The compat class picks its API 30 or older implementation itself; those are not public.
            return SoftwareKeyboardControllerCompat(view)
        }

        // Each listed code gets its own starting object; for example 19 gives an AtomicInteger at
        // 0. Any other code, 0 included, gets a 10-byte ParsableByteArray, which is exactly the
        // header size that `readId3Metadata` peeks into.
        private fun initialPayload(i: Int): Any? = when (i) {
            5 -> D0.g_2(7)
            11 -> null
            19 -> AtomicInteger(0)
            23 -> DataUrlLoader.StreamFactory<Int>()
            26 -> AtomicBoolean(false)
            else -> ParsableByteArray(10)
        }
    }

    /**
     * Kind 23 hands off to the data URL stream factory. Any other kind needs `payload` to be
     * Resources, and the resource loader resolves through the Uri-to-InputStream loader built from
     * the same factory.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Int, InputStream> =
        when (kind) {
            23 -> (payload as DataUrlLoader.StreamFactory<Int>).build(factory)
            else -> {
                val uriLoader = factory.build(Uri::class.java, InputStream::class.java)
                ResourceLoader(payload as Resources, uriLoader)
            }
        }

    override fun cleanup() {}

    override fun teardown() {}

    /**
     * Called when a manifest load completes; it decides whether to accept the new manifest, retry,
     * or record a stale error.
     */
    override fun b(loadEventInfo: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadEvent = loadEventInfo as ParsingLoadable<*>
        val dashMediaSource = payload as F0.h_2
        val idGenerator = LoadEventInfo.getNewId()
        val loadTaskId = loadEvent.loadTaskId
        val loadedUri = loadEvent.uri
        val eventTracker = LoadEventInfo(loadTaskId, loadEvent.dataSpec, elapsedRealtimeMs)
        // The completion is reported with both media times set to the sentinel, since a manifest
        // load has no media time range.
        dashMediaSource.q.loadCompleted(eventTracker, loadEvent.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        val newManifest = loadEvent.result as DashManifest
        val oldManifest = dashMediaSource.H
        val oldPeriodCount: Int = if (oldManifest == null) 0 else oldManifest.periodCount
        val newPeriodStartMs = newManifest.getPeriod(0).startMs
        var removedPeriodCount = 0
        // This counts old periods that start before the new first period. For example, with old
        // starts at 0, 10000 and 20000 ms and a new first start of 10000, the count is 1. The `!!`
        // cannot fail here, because `oldPeriodCount` is above 0 only when `H` is non-null.
        while (removedPeriodCount < oldPeriodCount && dashMediaSource.H!!.getPeriod(removedPeriodCount).startMs < newPeriodStartMs) {
            removedPeriodCount++
        }
        // Returning from `l1` means the manifest is accepted and handling goes on below; returning
        // from the method rejects it.
        run l1@{
            if (newManifest.dynamic) {
                // The manifest is out of sync when more old periods remain after the removed ones
                // than the new manifest holds.
                if (oldPeriodCount - removedPeriodCount > newManifest.periodCount) {
                    androidx.media3.common.util.Log.w("DashMediaSource", "Loaded out of sync manifest")
                } else {
                    val expiredPublishTimeMs = dashMediaSource.N
                    // The publish time is scaled by 1000 before being compared with `N`. An unset
                    // `N` or a newer publish time accepts the manifest and resets the retry count
                    // `M`.
                    if (expiredPublishTimeMs == -9223372036854775807L || newManifest.publishTimeMs * 1000L > expiredPublishTimeMs) {
                        dashMediaSource.M = 0
                        return@l1
                    }
                    androidx.media3.common.util.Log.w("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + dashMediaSource.N)
                }
                // `M` is compared before it is incremented, so the delay uses the new count: the
                // first stale load waits 0 ms, the third waits 2000 ms, and the cap is 5000 ms.
                if (dashMediaSource.M++ < dashMediaSource.m.getMinimumLoadableRetryCount(loadEvent.type)) {
                    val retryDelayMs = minOf((dashMediaSource.M - 1) * 1000, 5000).toLong()
                    dashMediaSource.D.postDelayed(dashMediaSource.v, retryDelayMs)
                    return
                }
                // Once the retries run out, the error is only stored in `C`, and the old manifest
                // stays in `H`.
                dashMediaSource.C = DashManifestStaleException()
                return
            }
        }
        dashMediaSource.H = newManifest
        val wasDynamic = dashMediaSource.I
        // `I` stays true only while both the previous flag and the new manifest are dynamic.
        dashMediaSource.I = newManifest.dynamic and wasDynamic
        // `J` is the load's start time, recovered from its end time minus its duration.
        dashMediaSource.J = elapsedRealtimeMs - loadDurationMs
        dashMediaSource.K = elapsedRealtimeMs
        // `O` keeps a running total of the periods dropped from the front, across successive
        // manifest updates.
        dashMediaSource.O += removedPeriodCount
        synchronized(dashMediaSource.t) {
            // The reference comparison updates `F` only when this load used the current manifest
            // URI object. It then prefers the manifest's own location and otherwise takes the URI
            // the load ended on.
            if (loadEvent.dataSpec.uri === dashMediaSource.F) {
                val locationUri = dashMediaSource.H!!.location
                dashMediaSource.F = locationUri ?: loadEvent.uri
            }
        }
        val manifest = dashMediaSource.H!!
        // Only dynamic manifests with no clock offset yet (`L` unset) go through timing
        // resolution; every other case goes straight to `w(true)`.
        if (manifest.dynamic && dashMediaSource.L == -9223372036854775807L) {
            val utcTiming = manifest.utcTiming
            if (utcTiming != null) {
                val scheme = utcTiming.schemeIdUri
                if (scheme == "urn:mpeg:dash:utc:direct:2014" || scheme == "urn:mpeg:dash:utc:direct:2012") {
                    try {
                        // The offset is the server time parsed from the manifest minus `K`, the
                        // elapsed time at load end; a parse failure goes to `v` instead.
                        dashMediaSource.L = Util.parseXsDateTime(utcTiming.value) - dashMediaSource.K
                        dashMediaSource.w(true)
                    } catch (e: ParserException) {
                        dashMediaSource.v(e)
                    }
                    return
                }
                if (scheme == "urn:mpeg:dash:utc:http-iso:2014" || scheme == "urn:mpeg:dash:utc:http-iso:2012") {
                    // HTTP schemes start a separate timing load through `x`; the two variants
                    // differ only in the parser they pass.
                    dashMediaSource.x(utcTiming, F0.f_2())
                    return
                }
                if (scheme == "urn:mpeg:dash:utc:http-xsdate:2014" || scheme == "urn:mpeg:dash:utc:http-xsdate:2012") {
                    dashMediaSource.x(utcTiming, k9.a_2(4))
                    return
                }
                if (scheme == "urn:mpeg:dash:utc:ntp:2014" || scheme == "urn:mpeg:dash:utc:ntp:2012") {
                    dashMediaSource.t()
                    return
                }
                // An unknown scheme is reported as an error through `v`, and the refresh stops
                // there.
                dashMediaSource.v(IOException("Unsupported UTC timing scheme"))
                return
            }
            // A dynamic manifest without a timing element falls back to `t()`, which is the same
            // path the NTP schemes take.
            dashMediaSource.t()
            return
        }
        dashMediaSource.w(true)
    }

    fun loadClassFile(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        // Nested class names are joined with '$' for the class loader. For example, package a.b
        // with Outer.Inner becomes "a.b.Outer$Inner", and in the root package it is just
        // "Outer$Inner".
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val fqName = if (!classId.packageFqName.isRoot) classId.packageFqName.toString() + "." + relativeName else relativeName
        // Returns null when the class loader cannot find the class, and also when the factory
        // cannot build a Kotlin class from it.
        val loadedClass = ReflectJavaClassFinderKt.tryLoadClass(payload as ClassLoader, fqName) ?: return null
        // The cast makes Kotlin read Factory as the static field, not the nested class of that name.
        return (ReflectKotlinClass.Factory as ReflectKotlinClass.Factory).create(loadedClass)?.let { KotlinClassFinder.Result.KotlinClass(it, null) }
    }

    /**
     * Called when a manifest load fails; it picks a retry delay or a final error and reports the
     * load error either way.
     */
    override fun f(loadEventInfo: Loader.Loadable?, error: IOException?, errorCount: Int): Loader.LoadErrorAction {
        var current: Throwable? = error
        val loadEvent = loadEventInfo as ParsingLoadable<*>
        val dashMediaSource = payload as F0.h_2
        val idGenerator = LoadEventInfo.getNewId()
        val loadTaskId = loadEvent.loadTaskId
        val loadedUri = loadEvent.uri
        val eventTracker = LoadEventInfo(loadTaskId, loadEvent.dataSpec, android.os.SystemClock.elapsedRealtime())
        val retryDelayMs: Long = run l1@{
            // These four error types are final straight away, without looking at the cause chain.
            if (error is ParserException || error is FileNotFoundException || error is HttpDataSource.CleartextNotPermittedException || error is Loader.UnexpectedLoaderException) {
                return@l1 -9223372036854775807L
            }
            val reasonBase = DataSourceException.POSITION_OUT_OF_RANGE
            // This walks the whole cause chain. A DataSourceException with code 2008 anywhere makes the error
            // final, and reaching the end without one gives the capped delay. For example,
            // errorCount 3 waits 2000 ms, and 7 or more waits 5000 ms.
            while (true) {
                if (current == null) {
                    return@l1 minOf((errorCount - 1) * 1000, 5000).toLong()
                }
                if (current is DataSourceException && (current as DataSourceException).reason == 2008) {
                    break
                }
                current = current!!.cause
            }
            -9223372036854775807L
        }
        // The sentinel maps to the fatal no-retry action, and any other value becomes a
        // non-resetting retry after that many milliseconds.
        val retryAction = if (retryDelayMs == -9223372036854775807L) Loader.DONT_RETRY_FATAL else Loader.createRetryAction(false, retryDelayMs)
        // The load is reported as final unless the action retries.
        val isFinal = !retryAction.isRetry
        dashMediaSource.q.loadError(eventTracker, loadEvent.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error!!, isFinal)
        return retryAction
    }

    fun getFirebaseSessionsEnabled(): Boolean? {
        val metaData = payload as Bundle
        // Returns null when the key is absent, so callers can tell "not set" apart from an
        // explicit false.
        return if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else null
    }

    /**
     * A cancelled load is handed straight to the media source's `u`, with the timing arguments
     * left unused.
     */
    override fun g(loadEventInfo: Loader.Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadEvent = loadEventInfo as ParsingLoadable<*>
        (payload as F0.h_2).u(loadEvent)
    }

    override fun rewindAndGet(): Any {
        val buffer = payload as ByteBuffer
        // Only the position is reset; the limit stays as it is, so the same bytes can be read
        // again.
        buffer.position(0)
        return buffer
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = payload as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val argument = type.actualTypeArguments[0]
        if (argument is Class<*>) {
            // The element type is erased at runtime, so any enum class satisfies the compiler here.
            return EnumSet.noneOf(argument as Class<TimeUnit>)
        } else {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
    }

    /**
     * Logs the error, then posts it to the audio event dispatcher's handler; when there is no
     * handler, the error is only logged.
     */
    fun onAudioSinkError(error: Exception) {
        androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (payload as G_2).D0
        val handler = eventDispatcher.a
        if (handler != null) {
            val task = E0.k_2(eventDispatcher, error, 5)
            handler.post(task)
        }
    }

    /**
     * All three arguments are passed unchanged to the control button's animation.
     */
    override fun onSeekChanged(timeMs: Long, firstFlag: Boolean, secondFlag: Boolean) {
        val fragment = payload as ReelItemFragment
        val binding = fragment.binding!! as ReelItemBinding
        binding.controlButton.animateVisibility(timeMs, firstFlag, secondFlag)
    }

    /**
     * Hides both the progress bar and the dark overlay; the binding must still exist, or `!!`
     * throws.
     */
    override fun hideProgressAndBlack() {
        val fragment = payload as ReelItemFragment
        val progressBar = (fragment.binding!! as ReelItemBinding).progressBar
        progressBar.makeGone()
        val viewBlack = (fragment.binding!! as ReelItemBinding).viewOverlay
        viewBlack.makeGone()
    }

    @Throws(IOException::class)
    fun fetchLottieComposition(context: Context, url: String, stream: InputStream, contentTypeParam: String?, cacheKey: String?): LottieResult<LottieComposition> {
        // A missing content type counts as JSON.
        var contentType = contentTypeParam ?: "application/json"
        val networkCache = payload as c_2
        val extension: FileExtension
        val result: LottieResult<LottieComposition>
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip") &&
            !contentType.contains("application/x-zip-compressed") &&
            !Pattern.compile("\\?").split(url)[0].endsWith(".lottie")
        ) {
            Logger.debug("json response")
            extension = FileExtension.JSON
            result = if (cacheKey != null) {
                val file = networkCache.s(url, stream, extension)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            }
        } else {
            Logger.debug("zip response")
            extension = FileExtension.ZIP
            result = if (cacheKey != null) {
                val file = networkCache.s(url, stream, extension)
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
            }
        }
        // After a successful cached parse, the temporary file is renamed by removing ".temp" from
        // its path. A failed rename is only logged, and the parsed result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = c_2.l(url, extension, true)
            val file = File(
                networkCache.r(),
                fileName
            )
            // Every ".temp" in the whole path is removed, not just the suffix.
            val renamedPath = file.absolutePath.replace(".temp", "")
            val renamedFile = File(renamedPath)
            val renameTo = file.renameTo(renamedFile)
            renamedFile.toString()
            Logger.debug("renaming the temp cache file")
            if (!renameTo) {
                Logger.warning("Unable to rename cache file " + file.absolutePath + " to " + renamedFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * The same cue list is returned for any time. Together with a single event time at 0 and no
     * next event (-1), the subtitle shows these cues throughout.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> =
        payload as List<Cue>

    override fun getEventTime(index: Int): Long = 0L

    override fun getEventTimeCount(): Int = 1

    override fun getNextEventTimeIndex(timeUs: Long): Int = -1

    override fun getRoot(): View = payload as ConstraintLayout

    /**
     * An IOException is swallowed, and the method returns whatever the writer holds at that point.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            // The builder's encoder writes the value and flushes the writer.
            val settings = payload as com.google.firebase.encoders.json.JsonDataEncoderBuilder
            settings.build().encode(value!!, writer)
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Returns null when no deserialized fragment of the package knows the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val packageFqName = classId.packageFqName
        val packageFragments = PackageFragmentProviderKt.packageFragments(payload as PackageFragmentProvider, packageFqName)
        // Only deserialized fragments are searched, and the first descriptor found wins.
        for (element in packageFragments) {
            if (element !is DeserializedPackageFragment) continue
            val scope = element.classDataFinder
            val descriptor = scope.findClassData(classId)
            if (descriptor != null) return descriptor
        }
        return null
    }

    /**
     * Reports the start of a manifest load. Type 0 builds a short event record; any other type
     * adds the URI, no headers and zero byte counts.
     */
    override fun j(loadEventInfo: Loader.Loadable?, elapsedRealtimeMs: Long, mediaLoadType: Int) {
        val loadEvent = loadEventInfo as ParsingLoadable<*>
        val dashMediaSource = payload as F0.h_2
        val eventTracker: LoadEventInfo =
            if (mediaLoadType == 0) {
                val idGenerator = LoadEventInfo.getNewId()
                val loadTaskId = loadEvent.loadTaskId
                LoadEventInfo(loadTaskId, loadEvent.dataSpec, elapsedRealtimeMs)
            } else {
                val idGenerator = LoadEventInfo.getNewId()
                val loadTaskId = loadEvent.loadTaskId
                val loadedUri = loadEvent.uri
                LoadEventInfo(loadTaskId, loadEvent.dataSpec, loadedUri, emptyMap(), elapsedRealtimeMs, 0, 0)
            }
        dashMediaSource.q.loadStarted(eventTracker, loadEvent.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
    }

    /**
     * Peeks back-to-back ID3 tags at the input's current position and decodes only the first one.
     * A header cut short by end of input ends the loop.
     */
    fun readId3Metadata(input: ExtractorInput, predicate: com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate?): Metadata? {
        val scratch = payload as ParsableByteArray
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // Stop at the first header that is not an "ID3" tag.
            if (scratch.readUnsignedInt24() != 4801587) break
            // Skips the two version bytes and the flags byte that come before the four-byte
            // synchsafe size.
            scratch.skipBytes(3)
            val tagSize = scratch.readSynchSafeInt()
            // The size excludes the 10-byte header; for example, a size of 100 gives a 110-byte
            // tag.
            val tagLength = tagSize + 10
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, tagSize, false)
                metadata = com.google.android.exoplayer2.metadata.id3.Id3Decoder(predicate).decode(tagData, tagLength)
            } else {
                input.advancePeekPosition(tagSize, false)
            }
            peekedBytes += tagLength
        }
        // The peek position ends up just past all tags found, so the next peek starts after them.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    fun getImageSupport(format: androidx.media3.common.Format): Int {
        val mimeType = format.sampleMimeType
        // Non-image formats get all-zero capabilities.
        if (mimeType == null || !MimeTypes.isImage(mimeType)) {
            return RendererCapabilities.create(0, 0, 0, 0)
        }
        val sdkInt = Util.SDK_INT
        val sampleMimeType = format.sampleMimeType
        val apiLevel = Util.SDK_INT
        return when {
            // AVIF is supported only from API 34, and below that it falls through to the last
            // case. For example, image/avif on API 33 gets create(1, 0, 0, 0).
            sampleMimeType == "image/avif" && apiLevel >= 34 -> RendererCapabilities.create(4, 0, 0, 0)
            sampleMimeType == "image/heic" || sampleMimeType == "image/heif" ->
                if (apiLevel >= 26) RendererCapabilities.create(4, 0, 0, 0) else RendererCapabilities.create(1, 0, 0, 0)
            sampleMimeType == "image/bmp" || sampleMimeType == "image/jpeg" || sampleMimeType == "image/png" || sampleMimeType == "image/webp" ->
                RendererCapabilities.create(4, 0, 0, 0)
            else -> RendererCapabilities.create(1, 0, 0, 0)
        }
    }

    /**
     * The visibility change is made only when the view has a parent, but `a(0)` on the payload
     * runs in both cases.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        }
        (payload as V7.h_2).a(0)
    }

    override fun onAdClicked() {
        // The click is reported only when callback `e` is set.
        val callback = (payload as Z5.c_2).e
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        // The close is reported only when callback `e` is set.
        val callback = (payload as Z5.c_2).e
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onAdLoaded() {
        val request = payload as P5.o_2
        // Stores the processor under the request's key. A second load for the same key replaces
        // the earlier entry, and a null key or value makes the ConcurrentHashMap throw.
        val store = request.d as Wa.a_2
        @Suppress("UNCHECKED_CAST")
        val session = store.b as ConcurrentHashMap<Any?, Any?>
        val key = (request.c as Ua.c_2).a
        val processor = request.b as Ya.f_2
        session.put(key, processor)
    }

    override fun onAdShowed() {
        val adapter = payload as Z5.c_2
        val evtPart = adapter.e
        // Reports the open and then the impression, in that order, and skips both when `e` is
        // null.
        if (evtPart != null) {
            evtPart.onAdOpened()
            adapter.e.reportAdImpression()
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (payload as Ya.k_2).c.onUserEarnedReward()
    }

    fun onSizeReady(width: Int, height: Int) {
        val sizes = IntArray(2)
        val adView = payload as app.ads2.ConsentPanel
        // The dp values are only logged. For example, 1080 by 540 pixels at density 2.75 logs 393
        // by 196, while the layout params below get the raw pixel sizes.
        val density = adView.resources.displayMetrics.density.toFloat()
        sizes[0] = Math.round(width / density)
        sizes[1] = Math.round(height / density)
        Log.d("LOGTAG::", "onSizeReady FSN: width : " + sizes[0] + ", height: " + sizes[1])
        val binding = adView.binding
        // Both `!!` checks require the binding and the inner native ad view to exist at the time
        // of the callback.
        val view = (binding!!.adView as NativeAdView)
            .findAdViewById<View>(R.id.native_ad_view)!!
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }
}
