/*
 * Wraps one role-specific object in a single class that implements many unrelated callback,
 * loader, reader and builder interfaces. The constructor picks the role: it sets `type` and fills
 * `serializers`. Every interface method then casts `serializers` to the type its role expects, so
 * calling a method from a different role fails with a ClassCastException. The roles include
 * forwarding menu and list-update events, relaying ad and mediation SDK callbacks, and reading
 * bytes from a big-endian ByteBuffer. Others advance a shared state flow with compare-and-set,
 * record install-referrer results into Facebook preferences, and turn analytics events into
 * Crashlytics breadcrumbs.
 */
package app.bridge

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ListUpdateCallback

import app.analytics.AnalyticsEventReceiver
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import app.breadcrumbs.BreadcrumbReceiver
import app.breadcrumbs.WriteLogTask
import app.builtins.SupertypeMapper
import app.chunks.ChunkSampleSource
import app.collections.CollectionJoinKt
import com.google.gson.internal.ObjectConstructor as InstanceConstructor
import app.content.AdLoadCallback
import app.contentinfo.ContentInfoApi25
import safety.CrashGuard
import app.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import app.descriptors.FunctionCopyBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import app.dispatch.NoWhenBranchException
import kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
import kotlinx.coroutines.flow.MutableStateFlow
import app.fragments.FragmentHolder
import app.fragments.HostedFragment
import app.graph.NeighborProvider
import app.headers.ByteReader
import app.headers.EndOfDataException
import app.insets.WindowInsetsControllerApi26
import app.insets.WindowInsetsControllerApi30
import app.insets.WindowInsetsControllerApi35
import app.insets.WindowInsetsControllerLegacy
import app.javaproviders.JavaPackageFragmentProvider
import app.javaresolve.LazyJavaPackageFragment
import app.loaders.ContextLoader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.ModelLoader
import app.logging.BreadcrumbSource
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation as LookupLocation
import androidx.appcompat.view.menu.MenuBuilder as AppMenu
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuListener
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuPresenterListener
import kotlin.reflect.jvm.internal.impl.name.Name
import app.pangle.PangleInterstitialAd
import app.popup.MenuPopupHelper
import app.popup.MenuPopupPanel
import app.referrer.ReferrerCallback
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import app.sourceloaders.SourceLoader
import app.state.FinalState
import app.state.InitialState
import app.state.RankedState
import app.state.ResettableState
import app.state.TrackedState
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import app.support.SharedHolder
import app.text.StringSearch
import types.KotlinType
import app.ui.tabs.MultiModePagerAdapter
import app.upstream.ErrorThrower
import app.util.ListConversions
import app.util.MintegralAdapterError
import J2.DispatchAdapter

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.FacebookSdk
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.mbridge.msdk.out.SDKInitStatusListener

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

/**
 * Helper with several roles; [type] tells which role [serializers] is held for.
 */
