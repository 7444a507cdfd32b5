/*
 * Bundles many unrelated roles into one object: the constructor chosen fills the untyped slots
 * first and second and sets kind, and most methods cast those slots to the types their role needs.
 * Roles include forwarding media-source load events in parent-window coordinates, searching an
 * MPEG program stream for a timestamp, reading transport-stream program tables, loading
 * annotations from protobuf extensions, a two-ended linked queue, reference-counted write locks
 * with a pool, atomic file writes with a backup copy, Room preference access, pager and
 * action-mode delegation, and banner ad setup. A method only works on an instance whose slots were
 * filled for its role; otherwise its casts fail at run time. Methods of one role share state
 * through the slots, such as enqueue and poll on the queue ends, or setPageListener and
 * removePageListener on the stored callback.
 */
package app.mixed

import app.ads.core.BannerAdvertisement

import app.ads.admob.AdRequestBuilder
import app.ads.admob.AdEventListener

import app.ads2.AdUnitBlocker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.ActionMode
import android.view.Menu
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl

import audio.AudioEventTask

import androidx.viewbinding.ViewBinding

import builtins.BuiltInsProtocol

import cache.CacheEntry
import cache.ClassValueStore
import cache.SerializerCache
import cache.SoftEntry

import checks.Preconditions
import com.bumptech.glide.util.Util as Threads

import androidx.collection.SimpleArrayMap

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.data.DataFetcher
import com.facebook.FacebookException
import com.facebook.internal.WebDialog
import com.facebook.login.LoginClient
import com.facebook.login.WebViewLoginMethodHandler
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textview.MaterialTextView

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import androidx.appcompat.view.ActionMode as SupportActionMode

import compat.AnimationEndListener
import compat.DelegateImpl

import app.ads.AndroidComponent

import config.ConfigCacheClient
import config.ConfigContainer

import crash.CrashController

import deserialization.AnnotationLoader
import deserialization.ClassContainer
import deserialization.ProtoContainer

import androidx.media3.exoplayer.drm.DrmSessionEventListener


import engine.SourceFetchGenerator

import extensions.ExtensionLoader

import androidx.media3.common.util.ParsableBitArray
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import androidx.media3.extractor.ScrTimestampSeeker
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput

import factories.LazyInit

import functions.SerializerFactory

import shared.Lazies
import helpers.ProtoExtensions

import indicator.PagerDelegate

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import kinds.CallableKinds

import lambdas.SerializerLoader

import lifecycles.LifecycleCleanup
import lifecycles.LifecycleWrapper

import listeners.PageListener

import com.bumptech.glide.load.model.ModelLoader.LoadData

import locks.WriteLock
import locks.WriteLockPool

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuWrapperICS

import mpeg.StartCodes

import names.NameResolver

import org.json.JSONException



import app.reels.PageChangeCallback


import androidx.media3.exoplayer.DecoderCounters
import playback.LoadErrorTask
import playback.MediaSourceList

import player.FormatChangedTask
import player.LoadEventTask
import player.MediaSourceHolder

import proto.AnnotationProto
import proto.ConstantValue
import proto.ConstructorProto
import proto.EnumEntryProto
import proto.FunctionProto
import proto.PropertyProto
import proto.TypeParameterProto
import proto.TypeProto
import proto.ValueParameterProto

import protobuf.Message

import protocol.ExtensionProtocol


import queue.QueueNode

import kotlin.reflect.KClass

import remoteconfig.RemoteConfigException

import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import requests.ManagerTreeNode

import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.model.Preference

import serial.Serializer

import settings.AppSettings

import startup.StartupTask

import tasks.ChainTask
import tasks.TaskStep


import ts.PmtReader
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import ts.TsExtractor

import types.KotlinType

import util.AtomicFileOutputStream
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils

/**
 * Sentinel for "no timestamp": searchForTimestamp compares the SCR reader's result against it and
 * starts lastScrTimeUs at it to mean no SCR has been seen yet.
 */
private const val TIME_UNSET = -9223372036854775807L

/**
 * Of the methods here, only getRoot reads kind; every other method relies on which objects the
 * constructor put into first and second.
 */
