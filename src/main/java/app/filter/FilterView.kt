/*
 * Base Android view for camera filters that gives subclasses shared services. Construction
 * resolves an injected face detector and gives it two ML Kit face mesh clients, one for the full
 * mesh and one for bounding boxes only. Work runs in a main-thread coroutine scope, and images can
 * be preloaded into Glide's cache before use. The expected order is applyDataConfig to store the
 * config, then start2 to set the running flag, then stop to cancel the scope and clear the flag.
 * Detaching from the window also cancels the scope and closes the detector.
 */
package app.filter

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.otaliastudios.cameraview.frame.Frame
import app.media.FaceDetector
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.otaliastudios.cameraview.CameraView
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions

abstract class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    val faceDetector by inject<FaceDetector>()
    /**
     * Unsynchronized lazy, so its first read should come from a single thread.
     */
    val layoutInflater by lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(context) }
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The scope is built once, so
     * after stop or detach cancels it, launches through it no longer run.
     */
    val viewScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    var _isRunning = false

    /** Whether the filter's game is on: start2 sets it and stop clears it; loops poll it to end. */
    var running: Boolean
        get() = _isRunning
        set(value) {
            _isRunning = value
        }

    var _dataConfig: FilterConfig? = null

    val dataConfig: FilterConfig?
        get() = _dataConfig

    fun launchInViewScope(block: suspend CoroutineScope.() -> Unit): Job {
        // The handler logs uncaught exceptions instead of letting them reach the thread.
        // Cancellation is not passed to it.
        return viewScope.launch(CoroutineExceptionHandler { coroutineContext, ex ->
            Log.e("BaseVirtualTryOnView:::", "launchInViewScope: ${ex}")
        }, block = block)
    }

    open fun stop() {
        viewScope.cancel()
        _isRunning = false
    }

    init {
        // This runs during construction, so the injected detector is resolved here, before any
        // camera frame can arrive.
        faceDetector.poseDetector = FaceMeshDetection.getClient(FaceMeshDetectorOptions.Builder().setUseCase(FaceMeshDetectorOptions.FACE_MESH).build())
        faceDetector.faceDetector = FaceMeshDetection.getClient(FaceMeshDetectorOptions.Builder().setUseCase(FaceMeshDetectorOptions.BOUNDING_BOX_ONLY).build())
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    open fun onCameraEvent(frameData: Frame) {
        // Override to process camera frames
    }

    suspend fun loadImages(urls: List<String>) {
        // All URLs load at once, and the call returns when the slowest one finishes. For three
        // URLs, three preloads run concurrently. The Boolean results are discarded, and a failed
        // load yields false rather than throwing.
        coroutineScope { urls.map { async { loadImage(it) } }.awaitAll() }
    }

    open suspend fun applyDataConfig(dataConfig: FilterConfig) {
        this._dataConfig = dataConfig
        Log.d("TAG::", "setDataConfig : $dataConfig")
    }

    open fun start2() {
        _isRunning = true
    }

    // Preloads the image into Glide's cache and resumes with whether it succeeded
    private suspend fun loadImage(url: String): Boolean {
        // The continuation must resume exactly once; the flag shared with the listener enforces
        // that.
        return suspendCoroutine { continuation ->
            val completed = AtomicBoolean(false)
            Glide.with(context)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(ImageLoadListener(completed = completed, continuation = continuation))
                .preload()
        }
    }

    /**
     * Final so that subclasses cannot skip this cleanup.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewScope.cancel()
        faceDetector.close()
    }

    var cameraView: CameraView? = null

    fun setCamera(cameraView: CameraView) {
        this.cameraView = cameraView
        cameraView.addFrameProcessor(cameraListener)
    }

    /**
     * Initialized after the init block, in declaration order. setCamera registers this holder,
     * which wraps this view, with the camera.
     */
    private val cameraListener: FrameProcessorHolder = FrameProcessorHolder(this)

}