class MultiBridge : ErrorThrower,
    ListUpdateCallback,
    FunctionCopyBuilder,
    SDKInitStatusListener,
    PAGInterstitialAdInteractionListener,
    NeighborProvider,
    InstanceConstructor<Any>,
    InstallReferrerStateListener,
    LoaderFactory,
    ByteReader,
    MenuPresenterListener,
    FragmentHolder,
    MenuListener,
    AnalyticsEventReceiver,
    BreadcrumbSource {

    /**
     * Role code fixed at construction. Only createLoader (19 versus anything else) and toString
     * (26) branch on it. The dedicated constructors set 3, 5, 9, 11, 15, 17, 21, 22 or 23
     * alongside the matching object.
     */
    @JvmField
    val type: Int

    /**
     * Role object that every interface method casts without checking `type`. Apart from the
     * constructors, only setAnalyticsReceiver assigns it.
     */
    @JvmField
    var serializers: Any? = null

    /** The object held for the role, as the dispatch tasks read it (DispatchTask kind 8: a font callback). */
    val value: Any?
        get() = serializers

    /** The mediation ad (an InMobi native ad) that the InMobi native loader loads into this wrapper. */
    @JvmField
    var ad: Any? = null

    /**
     * Leaves serializers null, so any role method called before the public field is set fails on
     * the cast or on a null receiver.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    override fun onOpenSubMenu(subMenu: AppMenu): Boolean {
        // Only a top-level menu (one that is its own root) is reported. Even then the window
        // callback hears of it only if the helper has an action bar and is not destroyed. Opening
        // a submenu is still accepted, since the method returns true in every case.
        if (subMenu === subMenu.getRootMenu()) {
            val popupHelper = serializers as MenuPopupHelper
            if (popupHelper.hasActionBar) {
                val callback = popupHelper.window.callback
                if (callback != null && !popupHelper.isDestroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    /**
     * This method and every with/mark method below ignore their argument and return this. A copy
     * chain therefore changes nothing, and build hands back the ErrorFunctionDescriptor held in
     * serializers.
     */
    override fun asBuilder(): FunctionCopyBuilder {
        return this
    }

    /**
     * Reads the flow set up by the type-15 constructor. It throws ClassCastException for any other
     * role or if the value is not a TrackedState.
     */
    fun getCurrentState(): TrackedState {
        return (serializers as MutableStateFlow<*>).value as TrackedState
    }

    /**
     * Resolves nested classes recursively. For A.B, the method first resolves A through the
     * package fragment of its parent name, then looks up "B" in A's inner-classes scope. It
     * returns null if any level fails or the classifier found is not a ClassDescriptor.
     */
    fun findClassDescriptor(javaClass: ReflectJavaClass): ClassDescriptor? {
        val fqName = javaClass.getFqName()
        val klass = javaClass.element
        val declaringClass = klass.declaringClass
        val outerClass = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = findClassDescriptor(outerClass)
            val innerScope = outerDescriptor?.getInnerClassesScope()
            val classifier = innerScope?.getContributedClassifier(
                Name.identifier(klass.simpleName),
                LookupLocation.FROM_JAVA_LOADER
            )
            if (classifier is ClassDescriptor) {
                return classifier
            }
        } else {
            val parentName = fqName.parent()
            // Only the first package fragment returned for the parent name is searched; if there
            // are none, the result is null.
            val packageFragment = CollectionJoinKt.firstOrNull(
                ListConversions.toList((serializers as JavaPackageFragmentProvider).getPackageFragments(parentName))
            ) as LazyJavaPackageFragment?
            if (packageFragment != null) {
                val javaScope = packageFragment.scope.javaScope
                return javaScope.findClassifierByJavaClass(Name.identifier(klass.simpleName), javaClass)
            }
        }
        return null
    }

    override fun onMenuModeChange(menu: AppMenu) {
        val callback = (serializers as ActionMenuView).u
        callback?.onMenuModeChange(menu)
    }

    fun updateState(newState: TrackedState) {
        // Retries until the compare-and-set succeeds; a ranked state is only replaced by a higher priority,
        // a final state is never replaced.
        do {
            @Suppress("UNCHECKED_CAST")
            val stateFlow = serializers as MutableStateFlow<TrackedState>
            val current = stateFlow.value
            var next = current as TrackedState
            // A ResettableState or the default initial state is replaced unconditionally. Example:
            // current RankedState priority 2 and new priority 3 gives a replacement. A new
            // priority of 2 keeps the current state, because equal is not enough. Any other state
            // kind throws NoWhenBranchException.
            if (next !is ResettableState && next != InitialState.DEFAULT) {
                when (next) {
                    is RankedState -> if (newState.priority > next.priority) next = newState
                    is FinalState -> {}
                    else -> throw NoWhenBranchException(0)
                }
            } else {
                next = newState
            }
        } while (!stateFlow.compareAndSet(current, next))
    }

    /**
     * Type 19 expects a Context in serializers; every other type expects a SharedHolder, such as
     * the one the type-21 constructor creates.
     */
    override fun createLoader(registry: LoaderRegistry): ModelLoader {
        return when (type) {
            19 -> ContextLoader(serializers as Context, 0)
            else -> SourceLoader(serializers as SharedHolder)
        }
    }

    override fun withOwnerScope(substitution: TypeSubstitution): FunctionCopyBuilder {
        return this
    }

    /**
     * Closing a submenu is treated as closing its root menu. The method scans the helper's panels
     * for the one showing that menu and does nothing if none matches.
     */
    override fun onCloseMenu(menu: AppMenu, allMenusClosing: Boolean) {
        var closedMenu = menu
        val rootMenu = closedMenu.getRootMenu()
        val isSubMenu = rootMenu !== closedMenu
        if (isSubMenu) {
            closedMenu = rootMenu
        }
        val popupHelper = serializers as MenuPopupHelper
        val panels = popupHelper.panels
        val panelCount = panels?.size ?: 0
        var panel: MenuPopupPanel? = null
        for (index in 0 until panelCount) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === closedMenu) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            // For a submenu, the panel-closed notice goes out first with the root menu, then the
            // panel is force-closed with true whatever allMenusClosing says.
            if (isSubMenu) {
                popupHelper.onPanelClosed(panel.featureId, panel, rootMenu)
                popupHelper.closePanel(panel, true)
                return
            }
            popupHelper.closePanel(panel, allMenusClosing)
        }
    }

    override fun build(): FunctionDescriptor {
        return serializers as ErrorFunctionDescriptor
    }

    override fun withTypeParams(parameters: List<*>): FunctionCopyBuilder {
        return this
    }

    /**
     * Builds an empty EnumMap keyed by the first type argument. Example: EnumMap<Color, String>
     * yields EnumMap(Color::class.java). A raw EnumMap, or a key that is a type variable or
     * wildcard rather than a Class, throws JsonIOException.
     */
    override fun construct(): Any {
        val mapType = serializers as Type
        if (mapType !is ParameterizedType) {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: $mapType")
        }
        val keyType = mapType.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: $mapType")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    override fun withKind(kind: Int): FunctionCopyBuilder {
        return this
    }

    @Throws(EndOfDataException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte read becomes the high byte. Example: bytes 0x12 then 0x34
        // give 0x1234 = 4660. With only one byte left, that byte is consumed before
        // EndOfDataException is thrown.
        return readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()
    }

    /**
     * Inserts and changes pass their exact range to the adapter, while removals and moves fall
     * back to notifyDataSetChanged.
     */
    override fun onInserted(positionStart: Int, itemCount: Int) {
        (serializers as MultiModePagerAdapter).notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun withVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder {
        return this
    }

    override fun markInline(): FunctionCopyBuilder {
        return this
    }

    override fun markCompanion(): FunctionCopyBuilder {
        return this
    }

    /**
     * Replaces the role object with the receiver that onEvent later reads. The message is logged
     * only when the tag is loggable at debug level (3).
     */
    override fun setAnalyticsReceiver(receiver: BreadcrumbReceiver) {
        serializers = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onRemoved(positionStart: Int, itemCount: Int) {
        (serializers as MultiModePagerAdapter).notifyDataSetChanged()
    }

    /**
     * Returns false when no click listener is set; otherwise it returns whatever the listener
     * returns.
     */
    override fun onMenuItemSelected(menu: AppMenu, item: MenuItem): Boolean {
        val listener = (serializers as ActionMenuView).itemClickListener
        return listener != null && listener.onMenuItemClick(item)
    }

    override fun markExternal(): FunctionCopyBuilder {
        return this
    }

    /**
     * Any error from the loader surfaces first; only after that is the source's stored fatal error
     * rethrown.
     */
    override fun maybeThrowError() {
        val source = serializers as ChunkSampleSource
        source.loader.maybeThrowError()
        val error = source.fatalError
        if (error != null) {
            throw error
        }
    }

    override fun markOpen(): FunctionCopyBuilder {
        return this
    }

    override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (serializers as MultiModePagerAdapter).notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    override fun onAdClicked() {
        val adCallback = (serializers as PangleInterstitialAd).adCallback
        adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val adCallback = (serializers as PangleInterstitialAd).adCallback
        adCallback?.onAdClosed()
    }

    /**
     * The impression is reported only after onAdOpened, and only when a callback was present at
     * entry.
     */
    override fun onAdShowed() {
        val interstitialAd = serializers as PangleInterstitialAd
        val adCallback = interstitialAd.adCallback
        if (adCallback != null) {
            adCallback.onAdOpened()
            interstitialAd.adCallback!!.reportAdImpression()
        }
    }

    /**
     * A null receiver makes the event a no-op, and a serialization failure only logs a warning and
     * drops the event. The write is submitted to the controller's executor, so this returns before
     * the breadcrumb is stored.
     */
    override fun onEvent(name: String, params: Bundle) {
        val receiver = serializers as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                // The escaped dollar signs make a literal "$A$:" prefix. Example: name "buy" with
                // one parameter value=5 gives a message like
                // $A$:{"name":"buy","parameters":{"value":5}}.
                val message = "\$A\$:" + serializeEvent(params, name)
                val core = receiver.core
                // Breadcrumb time is milliseconds since the core's start time, not wall-clock
                // time.
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = WriteLogTask(controller, timestamp, message)
                controller.executor.submit(task)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * The callback receives only the adapter error's message, while the log gets the error's full
     * string form.
     */
    override fun onInitFail(errorMessage: String?) {
        val error = MintegralAdapterError.createAdapterError(105, errorMessage)
        (serializers as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    override fun onInitSuccess() {
        (serializers as InitializationCompleteCallback).onInitializationSucceeded()
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Response code 0 is the referrer library's OK result and 2 is its feature-not-supported
     * result. Both mark the referrer as processed in preferences; any other code returns without
     * writing.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // When CrashGuard reports this object as crashing, the callback is ignored entirely.
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        if (responseCode == 0) {
            try {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = (serializers as InstallReferrerClient).installReferrer
                } catch (e: RemoteException) {
                    // A RemoteException while reading details returns early, leaving
                    // is_referrer_updated unset.
                    return
                }
                val referrer = referrerDetails.installReferrer
                // The referrer string is stored only if it contains "fb" or "facebook". The
                // updated flag is written whether or not it matched.
                if (referrer != null && (StringSearch.contains(referrer, "fb", false)
                            || StringSearch.contains(referrer, "facebook", false))
                ) {
                    @Suppress("UNUSED_VARIABLE")
                    val appEventsValue = com.facebook.appevents.k_2.c
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(this, e)
            }
        } else {
            if (responseCode != 2) {
                return
            }
            try {
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(this, e)
            }
        }
    }

    override fun withModality(modality: Int): FunctionCopyBuilder {
        return this
    }

    /**
     * Copies at most the bytes remaining into the start of buffer. Example: 10 remaining and a
     * request for 16 copies 10 and returns 10. Returns -1 when nothing remains, or when byteCount
     * is 0.
     */
    override fun readBytes(byteCount: Int, buffer: ByteArray): Int {
        val source = serializers as ByteBuffer
        val count = Math.min(byteCount, source.remaining())
        if (count == 0) {
            return -1
        }
        source.get(buffer, 0, count)
        return count
    }

    override fun withSupertype(type: KotlinType): FunctionCopyBuilder {
        return this
    }

    /**
     * Returns the mapped classes of the node's direct supertypes. Each classifier is mapped
     * through its original declaration. Classifiers that are not classes, and classes the mapper
     * returns null for, are left out.
     */
    override fun collectSupertypes(node: Any?): Iterable<*> {
        val descriptor = node as ClassDescriptor
        val mapper = serializers as SupertypeMapper
        val supertypes = descriptor.getTypeConstructor().getSupertypes()
        val result = ArrayList<Any?>()
        for (supertype in supertypes as Iterable<KotlinType>) {
            val classifier = supertype.getConstructor().getDeclarationDescriptor()
            val original = classifier?.getOriginal()
            val classDescriptor = original as? ClassDescriptor
            val mapped = if (classDescriptor != null) mapper.mapClass(classDescriptor) else null
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * Clamps to what remains. Example: 5 remaining and n = 8 advances 5 and returns 5.
     */
    override fun skip(n: Long): Long {
        val source = serializers as ByteBuffer
        val count = Math.min(source.remaining().toLong(), n).toInt()
        (source as Buffer).position(source.position() + count)
        return count.toLong()
    }

    override fun onMoved(positionStart: Int, itemCount: Int) {
        (serializers as MultiModePagerAdapter).notifyDataSetChanged()
    }

    override fun toString(): String {
        return when (type) {
            // Only role 26 appends its fragment; every other role uses the default Object string.
            26 -> super.toString() + "{fragment=" + (serializers as HostedFragment) + "}"
            else -> super.toString()
        }
    }

    override fun markData(): FunctionCopyBuilder {
        return this
    }

    override fun withName(name: Name): FunctionCopyBuilder {
        return this
    }

    override fun markFunInterface(): FunctionCopyBuilder {
        return this
    }

    @Throws(EndOfDataException::class)
    override fun readUnsignedByte(): Short {
        val source = serializers as ByteBuffer
        if (source.remaining() < 1) {
            throw EndOfDataException()
        }
        // The mask turns the signed byte into 0..255. Example: 0xFF, read as -1, becomes 255.
        return (source.get().toInt() and 0xff).toShort()
    }

    override fun withOwner(owner: ClassDescriptor): FunctionCopyBuilder {
        return this
    }

    override fun withAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder {
        return this
    }

    /**
     * General constructor for any role: the caller must pair the value with the type its methods
     * will cast to.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        serializers = value
    }

    constructor(adapter: MultiModePagerAdapter) {
        type = 5
        serializers = adapter
    }

    /**
     * Role 22 holds a fresh AtomicBoolean; no method of this class reads it.
     */
    constructor(initialValue: Boolean) {
        type = 22
        serializers = AtomicBoolean(initialValue)
    }

    constructor(referrerClient: InstallReferrerClient, callback: ReferrerCallback) {
        type = 18
        serializers = referrerClient
    }

    /**
     * Picks the insets controller by API level: 35 and up, 30–34, 26–29, or the legacy one below
     * 26. Each controller gets the same window and adapter.
     */
    constructor(window: Window, view: View) {
        type = 9
        val dispatchAdapter = DispatchAdapter(view)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 35) {
            serializers = WindowInsetsControllerApi35(window, dispatchAdapter)
        } else if (sdkInt >= 30) {
            serializers = WindowInsetsControllerApi30(window, dispatchAdapter)
        } else if (sdkInt >= 26) {
            serializers = WindowInsetsControllerApi26(window, dispatchAdapter)
        } else {
            serializers = WindowInsetsControllerLegacy(window, dispatchAdapter)
        }
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            // Starts at InitialState.DEFAULT, which updateState always allows to be replaced, so
            // the first update wins regardless of priority.
            15 -> serializers = MutableStateFlow<TrackedState>(InitialState.DEFAULT)
            17 -> {
                val sharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                serializers = sharedPreferences
            }
            // Any type other than 15, 17 or 21 gets an empty HashSet.
            21 -> serializers = SharedHolder(18)
            else -> {
                val set = HashSet<Any?>()
                serializers = set
            }
        }
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        type = 11
        // Content info on API 25 and above uses ContentInfoApi25; below 25 it uses AdLoadCallback
        // with the same three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            serializers = ContentInfoApi25(contentUri, description, linkUri)
        } else {
            serializers = AdLoadCallback(contentUri, description, linkUri, 29)
        }
    }

    constructor(uuid: UUID, version: Int, data: ByteArray?) {
        type = 3
        serializers = uuid
    }

    constructor(buffer: ByteBuffer) {
        type = 23
        serializers = buffer
        // Forces big-endian order so readUnsignedShort decodes high byte first. This mutates the
        // caller's buffer, so other users of it see the new order too.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