class ComponentHolder(
	@JvmField val kind: Int
) : SectionPayloadReader,
		ScrTimestampSeeker,
		OnApplyWindowInsetsListener,
		AnnotationLoader,
		PagerDelegate,
		DataFetcher.DataCallback<Any>,
		WebDialog.OnCompleteListener,
		ViewBinding,
		SerializerCache,
		SuccessContinuation<Any?, Any?>,
		MediaSourceEventListener,
		DrmSessionEventListener {

	/**
	 * Primary slot whose type depends on the constructor, for example the queue head for enqueue
	 * and poll, the lock map for release, or the base file for startWrite.
	 */
	@JvmField
	var first: Any? = null

	/**
	 * Secondary slot, for example the queue tail, the lock pool, the backup file or the ViewPager2
	 * driven by the pager methods.
	 */
	@JvmField
	var second: Any? = null

	/**
	 * Sets both slots as given, so the caller must pass objects of the types that the methods it
	 * later calls will cast to.
	 */
	constructor(
		kind: Int,
		first: Any?,
		second: Any?
	) : this(kind) {
		this.first = first
		this.second = second
	}

	// the flag only selects this overload; the values are taken in swapped order
	constructor(
		second: Any?,
		first: Any?,
		marker: Boolean,
		kind: Int
	) : this(kind) {
		// Ends in the same state as the three-argument constructor; only the parameter order
		// differs.
		this.second = second
		this.first = first
	}

	/**
	 * Stores the component in first and, in second, a lazy wrapper around a LazyInit that refers
	 * back to this holder.
	 */
	constructor(
		androidComponent: AndroidComponent
	) : this(10) {
		first = androidComponent

		second = Lazies.of(
			LazyInit(
				this,
				28
			)
		)
	}

	/**
	 * Lock registry for release: first maps each key to its WriteLock and second is the pool that
	 * freed locks are returned to.
	 */
	constructor() : this(15) {
		first = HashMap<Any?, Any?>()
		second = WriteLockPool(0)
	}

	/**
	 * Request-manager cache for getOrCreate: first maps each Lifecycle to its RequestManager and
	 * second builds managers on a miss.
	 */
	constructor(factory: RequestManagerFactory) : this(21) {
		first = HashMap<Any?, Any?>()
		second = factory
	}

	constructor(
		step: TaskStep,
		chainTask: ChainTask
	) : this(4) {
		first = step
		second = chainTask
	}

	/**
	 * Database in first and an insertion adapter in second, used by insertPreference for writes
	 * and getLongValue for reads.
	 */
	constructor(database: WorkDatabase_Impl) : this(0) {
		first = database
		second = InsertionAdapter(database, 1)
	}

	/**
	 * Annotation-loader role: the protocol in first names the extension fields to read and the
	 * bridge in second turns the read protos into annotations and constants.
	 */
	constructor(
		module: ModuleDescriptor,
		missingClasses: MissingClasses,
		protocol: BuiltInsProtocol
	) : this(7) {
		first = protocol
		second = ComponentBridge(module, missingClasses)
	}

	/**
	 * Serializer cache for get: the factory in first computes a serializer and the store in second
	 * keeps one entry per class.
	 */
	constructor(compute: SerializerFactory) : this(24) {
		first = compute
		second = ClassValueStore()
	}

	/**
	 * Backup path is the base path plus ".bak", so "state" pairs with "state.bak"; startWrite
	 * moves the old file there before writing.
	 */
	constructor(baseFile: File) : this(22) {
		first = baseFile
		second = File(baseFile.path + ".bak")
	}

	/**
	 * Only the pager is set; first stays null until setPageListener stores a callback, so
	 * removePageListener does nothing before that.
	 */
	constructor(viewPager: ViewPager2) : this(9) {
		second = viewPager
	}

	constructor(
		context: Context,
		kind: Int
	) : this(kind) {
		when (kind) {
			23 -> {
				first = context
				second = null
			}

			else -> first = context
		}
	}

	/**
	 * Program-stream seeker: first converts SCR values to microseconds and second is the scratch
	 * buffer searchForTimestamp fills and onSeekFinished empties.
	 */
	constructor(adjuster: TimestampAdjuster) : this(5) {
		first = adjuster
		second = ParsableByteArray()
	}

	/**
	 * The flag in second records that the extension class was not found, letting createExtractor
	 * skip later lookups.
	 */
	constructor(loader: ExtensionLoader) : this(1) {
		first = loader
		second = AtomicBoolean(false)
	}

	/**
	 * PAT reader: first is a 4-byte scratch bit array that holds one program entry at a time while
	 * consume parses a section.
	 */
	constructor(extractor: TsExtractor) : this(2) {
		second = extractor
		first = ParsableBitArray(ByteArray(4))
	}

	/**
	 * Maps the child's window and period into the parent's terms and drops the event when the
	 * period is not active; otherwise posts it so the listener runs on the event handler's thread.
	 */
	override fun onDownstreamFormatChanged(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		mediaLoadData: MediaLoadData
	) {

		val windowAndMediaPeriod = getWindowAndMediaPeriod(
			windowIndex,
			mediaPeriodId
		) ?: return

		((second as MediaSourceList).eventHandler as HandlerWrapper).post(
			FormatChangedTask(
				(second as MediaSourceList).eventListener,
				windowAndMediaPeriod,
				mediaLoadData,
				1
			)
		)
	}

	/**
	 * Glide fetch callback: results are ignored when the generator has moved on to another
	 * LoadData, checked by identity rather than equality.
	 */
	override fun onDataReady(data: Any?) {
		val generator = second as SourceFetchGenerator
		val loadData = first as LoadData<*>
		val current = generator.loadData

		if (current == null || current !== loadData) return

		// Cacheable non-null data is stored on the generator and the job is rescheduled so the
		// data goes through the cache first; anything else, including null data, goes straight to
		// onDataFetcherReady.
		if (
			data != null &&
			generator.decodeHelper.cachePolicy.isDataCacheable(loadData.fetcher.dataSource)
		) {

			generator.dataToCache = data

			generator.callback.reschedule(2)

			return
		}

		generator.callback.onDataFetcherReady(
			loadData.sourceKey,
			data,
			loadData.fetcher,
			loadData.fetcher.dataSource,
			generator.originalKey
		)
	}

	override fun loadBackingFieldAnnotations(
		container: ProtoContainer,
		proto: PropertyProto
	): List<Any?> = emptyList<AnnotationProto>().map { annotation ->

		(second as ComponentBridge).deserializeAnnotation(
			annotation,
			container.nameResolver as NameResolver
		)
	}

	/**
	 * Builds and starts loading an AdMob banner for the unit id in second; returns null after
	 * notifying the callback when the unit is blocked, and uses the AdSize in first when one is
	 * set.
	 */
	fun createBanner(
		activity: Activity,
		callback: BannerAdvertisement,
		collapsible: String?
	): AdView? {

		val adUnitId = second as String

		if (
			AdUnitBlocker.instance?.isBlocked(adUnitId) == true
		) {

			callback.onBlocked()

			Log.d("TAG::", "AdmobBannerAdvertisement $adUnitId has blocked")

			return null
		}

		Log.d("TAG::", "AdmobBannerAdvertisement createByContext: $adUnitId")

		return AdView(activity).apply {

			setAdSize(
				(first as AdSize?) ?: activity.run {

					val dm =
						resources.displayMetrics

					AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
						this,
						(dm.widthPixels / dm.density).toInt()
					) ?: AdSize.BANNER
				}
			)

			setAdUnitId(adUnitId)

			setAdListener(
				AdEventListener(
					activity,
					callback,
					adUnitId,
					this
				)
			)

			loadAd(
				AdRequestBuilder().apply {

					// Without a collapsible value the request is built with no network extras.
					if (collapsible == null) return@apply

					bundleOf(
						"collapsible" to
						collapsible
					)?.let {

						addNetworkExtrasBundle(
							AdMobAdapter::class.java,
							it
						)
					}
				}.build()
			)
		}
	}

	/**
	 * Posts the disabled event with the listener in second to the handler in first; when no
	 * handler is set, nothing is posted.
	 */
	fun notifyDisabled(counters: DecoderCounters) {

		// waits until pending updates of the counters are visible
		synchronized(counters) {}

		(first as Handler?)?.post(

			AudioEventTask(
				5,
				second,
				counters
			)
		)
	}

	/**
	 * Appends to a linked queue whose head is first and tail is second; both are null or both set,
	 * and notifyAll wakes any thread waiting on this holder's monitor.
	 */
	@Synchronized

	fun enqueue(node: QueueNode) {

		if (second != null) {

			(second as QueueNode).next = node

			second = node

		} else if (first == null) {

			// Empty queue: the node becomes both head and tail.
			second = node

			first = node

		} else {

			// A head without a tail breaks the queue's invariant, so the append is refused.
			throw IllegalStateException(
				"Head present, but no tail"
			)
		}

		(this as java.lang.Object).notifyAll()
	}

	@Throws(
		RemoteConfigException::class
	)
	/**
	 * Turns each rollout entry into one assignment whose value comes from the active configs in
	 * first, then the defaults in second, then an empty value; a JSONException in any entry aborts
	 * the whole build as RemoteConfigException.
	 */
	fun buildRolloutsState(
		container: ConfigContainer
	): RolloutsState {

		val rollouts =
			container.rolloutMetadata

		val templateVersion =
			container.templateVersion

		val states = HashSet<Any?>()

		for (i in 0 until rollouts.length()) {

			try {

				val rolloutsJson =
					rollouts.getJSONObject(i)

				val rolloutId =
					rolloutsJson.getString("rolloutId")

				val rolloutAffectedParameterKeyList =
					rolloutsJson.getJSONArray("affectedParameterKeys")

				// Only index 0 of the affected keys is used below, so extra keys are logged and
				// then ignored.
				if (rolloutAffectedParameterKeyList.length() > 1) {

					Log.w(

						"FirebaseRemoteConfig",

						String.format(

							"Rollout has multiple affected parameter keys." +
									"Only the first key will be included in RolloutsState. " +
									"rolloutId: %s, affectedParameterKeys: %s",

							rolloutId,

							rolloutAffectedParameterKeyList
						)
					)
				}

				// optString returns the fallback for an empty array instead of throwing.
				val affectedParameterKey =
					rolloutAffectedParameterKeyList.optString(
						0,
						""
					)

				val activeConfigs =
					(first as ConfigCacheClient).getBlocking()

				// A key missing from the active configs throws JSONException here, which becomes
				// null so the default configs are tried next.
				var fromValue: String? =
					if (activeConfigs != null) {
						try {
							activeConfigs.configs.getString(affectedParameterKey)
						} catch (e: JSONException) {
							null
						}
					} else {
						null
					}

				if (fromValue == null) {

					val defaultConfigs =
						(second as ConfigCacheClient).getBlocking()

					var defaultValue: String? = null

					if (defaultConfigs != null) {
						try {
							defaultValue = defaultConfigs.configs.getString(affectedParameterKey)
						} catch (e: JSONException) {
						}
					}

					fromValue = defaultValue ?: ""
				}

				val rolloutAssignment = RolloutAssignmentBuilder()

				if (rolloutId == null) {
					throw NullPointerException("Null rolloutId")
				}
				rolloutAssignment.rolloutId = rolloutId

				val variantId = rolloutsJson.getString("variantId")
				if (variantId == null) {
					throw NullPointerException("Null variantId")
				}
				rolloutAssignment.variantId = variantId

				if (affectedParameterKey == null) {
					throw NullPointerException("Null parameterKey")
				}
				rolloutAssignment.parameterKey = affectedParameterKey

				rolloutAssignment.parameterValue = fromValue

				rolloutAssignment.templateVersion = templateVersion

				rolloutAssignment.setMask = rolloutAssignment.setMask or 1

				// Assignments are collected in a HashSet, so equal assignments end up in the state
				// only once.
				states.add(
					rolloutAssignment.build()
				)

			} catch (
				e: JSONException
			) {

				throw RemoteConfigException(

					"Exception parsing " +
							"rollouts metadata to create RolloutsState.",

					e
				)
			}
		}

		return RolloutsState(states)
	}

	/**
	 * Returns null to drop an event whose period is not active in the holder; a matched period
	 * gets its uid paired with the holder's uid, and the window index is shifted, e.g. child
	 * window 2 with firstWindowIndexInChild 5 gives 7.
	 */
	fun getWindowAndMediaPeriod(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?
	): Pair<Int, MediaPeriodId?>? {

		val holder =
			first as MediaSourceHolder

		var resolvedId: MediaPeriodId? = null

		// A null period id skips the match and passes through as null, so window-only events are
		// always forwarded.
		if (mediaPeriodId != null) {

			for (index in 0 until holder.activeMediaPeriodIds.size) {

				if ((holder.activeMediaPeriodIds[index] as MediaPeriodId).windowSequenceNumber
					== mediaPeriodId.windowSequenceNumber
				) {

					resolvedId = mediaPeriodId.copyWithPeriodUid(
						Pair.create(
							holder.uid,
							mediaPeriodId.periodUid
						)
					)

					break
				}
			}

			if (resolvedId == null) return null
		}

		return Pair.create(

			windowIndex + holder.firstWindowIndexInChild,

			resolvedId
		)
	}


	/**
	 * Finds the extension's constructor once the class is known to exist and creates an extractor
	 * from the given arguments; returns null when the class is absent.
	 */
	fun createExtractor(
		vararg args: Any?
	): Extractor? {

		// Locking on the flag keeps the check, the lookup and the flag update atomic across
		// threads.
		val extractorConstructor: Constructor<*>? = synchronized(second as AtomicBoolean) {

			if ((second as AtomicBoolean).get()) {

				null

			} else {

				try {

					(first as ExtensionLoader).findConstructor()

				} catch (e: ClassNotFoundException) {

					(second as AtomicBoolean).set(true)

					// A missing class sets the flag so later calls return null at once without
					// another lookup.
					null

				} catch (e: Exception) {

					throw RuntimeException(

						"Error instantiating extension",

						e
					)
				}
			}
		}

		if (extractorConstructor == null) return null

		try {

			// The arguments are spread into the constructor, so their count and types must match
			// it.
			return extractorConstructor.newInstance(*args) as Extractor

		} catch (e: Exception) {

			throw IllegalStateException(

				"Unexpected error creating extractor",

				e
			)
		}
	}

	/**
	 * Returns the long value stored for key, or null when no row exists or its column is null.
	 */
	fun getLongValue(key: String): Long? =
		RoomSQLiteQuery.acquire(
			"SELECT long_value FROM Preference where `key`=?",
			1
		).run {

			this.bindString(1, key)

			val database: RoomDatabase = first as WorkDatabase_Impl

			database.assertNotSuspendingTransaction()

			val cursor = database.query(this)

			try {

				if (cursor.moveToFirst() &&
					!cursor.isNull(0)
				) cursor.getLong(0)
				else null

			} finally {

				// The cursor is closed before the query object is released, on both normal and
				// exceptional exit.
				cursor.close()

				this.release()
			}
		}


	/**
	 * Returns the cached manager for lifecycle, or builds one, stores it, attaches a
	 * LifecycleCleanup with the map and lifecycle, and starts it at once when the parent is
	 * reported visible.
	 */
	fun getOrCreate(
		context: Context,
		glide: Glide,
		lifecycle: Lifecycle,
		fragmentManager: FragmentManager,
		isParentVisible: Boolean
	): RequestManager {

		Threads.assertMainThread()

		Threads.assertMainThread()

		return (first as HashMap<Lifecycle, RequestManager>).run {

			this[lifecycle] ?: LifecycleWrapper(lifecycle).let { wrapper ->

				(second as RequestManagerFactory).build(
					glide,
					wrapper,
					ManagerTreeNode(
						this,
						fragmentManager
					),
					context
				)
					.also {

					put(
						lifecycle,
						it
					)

					wrapper.addListener(
						LifecycleCleanup(
							this,
							lifecycle
						)
					)

					if (isParentVisible) {

						it.onStart()
					}
				}
			}
		}
	}

	/**
	 * Inserts inside a transaction; if insert throws, setTransactionSuccessful is skipped and
	 * endTransaction rolls back.
	 */
	fun insertPreference(preference: Preference) {

		val database: RoomDatabase = first as WorkDatabase_Impl

		database.assertNotSuspendingTransaction()

		database.beginTransaction()

		try {

			(second as InsertionAdapter).insert(preference)

			database.setTransactionSuccessful()

		} finally {

			database.endTransaction()
		}
	}

	/**
	 * Uses the per-class soft entry in second; when its reference is empty, getOrSet computes the
	 * entry through a SerializerLoader built with the factory in first and the key.
	 */
	override fun get(key: KClass<*>): Serializer {

		val entry = (second as ClassValueStore).get(key.java) as SoftEntry

		return ((entry.reference.get()
			?: entry.getOrSet(
				SerializerLoader(
					11,
					first,
					key
				)
			)) as CacheEntry).serializer
	}

	/**
	 * Forwards destruction to the wrapped callback, then clears the delegate's action-mode UI:
	 * cancels a pending popup show, fades the bar view out, drops the mode, reapplies insets and
	 * updates back handling.
	 */
	fun onDestroyActionMode(mode: SupportActionMode) {

		val wrapper = first as ActionModeCallbackWrapper

		val wrappedMode = wrapper.wrap(mode)

		(wrapper.callback as ActionMode.Callback)
			.onDestroyActionMode(wrappedMode)

		(second as DelegateImpl).run {

			if (actionModePopup != null) {

				window.decorView.removeCallbacks(showActionModePopup)
			}

			if (actionModeView != null) {

				// A running fade is cancelled before the new one is stored in fadeAnim.
				fadeAnim?.cancel()

				val animator = ViewCompat.animate(actionModeView)

				animator.alpha(0f)

				fadeAnim = animator

				animator.setListener(AnimationEndListener(this, 2))
			}

			actionMode = null

			ViewCompat.requestApplyInsets(subDecor)

			updateBackCallback()
		}
	}

	/**
	 * Wrapped menus are cached per MenuBuilder, so repeated prepares pass the callback the same
	 * wrapper.
	 */
	fun onPrepareActionMode(mode: SupportActionMode, menuModel: MenuBuilder): Boolean {

		ViewCompat.requestApplyInsets(
			(second as DelegateImpl)
				.subDecor
		)

		val wrapper = first as ActionModeCallbackWrapper

		val wrappedMode = wrapper.wrap(mode)

		val menus = wrapper.menus as SimpleArrayMap<Any?, Any?>

		var menu = menus.get(menuModel) as Menu?

		if (menu == null) {

			menu = MenuWrapperICS(
				wrapper.context as Context,
				menuModel
			)

			menus.put(menuModel, menu)
		}

		return (wrapper.callback as ActionMode.Callback)
			.onPrepareActionMode(
				wrappedMode,
				menu
			)
	}

	/**
	 * Removes and returns the head without blocking, or null when empty; clearing the tail with
	 * the last node keeps head and tail both null.
	 */
	@Synchronized

	fun poll(): QueueNode? {

		val head = first as QueueNode?

		if (head != null) {

			first = head.next

			if (first == null) second = null
		}

		return head
	}

	/**
	 * Drops one hold on the key's lock; the entry is updated inside this holder's monitor, and
	 * unlock runs after leaving it.
	 */
	fun release(safeKey: String) {

		val writeLock = synchronized(this) {

			val locks = first as HashMap<String, Any?>

			val entry = locks[safeKey]

			// A key with no entry was never acquired or is already fully released, and fails here.
			Preconditions.checkNotNull(entry, "Argument must not be null")

			val held = entry as WriteLock

			val interestedThreads = held.interestedThreads

			// A count below 1 means more releases than acquisitions for this key.
			if (interestedThreads < 1) {

				throw IllegalStateException(

					"Cannot release a lock that is not held," +
							" safeKey: $safeKey," +
							" interestedThreads: ${held.interestedThreads}"
				)
			}

			held.interestedThreads = interestedThreads - 1

			if (held.interestedThreads == 0) {

				// At zero holds the entry is removed, and it must be the same object that was just
				// decremented.
				val removed = locks.remove(safeKey) as WriteLock

				if (removed != held) {

					throw IllegalStateException(

						"Removed the wrong lock, expected to remove: $held," +
								" but actually removed: $removed, safeKey: $safeKey"
					)
				}

				val lockPool = second as WriteLockPool

				synchronized(lockPool.pool) {

					// The pool holds at most 10 locks; further freed locks are not kept.
					if (lockPool.pool.size < 10) {

						lockPool.pool.offer(removed)
					}
				}
			}

			held
		}

		writeLock.lock.unlock()
	}

	@Throws(
		IOException::class
	)
	/**
	 * Opens a stream for the base file after moving the current version aside: an existing backup
	 * is kept and the base deleted, otherwise the base is renamed to the backup, and a failed
	 * rename is only logged.
	 */
	fun startWrite(): AtomicFileOutputStream {
		val baseFile = first as File
		val backupFile = second as File
		if (baseFile.exists()) {
			if (backupFile.exists()) {
				baseFile.delete()
			} else if (!baseFile.renameTo(backupFile)) {
				androidx.media3.common.util.Log.w("AtomicFile", "Couldn't rename file $baseFile to backup file $backupFile")
			}
		}
		try {
			return AtomicFileOutputStream(baseFile, 0)
		} catch (e: FileNotFoundException) {
			// When the stream cannot be opened, the parent directories are created and opening is
			// tried one more time.
			val parent = baseFile.parentFile
			if (parent == null || !parent.mkdirs()) {
				throw IOException(
					"Couldn't create $baseFile",
					e,
				)
			}
			try {
				return AtomicFileOutputStream(baseFile, 0)
			} catch (e2: FileNotFoundException) {
				throw IOException(
					"Couldn't create $baseFile",
					e2,
				)
			}
		}
	}

	/**
	 * Drops the buffered bytes by pointing the buffer at the shared empty array.
	 */
	override fun onSeekFinished() {
		val empty = Util.EMPTY_BYTE_ARRAY
		(second as ParsableByteArray).reset(empty, empty.size)
	}

	/**
	 * Peeks ahead from the current position without consuming input and checks each pack's SCR; a
	 * result is returned as soon as one passes the target or comes close below it.
	 */
	override fun searchForTimestamp(
		input: ExtractorInput,
		targetTimestamp: Long,
	): TimestampSearchResult {
		val searchStartPosition = input.position
		// Searches at most 20000 bytes, fewer near the end, e.g. 5000 bytes left gives 5000.
		val bytesToSearch = minOf(20000L, input.length - searchStartPosition).toInt()
		val buffer = second as ParsableByteArray

		buffer.reset(bytesToSearch)
		input.peekFully(buffer.data, 0, bytesToSearch, false)
		var endOfLastPackPosition = -1
		var lastScrPosition = -1
		var lastScrTimeUs = TIME_UNSET

		// Four bytes are needed to read a start code; other bytes are skipped one at a time until
		// a pack start appears.
		while (buffer.bytesLeft() >= 4) {
			// 442 is the pack start code
			if (StartCodes.peekInt(buffer.position, buffer.data) != 442) {
				buffer.skipBytes(1)
				continue
			}
			buffer.skipBytes(4)
			val scrValue = StartCodes.readScrValueFromPack(buffer)
			if (scrValue != TIME_UNSET) {
				val scrTimeUs = (first as TimestampAdjuster).adjustTsTimestamp(scrValue)
				if (scrTimeUs > targetTimestamp) {
					// The first SCR in range is already past the target, so the target lies
					// earlier; otherwise it lies at the previous SCR's position.
					return if (lastScrTimeUs == TIME_UNSET) {
						TimestampSearchResult.overestimatedResult(scrTimeUs, searchStartPosition)
					} else {
						TimestampSearchResult.targetFoundResult(searchStartPosition + lastScrPosition)
					}
				}

				// Within 100000 µs below the target counts as found, e.g. target 1000000 with SCR
				// 950000, here at the position after the SCR.
				if (scrTimeUs + 100_000L > targetTimestamp) {
					return TimestampSearchResult.targetFoundResult(searchStartPosition + buffer.position)
				}

				lastScrPosition = buffer.position
				lastScrTimeUs = scrTimeUs
			}

			// skips the rest of the current pack
			val limit = buffer.limit()
			run skipPack@{
				// Too few bytes for the pack header: the scan jumps to the buffer's end.
				if (buffer.bytesLeft() < 10) {
					buffer.setPosition(limit)
					return@skipPack
				}
				buffer.skipBytes(9)
				// The low 3 bits give 0 to 7 stuffing bytes, e.g. byte 0xFB gives 3.
				val packStuffingLength = buffer.readUnsignedByte() and 0x07
				if (buffer.bytesLeft() < packStuffingLength) {
					buffer.setPosition(limit)
					return@skipPack
				}
				buffer.skipBytes(packStuffingLength)
				if (buffer.bytesLeft() < 4) {
					buffer.setPosition(limit)
					return@skipPack
				}
				// 443 is the system header start code
				if (StartCodes.peekInt(buffer.position, buffer.data) == 443) {
					buffer.skipBytes(4)
					// The 2-byte length counts the system header bytes that follow it.
					val systemHeaderLength = buffer.readUnsignedShort()
					if (buffer.bytesLeft() < systemHeaderLength) {
						buffer.setPosition(limit)
						return@skipPack
					}
					buffer.skipBytes(systemHeaderLength)
				}
				// skips the PES packets of this pack
				while (buffer.bytesLeft() >= 4) {
					val startCode = StartCodes.peekInt(buffer.position, buffer.data)
					// Stops at the next pack start, at 441, or at bytes whose first three are not
					// the 00 00 01 start-code prefix.
					if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
						break
					}
					buffer.skipBytes(4)
					if (buffer.bytesLeft() < 2) {
						buffer.setPosition(limit)
						break
					}

					val pesPacketLength = buffer.readUnsignedShort()
					// A length past the buffer end is clamped to the limit, which also ends the
					// outer scan.
					buffer.setPosition(minOf(buffer.limit(), buffer.position + pesPacketLength))
				}
			}

			// Records where the last pack ended so an underestimated result can point just past
			// it.
			endOfLastPackPosition = buffer.position
		}

		// Reaching the end with some SCR below the target means the target lies further on; with
		// none, nothing usable was in range.
		return if (lastScrTimeUs != TIME_UNSET) {
			TimestampSearchResult.underestimatedResult(lastScrTimeUs, searchStartPosition + endOfLastPackPosition)
		} else {
			TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
		}
	}

	/**
	 * Copies the stored padding into a fresh object each call, so the listener can change it
	 * without altering the saved values in second.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		val relativePaddingExtra = ViewUtils.RelativePadding(0, 0, 0, 0)

		(second as ViewUtils.RelativePadding).run {
			relativePaddingExtra.start = start
			relativePaddingExtra.top = top
			relativePaddingExtra.end = end
			relativePaddingExtra.bottom = bottom
		}

		return (first as ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(view, insets, relativePaddingExtra)
	}

	/**
	 * Reads a program association section: it is ignored unless the table id is 0 and the section
	 * syntax bit is set.
	 */
	override fun consume(
		sectionData: ParsableByteArray
	) {
		if (sectionData.readUnsignedByte() != 0 ||
			(sectionData.readUnsignedByte() and 0x80) == 0
		) return
		sectionData.skipBytes(6)
		// Each program entry takes 4 bytes, e.g. 12 remaining bytes give 3 entries.
		val programCount = sectionData.bytesLeft() / 4

		repeat(programCount) {
			val scratch = first as ParsableBitArray

			sectionData.readBytes(
				scratch.data, 0, 4
			)

			scratch.setPosition(0)

			val programNumber = scratch.readBits(16)
			scratch.skipBits(3)

			// Program number 0 carries no program map, so its 13-bit PID is skipped.
			if (programNumber == 0) {
				scratch.skipBits(13)
			} else {
				val pid = scratch.readBits(13)
				val extractor = second as TsExtractor
				// A PMT reader is added only for a PID without a reader, and each addition raises
				// the count of PMTs still expected.
				if (extractor.payloadReaders.get(pid) == null) {

					extractor.payloadReaders.put(
						pid,
						SectionReader(
							PmtReader(extractor, pid)
						)
					)

					extractor.remainingPmts++

				}
			}
		}

		(second as TsExtractor).payloadReaders.remove(0)
	}

	/**
	 * Reads the type-parameter annotation extension; a null list gives an empty result, and the
	 * mapped annotations are copied into an ArrayList.
	 */
	override
	fun loadTypeParameterAnnotations(
		proto: TypeParameterProto,
		nameResolver: NameResolver
	): ArrayList<Any?> {

		return (proto.getExtension(
			(first as BuiltInsProtocol).typeParameterAnnotation
		) as List<*>?)
			.orEmpty()
			.map { (second as ComponentBridge).deserializeAnnotation(it as AnnotationProto, nameResolver) }
			.let {

				ArrayList(it)
			}
	}

	override fun init(
		timeAdjuster: TimestampAdjuster,
		output: ExtractorOutput,
		idGenerator: TrackIdGenerator
	) {}

	/**
	 * Same staleness check as onDataReady; only a failure for the current LoadData reaches the
	 * generator's callback.
	 */
	override fun onLoadFailed(e: Exception) {

		val generator = second as SourceFetchGenerator
		val loadData = first as LoadData<*>
		val current = generator.loadData

		if (current == null || current !== loadData) return

		generator.callback.onDataFetcherFailed(
			generator.originalKey,
			e,
			loadData.fetcher,
			loadData.fetcher.dataSource
		)
	}

	/**
	 * Without an adapter the pager counts as having 0 pages.
	 */
	override fun getCount(): Int =
		(second as ViewPager2).adapter?.itemCount ?: 0

	/**
	 * Kind 17 holds a ConstraintLayout root; every other kind is expected to hold a
	 * MaterialTextView.
	 */
	override fun getRoot(): View = when (kind) {

		17 -> first as ConstraintLayout

		else -> first as MaterialTextView
	}

	/**
	 * Same mapping and posting as onDownstreamFormatChanged, wrapped in a LoadEventTask.
	 */
	override fun onLoadStarted(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo,
		mediaLoadData: MediaLoadData,
	) {

		val windowAndMediaPeriod =
			getWindowAndMediaPeriod(
				windowIndex,
				mediaPeriodId
			)
				?: return

		((second as MediaSourceList).eventHandler as HandlerWrapper).post(
			LoadEventTask(
				(second as MediaSourceList).eventListener,
				windowAndMediaPeriod,
				loadEventInfo,
				mediaLoadData,
				1
			)
		)
	}

	override
	fun loadDelegateFieldAnnotations(
		container: ProtoContainer,
		proto: PropertyProto
	): List<Any?> = emptyList<AnnotationProto>().map { annotation ->

		(second as ComponentBridge).deserializeAnnotation(
			annotation,
			container.nameResolver as NameResolver
		)
	}

	/**
	 * Only function and property protos pass, and property protos only with a kind ordinal of 1 to
	 * 3; others throw IllegalStateException.
	 */
	override
	fun loadReceiverAnnotations(
		container: ProtoContainer,
		proto: Message,
		kind: Int,
	): List<Any?> {

		if (proto !is FunctionProto) {

			if (proto !is PropertyProto) {
				throw IllegalStateException("Unknown message: $proto")
			}

			val ordinal = CallableKinds.ordinal(kind)

			if (ordinal != 1 && ordinal != 2 && ordinal != 3) {

				throw IllegalStateException(
					"Unsupported callable kind with property" +
							" proto for receiver annotations: " +
							when (kind) {

								1 -> "FUNCTION"

								2 -> "PROPERTY"

								3 -> "PROPERTY_GETTER"

								4 -> "PROPERTY_SETTER"

								else -> "null"
							}
				)
			}
		}

		return emptyList<AnnotationProto>().map { annotation ->

			(second as ComponentBridge).deserializeAnnotation(
				annotation,
				container.nameResolver as NameResolver
			)
		}
	}


	override
	/**
	 * Reads the parameter annotation extension from the value parameter itself; the callable, kind
	 * and index are not used.
	 */
	fun loadParameterAnnotations(
		container: ProtoContainer,
		callableProto: Message,
		kind: Int,
		parameterIndex: Int,
		parameter: ValueParameterProto
	): List<Any?> {

		return (parameter.getExtension(
				(first as BuiltInsProtocol).parameterAnnotation
		) as List<*>?)
			.orEmpty()
		.map {
			(second as ComponentBridge).deserializeAnnotation(
				it as AnnotationProto,
				container.nameResolver as NameResolver
			)
		}
	}

	override fun getCurrentItem(): Int =
		(second as ViewPager2).currentItem

	/**
	 * Moves to the page with a smooth scroll.
	 */
	override fun setCurrentItem(item: Int) {
		(second as ViewPager2).setCurrentItem(item, true)
	}

	override
	fun loadTypeAnnotations(
		proto: TypeProto,
		nameResolver: NameResolver
	): ArrayList<Any?> {

		return (proto.getExtension((first as BuiltInsProtocol).typeAnnotation) as List<*>?)
			.orEmpty()
			.map { (second as ComponentBridge).deserializeAnnotation(it as AnnotationProto, nameResolver) }
			.let {

				ArrayList(it)
			}
	}

	/**
	 * Reads class annotations from the class proto, resolving names with the container's resolver.
	 */
	override fun loadClassAnnotations(container: ClassContainer): ArrayList<Any?> {

		return (container.classProto.getExtension((first as BuiltInsProtocol).classAnnotation) as List<*>?)
			.orEmpty()
			.map {
				(second as ComponentBridge).deserializeAnnotation(
					it as AnnotationProto,
					container.nameResolver as NameResolver
				)
			}
			.let { ArrayList(it) }
	}

	override fun hasPages(): Boolean =
		((second as ViewPager2).adapter?.itemCount ?: 0) > 0

	/**
	 * Same mapping as onLoadStarted, posted with a different task code.
	 */
	override fun onLoadCompleted(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo,
		mediaLoadData: MediaLoadData,
	) {
		val windowAndMediaPeriod = getWindowAndMediaPeriod(
			windowIndex,
			mediaPeriodId
		)
			?: return
		((second as MediaSourceList).eventHandler as HandlerWrapper).post(
			LoadEventTask(
				(second as MediaSourceList).eventListener,
				windowAndMediaPeriod,
				loadEventInfo,
				mediaLoadData,
				2
			)
		)
	}

	/**
	 * Forwards the error and cancel flag only when the period maps to an active one.
	 */
	override fun onLoadError(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo,
		mediaLoadData: MediaLoadData,
		error: IOException,
		wasCanceled: Boolean,
	) {

		getWindowAndMediaPeriod(windowIndex, mediaPeriodId)?.let {

			((second as MediaSourceList).eventHandler as HandlerWrapper).post(
				LoadErrorTask(
					(second as MediaSourceList).eventListener,
					it,
					loadEventInfo,
					mediaLoadData,
					error,
					wasCanceled,
					2
				)
			)
		}
	}

	/**
	 * Keeps the callback in first so removePageListener can unregister the same instance.
	 */
	override fun setPageListener(listener: PageListener) {

		val callback = PageChangeCallback(listener, 1)

		first = callback

		(second as ViewPager2).registerOnPageChangeCallback(callback)
	}

	/**
	 * Passes the dialog's result to the handler in first together with the login request in
	 * second.
	 */
	override fun onComplete(
		bundle: Bundle?,
		exception: FacebookException?
	) {

		(first as WebViewLoginMethodHandler).onComplete(
			second as LoginClient.Request,
			bundle,
			exception
		)
	}

	/**
	 * Without settings, nothing is sent and a completed task is returned; otherwise sends cached
	 * reports on the executor in first and then marks reports as handled.
	 */
	override fun then(settings: Any?): Task<Any?> {

		if ((settings as AppSettings?) == null) {

			Log.w("FirebaseCrashlytics",

				"Received null app settings at app startup. Cannot send cached reports", null

			)

			return Tasks.forResult(null)

		}

		val bridge = (second as StartupTask).bridge as ComponentBridge

		CrashController.prepare(bridge.target as CrashController)

		val controller = bridge.target as CrashController

		controller.reportCoordinator.sendReports(
			null,
			first as ExecutorService
		)

		controller.reportsHandled.trySetResult(null)

		return Tasks.forResult(null)
	}

	/**
	 * Returns null for every property default value.
	 */
	override fun loadDefaultValue(
		container: ProtoContainer,
		proto: PropertyProto,
		expectedType: KotlinType
	): Any? = null

	override
	/**
	 * Reads the enum entry extension; a null list gives an empty result.
	 */
	fun loadEnumEntryAnnotations(
		container: ProtoContainer,
		proto: EnumEntryProto
	): List<Any?> {

		val enumEntryAnnotation = (first as BuiltInsProtocol).enumEntryAnnotation
		val enumEntryAnnotationProtos = proto.getExtension(enumEntryAnnotation) as List<*>?

		val annotations = enumEntryAnnotationProtos
			.orEmpty()
			.map {
				(second as ComponentBridge).deserializeAnnotation(
					it as AnnotationProto,
					container.nameResolver as NameResolver
				)
			}

		return annotations
	}

	override
	/**
	 * Returns null when the property has no compile-time value; otherwise the bridge turns it into
	 * a constant of the expected type.
	 */
	fun loadPropertyConstant(
		container: ProtoContainer,
		proto: PropertyProto,
		expectedType: KotlinType
	): Any? {

		val value =
			ProtoExtensions.getExtensionOrNull(
				proto,
				(first as BuiltInsProtocol).compileTimeValue
			) as ConstantValue? ?: return null

		return (second as ComponentBridge).resolveConstant(
			expectedType,
			value,
			container.nameResolver as NameResolver
		)
	}

	override fun onLoadCanceled(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo,
		mediaLoadData: MediaLoadData,
	) {

		val windowAndMediaPeriod = getWindowAndMediaPeriod(
			windowIndex,
			mediaPeriodId
		)
			?: return

		((second as MediaSourceList).eventHandler as HandlerWrapper)
			.post(
				LoadEventTask(
					(second as MediaSourceList).eventListener,
					windowAndMediaPeriod,
					loadEventInfo,
					mediaLoadData,
					0
				)
			)
	}

	override
	/**
	 * Picks the extension by proto type, and for properties by kind ordinal: 1 for the property, 2
	 * for the getter, 3 for the setter; anything else throws IllegalStateException.
	 */
	fun loadCallableAnnotations(
		container: ProtoContainer,
		proto: Message,
		kind: Int,
	): List<Any?> {

		val protocol: ExtensionProtocol = first as BuiltInsProtocol

		val annotations: List<*>? = when (proto) {

			is ConstructorProto -> proto.getExtension(protocol.constructorAnnotation) as List<*>?

			is FunctionProto -> proto.getExtension(protocol.functionAnnotation) as List<*>?

			is PropertyProto -> when (CallableKinds.ordinal(kind)) {

				1 -> proto.getExtension(protocol.propertyAnnotation) as List<*>?

				2 -> proto.getExtension(protocol.getterAnnotation) as List<*>?

				3 -> proto.getExtension(protocol.setterAnnotation) as List<*>?

				else -> throw IllegalStateException("Unsupported callable kind with property proto")
			}

			else -> throw IllegalStateException("Unknown message: $proto")
		}

		return annotations
			.orEmpty()
			.map {
				(second as ComponentBridge).deserializeAnnotation(
					it as AnnotationProto,
					container.nameResolver as NameResolver
				)
			}
	}

	/**
	 * Unregisters the stored callback if one was set; first still holds it afterwards.
	 */
	override fun removePageListener() {

		(first as PageChangeCallback?)?.let {

			(second as ViewPager2).unregisterOnPageChangeCallback(it)
		}
	}
}
