/*
 * Lists factories, each a no-argument function that returns an untyped service, value or
 * collection. Callers pick a constant, invoke it and cast the result to the type they expect. Most
 * constants build a fresh object on each call. A few return an existing instance property, and
 * several return the device API level. The executor entries hand back pools whose core threads are
 * already running.
 */
package app.ads

import android.os.Build
import app.buffer.BufferAllocator
import app.playback.BufferLoadControl
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Each constant overrides invoke from the function type () -> Any?, so a constant can be passed
 * wherever such a function is expected.
 */
internal enum class ServiceFactory2 : () -> Any? {
    Default {
        // Returns SdkDefaults.instance rather than constructing an object.
        override fun invoke(): Any = SdkDefaults.instance
    },
    SdkInfo {
        override fun invoke(): Any {
            // Like most entries below, this builds a new object on every invoke, so callers who
            // want one shared object must keep the result.
            val sdkInfoImpl = SdkInfoImpl()
            return sdkInfoImpl
        }
    },
    HttpClient {
        override fun invoke(): Any {
            val httpClientImpl = HttpClientImpl()
            return httpClientImpl
        }
    },
    Clock {
        override fun invoke(): Any {
            val clockImpl = ClockImpl()
            return clockImpl
        }
    },
    Preferences {
        override fun invoke(): Any {
            // Yields a new TempFileDownloadHelper on each call.
            val preferencesImpl = TempFileDownloadHelper()
            return preferencesImpl
        }
    },
    Logger {
        override fun invoke(): Any {
            val loggerImpl = LoggerImpl()
            return loggerImpl
        }
    },
    Lifecycle {
        override fun invoke(): Any {
            // Like Default, Resources, Permissions and ScreenInfo, this returns an instance
            // property instead of constructing one.
            val lifecycleImpl = LifecycleImpl.instance
            return lifecycleImpl
        }
    },
    SdkVersionOld {
        override fun invoke(): Any {
            // SdkVersionOld, SdkVersionCheck, ApiLevel and ApiLevelCheck all return
            // Build.VERSION.SDK_INT, boxed as an Int.
            val sdkVersionImpl = Build.VERSION.SDK_INT
            return sdkVersionImpl
        }
    },
    SdkVersionCheck {
        override fun invoke(): Any {
            val sdkVersionCheckImpl = Build.VERSION.SDK_INT
            return sdkVersionCheckImpl
        }
    },
    Connectivity {
        override fun invoke(): Any {
            val connectivityImpl = ConnectivityImpl()
            return connectivityImpl
        }
    },
    Storage {
        override fun invoke(): Any {
            // Yields a new UrlParser on each call.
            val urlParser = UrlParser()
            return urlParser
        }
    },
    Network {
        override fun invoke(): Any {
            val networkImpl = NetworkImpl()
            return networkImpl
        }
    },
    VideoReplay {
        override fun invoke(): Any {
            // Only logs the message and yields Unit, so no service object comes back.
            return runCommand("Video replay command is run")
        }
    },
    Timer {
        override fun invoke(): Any {
            val timerImpl = TimerImpl()
            return timerImpl
        }
    },
    ApiLevel {
        override fun invoke(): Any {
            val currentApiLevel = Build.VERSION.SDK_INT
            return currentApiLevel
        }
    },
    JsonFactory {
        override fun invoke(): Any {
            // Each call gives a new, empty JSONObject.
            val jSONObject = JSONObject()
            return jSONObject
        }
    },
    Resources {
        override fun invoke(): Any {
            val serviceFactory = ServiceFactory.instance
            return serviceFactory
        }
    },
    Permissions {
        override fun invoke(): Any {
            val permissions = PermissionsImpl.instance
            return permissions
        }
    },
    ScreenInfo {
        override fun invoke(): Any {
            val screenInfo = ScreenInfoImpl.instance
            return screenInfo
        }
    },
    ApiLevelCheck {
        override fun invoke(): Any {
            val apiLevel = Build.VERSION.SDK_INT
            return apiLevel
        }
    },
    EnumValues {
        // The return type narrows to List<Enum<*>>, which still fits the Any? result of the
        // function type.
        override fun invoke(): List<Enum<*>> {
            val cacheEventValues = CacheEventType.values()
            val cacheEvents = cacheEventValues.asList()

            val impressionEventValues = ImpressionEventType.values()
            val impressionEvents = impressionEventValues.asList()

            val clickEventValues = ClickEventType.values()
            val clickEvents = clickEventValues.asList()

            val videoEventValues = VideoEventType.values()
            val videoEvents = videoEventValues.asList()

            val webViewEventValues = WebViewEventType.values()
            val webViewEvents = webViewEventValues.asList()

            val networkEventValues = NetworkEventType.values()
            val networkEvents = networkEventValues.asList()

            val initEventValues = InitEventType.values()
            val initEvents = initEventValues.asList()

            val errorEventValues = ErrorEventType.values()
            val errorEvents = errorEventValues.asList()

            // Concatenates the groups in a fixed order: cache, impression, click, video, WebView,
            // network, init, then error constants, each group in declaration order.
            return buildList {
                addAll(cacheEvents)
                addAll(impressionEvents)
                addAll(clickEvents)
                addAll(videoEvents)
                addAll(webViewEvents)
                addAll(networkEvents)
                addAll(initEvents)
                addAll(errorEvents)
            }
        }
    },
    ExecutorService {
        override fun invoke(): Any {
            val threadFactory = NamedThreadFactory("CBAsync-")
            // The declared type is ThreadPoolExecutor, so callers must cast back to
            // ScheduledThreadPoolExecutor to use its scheduling methods.
            var defaultScheduledExecutor: ThreadPoolExecutor =
                ScheduledThreadPoolExecutor(2, threadFactory)
            // Starts both core threads now instead of when the first task arrives.
            defaultScheduledExecutor.prestartAllCoreThreads()
            return defaultScheduledExecutor
        }
    },
    ThreadPool {
        override fun invoke(): Any {
            val OPTIMAL_CORE_POOL_SIZE = 4
            // The keep-alive applies only to threads beyond core size, and core equals max here,
            // so it idles nothing unless core timeout is enabled.
            val TIME_TO_WAIT_IN_SECONDS: Long = 10L
            // Tasks that wait in the PriorityBlockingQueue must be Comparable, since the queue
            // orders them naturally. Being unbounded, the queue also keeps the pool at four
            // threads.
            var defaultExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
                OPTIMAL_CORE_POOL_SIZE,
                OPTIMAL_CORE_POOL_SIZE,
                TIME_TO_WAIT_IN_SECONDS,
                TimeUnit.SECONDS,
                PriorityBlockingQueue<Runnable>()
            )

            defaultExecutor.prestartAllCoreThreads()

            return defaultExecutor
        }
    },
    CacheMap {
        override fun invoke(): Any {
            // CacheMap and AssetMap each return a new map per call, so they never share entries.
            val concurrentHashMap = ConcurrentHashMap<Any, Any>()
            return concurrentHashMap
        }
    },
    AssetMap {
        override fun invoke(): Any {
            val concurrentHashMap2 = ConcurrentHashMap<Any, Any>()
            return concurrentHashMap2
        }
    },
    Tracker {
        override fun invoke(): Any {
            val stateServiceImpl = StateServiceImpl()
            return stateServiceImpl
        }
    },
    Session {
        override fun invoke(): Any {
            val localBroadcastSession = LocalBroadcastSession()
            return localBroadcastSession
        }
    },
    Settings {
        override fun invoke(): Any {
            val adTrackingSession = AdSessionFactory()
            return adTrackingSession
        }
    },
    SortedSpans {
        override fun invoke(): Any {
            // Spans sort by position. The set treats a span as a duplicate only when the
            // comparator returns 0 against an existing one.
            return TreeSet(CacheSpanComparator.COMPARATOR)
        }
    },
    BufferConfig {
        override fun invoke(): Any {
            // Validates the buffer durations before building the load control.
            BufferLoadControl.checkAtLeast(500, 0, "bufferForPlaybackMs", "0")
            BufferLoadControl.checkAtLeast(500, 0, "bufferForPlaybackAfterRebufferMs", "0")
            BufferLoadControl.checkAtLeast(500, 500, "minBufferMs", "bufferForPlaybackMs")
            BufferLoadControl.checkAtLeast(500, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
            // By their labels, the playback buffers are checked against 0, then the minimum
            // against both, then the maximum against the minimum.
            BufferLoadControl.checkAtLeast(50000, 500, "maxBufferMs", "minBufferMs")
            return BufferLoadControl(
                BufferAllocator(1),
                500,
                500,
                500,
            )
        }
    };

    /**
     * Protected, so only the constants' own bodies call it. VideoReplay uses it, and it always
     * returns Unit after logging.
     */
    protected fun runCommand(message: String): Any {
        AdUtils.logError(message, null)
        return Unit
    }
}
