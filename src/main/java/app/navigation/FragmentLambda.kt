/*
 * Runs one of seventeen numbered actions (0 through 16) or a fallback, chosen by caseIndex and fed
 * by three untyped slots: completing navigation transitions, resolving fragment view models,
 * decoding a byte stream, assembling ad-service objects, finding a Java generic supertype by
 * reflection, wrapping lazy member resolution, and filtering certificate chains. invoke is the
 * only entry point; it casts receiver, captured and extra to the types the chosen case expects and
 * returns that case's result as Any?. No field changes after construction, so no state carries
 * between calls. Each index must come with slot values of matching types, or invoke fails with
 * ClassCastException at the first mismatched cast.
 */
package app.navigation

import android.util.Log
import androidx.fragment.app.Fragment
import app.ads.AdDisplayConfig
import app.ads.AdPresenter
import app.ads.AdUnitContext
import app.ads.AndroidComponent
import app.ads.CacheConfig
import app.ads.ConnectionTracker
import app.ads.ConnectivityMonitor
import app.ads.CoreComponent
import app.ads.DefaultHandler
import app.ads.EndpointConfig
import app.ads.ExecutorComponent
import app.ads.IdentityProvider
import app.ads.InitComponent
import app.ads.LazyLambda
import app.ads.MediationStore
import app.ads.NetworkMonitor
import app.ads.NoOpService
import app.ads.PersistenceComponent
import app.ads.PrefsReader
import app.ads.PrefsTracker
import app.ads.PrivacyStore
import app.ads.ReachabilityComponent
import app.ads.RequestBodyBuilder
import app.ads.RequestScheduler
import app.ads.SdkInitializer
import app.ads.ServiceBundle
import app.ads.SessionState
import app.ads.TimeSource
import app.ads.TrackerComponent
import app.ads.TrackerLambda
import app.ads.TrackingStore
import app.camera.ui.CameraOwnerProvider
import app.camera.ui.CameraParameters
import app.camera.ui.CameraViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import app.filter.tasks.ItemCategoryOwnerProvider
import app.filter.tasks.ItemCategoryParameters
import app.filter.tasks.ItemCategoryViewModel
import app.sound.selection.SoundOwnerProvider
import app.sound.selection.SoundParameters
import app.sound.selection.SoundViewModel
import codec.Decoder
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.filter.FilterFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item.ItemCategoryFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment
import contexts.ResolutionContext
import declarations.ClassDecl
import errors.ReflectionError
import filter.ui2.FilterOwnerProvider
import filter.ui2.FilterParameters
import filter.ui2.FilterViewModel
import holders.StorageHolder
import javamodel.JavaMember
import net.CertificatePinning
import net.HandshakeInfo
import net.ServerAddress
import prefs.PreferencesStorage
import preview.PreviewOwnerProvider
import preview.PreviewParameters
import preview.PreviewViewModel
import reflection.ClassData
import reflection.ReflectionUtil
import reflection.TypeData
import request.DecodeRequest
import resolution.LazyResolver
import resolution.ResolveLambda
import settings.DecoderSettings
import shared.Lazies
import shared.ScopeLookup
import shared.ViewModelResolver
import storage.LazyValue
import typesystem.TypeModel
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.X509Certificate
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Lambda

/**
 * Slot meanings change per case; in case 13, for example, receiver is the TypeModel of a
 * supertype, captured is a TypeData used only in error messages, and extra is the ClassData whose
 * Java class is searched.
 */
