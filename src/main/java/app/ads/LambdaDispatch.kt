/*
 * Wraps one receiver and an integer kind as a function object; each invoke casts the receiver to
 * the type that kind expects and runs one fixed action. Most kinds build a lazily created object,
 * such as a type wrapper, media source factory, SQLite helper or preferences store, or read
 * fragment arguments or the host activity. Others run a side effect: closing a Koin scope,
 * evicting a DataStore cache entry or timing out an ad web view. Kinds share no state, and a
 * receiver of the wrong type for its kind throws ClassCastException when invoked.
 */
package app.ads

import app.ads.error.AdErrorReason
import com.veltelix.pirates.team.dress.filter.ui.fragments.splash.SplashFragment
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment as OBParentFragment
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import core.BuiltinsHolder
import core.FileProvider
import database.DatabaseConfig
import database.DbErrorHandler
import database.SqliteHelper
import datastore.DataStoreCache
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import descriptors.FunctionHolder
import androidx.media3.extractor.DefaultExtractorsFactory as VideoExtractorsFactory
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import org.koin.core.scope.Scope as KoinScope
import org.koin.androidx.scope.createActivityScope
import lifecycle.savedStateHandlesVM
import lookup.LookupHolder
import members.FlowHolder
import org.koin.androidx.scope.ScopeActivity
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory as VideoSourceFactory
import prefs.PreferencesDataStore
import reflect.impl.ArrayTypeImpl
import reflect.impl.ArrayTypeOwner
import reflect.impl.ClassTypeImpl
import reflect.impl.ClassTypeOwner
import reflect.impl.ParameterTypeImpl
import reflect.impl.ParameterTypeOwner
import reflect.impl.ReflectTypes
import reflect.impl.ReflectedType
import reflect.impl.TypeParameterHolder
import reflect.impl.TypeSource
import storage.PreferencesFileStore
import symbols.ClassIdRef
import typesystem.DefaultTypeRefiner
import typesystem.ListHolder
import androidx.fragment.app.Fragment as ActivityHolder
import java.io.File
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

/** Lazy initializers and callbacks of several owners, selected by [kind]. */
class LambdaDispatch(private val receiver: Any, private val kind: Int) : () -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> { val v = receiver as SessionContainerView; v.clearState(); v.removeAllViews() }
    // Null fragment arguments throw IllegalStateException through error rather than returning
    // null; kind 17 does the same.
    18 -> (receiver as CommonLanguageFragment).arguments ?: error("Fragment ${receiver as Any} has null arguments")
    28 -> (receiver as KoinScope).close()
    // Acts only while content is not loaded: it sends a timeout AdEvent, then either tells the
    // loader listener of the timeout if the load state is already resolved, or fails the load with
    // WEB_VIEW_PAGE_LOAD_TIMEOUT. With no session only the event is sent. Returns Unit in every
    // case.
    1 -> { val h = receiver as TemplateState; if (!h.contentLoaded) { Logger.logDebug("Webview seems to be taking more time loading the html content, so closing the view.", null); h.event(AdEvent(AdRequestTask.TIMEOUT_EVENT, "", h.adUnitId, h.placementId, h.placement, 32, 1)); val session = (h.adHolder.ad as AdController).session; if (session != null) { val loadState = session.loadState; if (loadState.isResolved()) session.owner.loader.listener.onTimeout() else loadState.fail(AdErrorReason.WEB_VIEW_PAGE_LOAD_TIMEOUT) } }; Unit }
    // The cast throws if the factory returns any set other than a TreeSet.
    3 -> (receiver as SortedSetHolder).setFactory() as TreeSet<*>
    6 -> (receiver as ClassIdRef).resolve()
    24 -> { val h = receiver as LookupHolder; h.delegate.loader(h.key).build() }
    2 -> { val h = receiver as AdFetcher; OmSessionTracker(h.sessionConfig.value, h.sessionStorage.value) }
    8 -> (receiver as ScopeActivity).createActivityScope()
    11 -> ParameterTypeImpl(receiver as ParameterTypeOwner)
    12 -> ArrayTypeImpl(receiver as ArrayTypeOwner)
    4 -> VideoSourceFactory((receiver as CacheHolder).cacheDataSourceFactory, VideoExtractorsFactory())
    20 -> PreferencesDataStore(receiver as DataStore<Preferences>)
    // A null provider yields null instead of throwing.
    5 -> (receiver as ListHolder).listProvider?.invoke() as List<*>?
    15 -> { var hash = 0; (receiver as Map<String, Any>).entries.forEach { state -> hash += state.key.hashCode() * 127 xor when (val v = state.value) { is BooleanArray -> v.contentHashCode(); is CharArray -> v.contentHashCode(); is ByteArray -> v.contentHashCode(); is ShortArray -> v.contentHashCode(); is IntArray -> v.contentHashCode(); is FloatArray -> v.contentHashCode(); is LongArray -> v.contentHashCode(); is DoubleArray -> v.contentHashCode(); is Array<*> -> v.contentHashCode(); else -> v.hashCode() } }; hash }
    // The initializer is cleared after its one run, so the first invoke returns the builtins and
    // any later invoke throws AssertionError.
    21 -> { val h = receiver as BuiltinsHolder; val initializer = h.initializer ?: throw AssertionError("JvmBuiltins instance has not been initialized properly"); val builtins = initializer.invoke(); h.initializer = null; builtins }
    // The no-backup directory is used only when a name is set and the flag is on; otherwise the
    // name, possibly null, goes to SqliteHelper unchanged. Write-ahead logging is set on the
    // helper after it is built.
    16 -> { val ctx = receiver as DatabaseConfig; val name = ctx.name; val context = ctx.context; (if (name != null && ctx.useNoBackupDirectory) SqliteHelper(context, File(context.noBackupFilesDir, name).absolutePath, DbErrorHandler(), ctx.callback, ctx.allowDataLossOnRecovery) else SqliteHelper(context, name, DbErrorHandler(), ctx.callback, ctx.allowDataLossOnRecovery)).apply { setWriteAheadLoggingEnabled(ctx.writeAheadLoggingEnabled) } }
    23 -> (receiver as androidx.lifecycle.ViewModelStoreOwner).savedStateHandlesVM
    // The cache entry is keyed by the file's absolute path and removed while holding
    // DataStoreCache.lock.
    25 -> { synchronized(DataStoreCache.lock) { DataStoreCache.cache.remove((receiver as File).absolutePath) }; Unit }
    7 -> receiver as SplashFragment
    17 -> (receiver as OBParentFragment).arguments ?: error("Fragment ${receiver as Any} has null arguments")
    // substringAfterLast returns an empty string when the name has no dot, so
    // "settings.preferences_pb" passes the check while "settings" fails with
    // IllegalStateException.
    27 -> { val file = (receiver as FileProvider).invoke(); check(file.name.substringAfterLast('.', "") == "preferences_pb") { "File extension for file: $file does not match required extension for Preferences file: preferences_pb" }; PreferencesFileStore.create(file.absoluteFile) }
    10 -> ClassTypeImpl(receiver as ClassTypeOwner)
    // Each upper bound of the descriptor becomes its own ReflectedType, with null as the second
    // argument.
    13 -> (receiver as TypeParameterHolder).descriptor.upperBounds.map { ReflectedType(it, null) }
    14 -> receiver as ScopeOwner
    9 -> ReflectTypes.create((receiver as TypeSource).type())
    19 -> (receiver as ActivityHolder).requireActivity()
    26 -> (receiver as FlowHolder).values.value as List<*>
    22 -> (receiver as FunctionHolder).factory.invoke(DefaultTypeRefiner)
    else -> "| >> parameters $receiver "
  }
}