class FragmentLambda(
    val receiver: Any?,
    val captured: Any?,
    val extra: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Shortcut for case 0: the NavigatorState goes to receiver, the navigator to captured and the
     * fragment to extra, where the log message reads it.
     */
    constructor(entry: NavBackStackEntry, state: NavigatorState, navigator: FragmentNavigator, fragment: Fragment) :
        this(state, navigator, fragment, 0)

    /**
     * Any caseIndex other than 0 through 16, negatives included, runs the final
     * certificate-cleaning branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val state = receiver as NavigatorState
            // Every entry in the current transitionsInProgress value is completed, not only this
            // fragment's own; the log text ties this case to the fragment's view model being
            // cleared.
            for (entry in state.transitionsInProgress.value) {
                // Keeping the Log.v call inside this check means the message string is built only
                // when logging is on.
                if (FragmentNavigator.isLoggingEnabled()) {
                    Log.v(
                        "FragmentNavigator",
                        "Marking transition complete for entry $entry due to fragment ${extra as Fragment} viewmodel being cleared",
                    )
                }
                state.markTransitionComplete(entry)
            }
            // Case 0 yields Unit so the when expression still has a value for the Any? result.
            Unit
        }
        1 -> {
            // The store comes from the fragment held by the owner provider, while creation extras
            // and scope come from the receiver fragment; these can be different fragments, so the
            // view model is looked up in the provider fragment's store.
            val viewModelStore = (captured as FilterOwnerProvider).fragment.viewModelStore
            val fragment: Fragment = receiver as FilterFragment
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val scope = ScopeLookup.scopeOf(fragment)
            // The FilterParameters in extra are passed along with store, extras and scope; if
            // extra has another type, the cast throws ClassCastException before resolve runs.
            ViewModelResolver.resolve(
                FilterViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                scope,
                extra as FilterParameters,
            )
        }
        2 -> {
            // Same lookup as case 1, for ItemCategoryViewModel with ItemCategoryParameters.
            val viewModelStore = (captured as ItemCategoryOwnerProvider).fragment.viewModelStore
            val fragment: Fragment = receiver as ItemCategoryFragment
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val scope = ScopeLookup.scopeOf(fragment)
            ViewModelResolver.resolve(
                ItemCategoryViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                scope,
                extra as ItemCategoryParameters,
            )
        }
        3 -> {
            // Same lookup as case 1, for PreviewViewModel with PreviewParameters.
            val viewModelStore = (captured as PreviewOwnerProvider).fragment.viewModelStore
            val fragment: Fragment = receiver as PreviewFragment
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val scope = ScopeLookup.scopeOf(fragment)
            ViewModelResolver.resolve(
                PreviewViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                scope,
                extra as PreviewParameters,
            )
        }
        4 -> {
            // Options are reached through the request's session settings. These must be a
            // DecoderSettings, or the cast fails before any byte of the stream is read.
            val options = ((extra as DecodeRequest).session.settings as DecoderSettings).options
            val stream = captured as ByteArrayInputStream
            (receiver as Decoder).decode(stream, options)
        }
        5 -> {
            val executor = (receiver as ExecutorComponent).executorLazy.value as ScheduledExecutorService
            val core = captured as CoreComponent
            val fileStore = core.fileStore()
            val networkService = core.networkService()
            val deviceState = core.deviceState()
            val sdkConfig = core.sdkConfig()
            val session = core.sessionLazy.value as SessionState
            val eventTracker = (extra as TrackerComponent).eventTracker()
            // RequestScheduler takes its seven arguments by position, so this order decides which
            // service fills which parameter; only the event tracker comes from the
            // TrackerComponent in extra.
            RequestScheduler(executor, fileStore, networkService, deviceState, sdkConfig, session, eventTracker)
        }
        6 -> {
            val android = receiver as AndroidComponent
            val context = android.context
            val core = captured as CoreComponent
            val identity = core.identityLazy.value as IdentityProvider
            val deviceState = core.deviceState()
            val sdkConfig = core.sdkConfig()
            val preferences = android.sharedPreferences()
            val session = core.sessionLazy.value as SessionState
            val timeSource = core.timeSourceLazy.value as TimeSource
            val privacy = core.privacyLazy.value as PrivacyStore
            val trackingStore = (extra as PersistenceComponent).storeLazy.value as TrackingStore
            val mediation = core.mediationLazy.value as MediationStore
            // Eleven arguments in a fixed order. The tenth is passed as null, and trackingStore is
            // the only one taken from the PersistenceComponent in extra.
            RequestBodyBuilder(
                context,
                identity,
                deviceState,
                sdkConfig,
                preferences,
                session,
                timeSource,
                privacy,
                trackingStore,
                null,
                mediation,
            )
        }
        7 -> {
            val trackerComponent = captured as TrackerComponent
            // Four TrackerLambda wrappers (cases 0 to 3) over the tracker component and two
            // LazyLambda wrappers (cases 2 and 3) over the source lazy each go through Lazies.of.
            val trackerLazy0 = Lazies.of(TrackerLambda(trackerComponent, 0))
            val source = extra as Lazy<*>
            val sourceLazy2 = Lazies.of(LazyLambda(source, 2))
            val sourceLazy3 = Lazies.of(LazyLambda(source, 3))
            val trackerLazy1 = Lazies.of(TrackerLambda(trackerComponent, 1))
            val trackerLazy2 = Lazies.of(TrackerLambda(trackerComponent, 2))
            val trackerLazy3 = Lazies.of(TrackerLambda(trackerComponent, 3))
            val first = receiver as Lazy<*>
            // The arguments are interleaved: source case 3, tracker case 0, source case 2, the
            // receiver lazy, then tracker cases 1 to 3. They are positional, so swapping two of
            // them swaps services.
            ServiceBundle(sourceLazy3, trackerLazy0, sourceLazy2, first, trackerLazy1, trackerLazy2, trackerLazy3)
        }
        8 -> {
            // receiver must be a three-argument function that takes the unit's config, the unit
            // context itself and the display config, in that order. Its result is cast to
            // AdPresenter, so a factory that returns any other type fails here.
            val unitContext = captured as AdUnitContext
            val config = unitContext.config
            val display = extra as AdDisplayConfig
            (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(config, unitContext, display) as AdPresenter
        }
        9 -> {
            val preferences = (receiver as AndroidComponent).sharedPreferences()
            val eventTracker = (captured as TrackerComponent).eventTracker()
            // This single PreferencesStorage instance is shared by the tracker and both readers
            // built below, all paired with the same event tracker.
            val storage = PreferencesStorage(preferences, eventTracker)
            val prefsTracker = PrefsTracker(storage, eventTracker)
            val reader = PrefsReader(storage)
            val noOpService = NoOpService()
            val secondReader = PrefsReader(storage)
            val persistence = extra as PersistenceComponent
            val endpoint = persistence.endpointLazy.value as EndpointConfig
            val cache = persistence.cacheLazy.value as CacheConfig
            // Initialised here although the value is not used
            val name = persistence.nameLazy.value as String
            val store = TrackingStore(prefsTracker, reader, noOpService, secondReader, endpoint, cache)
            // The handler is attached only after the constructor returns, so anything
            // TrackingStore's constructor does runs before the handler is set.
            store.handler = DefaultHandler(2)
            store
        }
        10 -> {
            val sdkInitializer = (receiver as InitComponent).sdkInitializerLazy.value as SdkInitializer
            val core = captured as CoreComponent
            val networkService = core.networkService()
            val requestBodyBuilder = core.requestBodyBuilder()
            val eventTracker = (extra as TrackerComponent).eventTracker()
            NoOpService()
        }
        11 -> {
            val android = receiver as AndroidComponent
            val context = android.context
            val connectivity = android.connectivityLazy.value as ConnectivityMonitor
            val core = captured as CoreComponent
            val identity = core.identityLazy.value as IdentityProvider
            val sdkConfig = core.sdkConfig()
            // The connectivity monitor comes from the Android component and the network monitor
            // from the ReachabilityComponent in extra. Both lazies are read here, before
            // ConnectionTracker is built.
            val networkMonitor = (extra as ReachabilityComponent).monitorLazy.value as NetworkMonitor
            ConnectionTracker(context, connectivity, identity, sdkConfig, networkMonitor)
        }
        12 -> {
            val viewModelStore = (captured as SoundOwnerProvider).fragment.viewModelStore
            val fragment: Fragment = receiver as SoundFragment
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val scope = ScopeLookup.scopeOf(fragment)
            // Same lookup as case 1, for SoundViewModel with SoundParameters.
            ViewModelResolver.resolve(
                SoundViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                scope,
                extra as SoundParameters,
            )
        }
        13 -> {
            // Finds the Java generic Type that classData.jClass declares for the given supertype.
            // ReflectionError is raised in three cases: the declaration is not a class, the class
            // has no Java counterpart, or the Java class is neither the direct superclass nor a
            // directly implemented interface.
            val superClass = (receiver as TypeModel).typeConstructor().declaration()
            if (superClass !is ClassDecl) {
                throw ReflectionError("Supertype not a class: $superClass")
            }
            val superJavaClass = ReflectionUtil.toJavaClass(superClass)
            val data = captured as TypeData
            if (superJavaClass == null) {
                throw ReflectionError("Unsupported superclass of $data: $superClass")
            }
            val classData = extra as ClassData
            // Only the direct superclass counts here; a class further up the hierarchy falls
            // through to the interface search and fails there.
            val isSuperclass = classData.jClass.superclass == superJavaClass
            val jClass = classData.jClass
            val genericSuperclass: Type
            if (isSuperclass) {
                genericSuperclass = jClass.genericSuperclass
            } else {
                val interfaces = jClass.interfaces
                // getInterfaces and getGenericInterfaces list interfaces in the same declaration
                // order, so an index from one picks the generic form in the other. For class Foo
                // extends Base implements A, B<String> with supertype B, interfaces is [A, B],
                // index is 1 and the result is B<String>.
                val index = interfaces.indexOf(superJavaClass)
                if (index < 0) {
                    throw ReflectionError("No superclass of $data in Java reflection for $superClass")
                }
                genericSuperclass = jClass.genericInterfaces[index]
            }
            genericSuperclass
        }
        14 -> {
            val resolver = receiver as LazyResolver
            val storageManager = (resolver.components.storage as StorageHolder).manager
            val member = captured as JavaMember
            val context = extra as ResolutionContext
            // The ResolveLambda captures resolver, member and context, and is handed to LazyValue
            // with the resolver's storage manager rather than being called here.
            val resolveLambda = ResolveLambda(resolver, member, context)
            LazyValue(storageManager, resolveLambda)
        }
        15 -> {
            val chainCleaner = (receiver as CertificatePinning).chainCleaner
            val certificates = captured as List<*>
            // With a chain cleaner, the list is cleaned against the string in extra; without one,
            // the certificate list is used unchanged. Each element is then cast, so a null cleaner
            // with [a, b] yields those two certificates, and any non-X509 element throws
            // ClassCastException.
            val cleaned = (if (chainCleaner != null) chainCleaner.clean(certificates, extra as String) else certificates) as Iterable<*>
            cleaned.map { certificate -> certificate as X509Certificate }
        }
        16 -> {
            val viewModelStore = (captured as CameraOwnerProvider).fragment.viewModelStore
            val fragment: Fragment = receiver as CameraFragment
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val scope = ScopeLookup.scopeOf(fragment)
            ViewModelResolver.resolve(
                CameraViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                scope,
                extra as CameraParameters,
            )
        }
        else -> {
            // Unlike case 15 there is no fallback: a null chainCleaner throws NullPointerException
            // through !!. The chain comes from the handshake's peer certificates and the host from
            // the server address URL.
            val chainCleaner = (receiver as CertificatePinning).chainCleaner
            chainCleaner!!.clean((captured as HandshakeInfo).peerCertificates(), (extra as ServerAddress).url.host)
        }
    }
}
