/*
 * A single Runnable that performs one of many unrelated small jobs, chosen by kind in run() and
 * fed by two untyped slots, base and sequential, which each branch casts to the types it needs.
 * The jobs include handing finished futures to callbacks or coroutine continuations, sending
 * camera controller messages, applying camera parameters, sending frames and recording events to
 * listeners, and draining a task queue in batches. The caller must put objects of the types that
 * kind expects into the slots, or run() fails with a ClassCastException. Only the default branch
 * reassigns base, replacing it with each task it polls.
 */
@file:OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)

package app.dispatch5

import activity.ActivityListener
import activity.RecreationReflection
import android.app.Activity
import android.app.Application
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.Camera
import android.os.Handler
import android.os.Message
import android.os.StrictMode
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.work.Worker
import app.bridge.MultiBridge
import androidx.core.util.Consumer
import cameracore.Logger2
import cameracore.StatusBanner
import cameracore.VideoCaptureCallback
import cameraengine.CameraEngineCore
import cameraengine.CameraParamsController
import cameraengine.CameraVideoController
import com.otaliastudios.cameraview.controls.Flash
import com.veltelix.pirates.team.dress.filter.data.model.VideoRecordState
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView
import common.GalleryHolder
import app.util.showInterstitialThen
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import console.ConsoleLogger
import controller.CameraController
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import errors.ErrorCode
import errors.ErrorLogger
import executor.GlideTaskRunner
import font.TypefaceCallback
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture
import com.otaliastudios.cameraview.frame.Frame
import com.google.common.util.concurrent.Futures
import com.otaliastudios.cameraview.gesture.Gesture
import ignite.IgniteComponent
import app.camera.ui.VideoRecordListener
import kotlin.coroutines.EmptyCoroutineContext
import mainthread.MainHandlerHolder
import app.mixed.ComponentHolder
import app.mixed.FilterRankingBinding
import app.mixed.ItemLayoutBinding
import posting.PendingPost
import posting.PostConsumer
import app.filter.FrameProcessorHolder
import queue.TaskQueue
import scheduler.TaskScheduler
import signals.SignalsListener
import tasks.TakeVideoTask
import text.DescriptionHelper
import tracker.ActivityTracker
import tracking.ActivityTrackerHolder
import util.FinishRunnable
import version.VersionResult
import video.VideoResultState
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import org.json.JSONObject
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture as ResultFuture

class DispatchTask : Runnable {
  // Selects which task run() performs.
  @JvmField
  val kind: Int
  /**
   * Mutable because the queue-draining branch stores each polled task here. When it hands itself
   * back to the scheduler, the next run starts with that task.
   */
  @JvmField
  var base: Any?
  @JvmField
  val sequential: Any?

  constructor(kind: Int, base: Any?, sequential: Any?) : super() {
    this.kind = kind
    this.base = base
    this.sequential = sequential
  }

  /**
   * Sets the same three fields as the first constructor, but takes them in the order sequential,
   * base, kind.
   */
  constructor(sequential: Any?, base: Any?, flag: Boolean, kind: Int) : super() {
    this.kind = kind
    this.sequential = sequential
    this.base = base
  }

  /**
   * Fixes kind 7 and creates its own ComponentHolder as base, so run() polls its pending post from
   * that holder. If the holder returns no node, run() throws IllegalStateException.
   */
  constructor(consumer: PostConsumer) : super() {
    kind = 7
    sequential = consumer
    base = ComponentHolder(8)
  }

  /**
   * Fixes kind 18. The touch point becomes base and the banner becomes sequential; run() moves the
   * focus marker of the banner's view to that point.
   */
  constructor(face: StatusBanner, param: PointF, listener: Gesture) : super() {
    kind = 18
    sequential = face
    base = param
  }

  override fun run() {
    when (kind) {
      0 -> {
        val e: FutureCallback<Any?> = sequential as FutureCallback<Any?>
        val f: ResultFuture<Any?> = base as ResultFuture<Any?>
        val r: Any?

        try {
          // Futures.getDone requires a future that has already completed. An ExecutionException is
          // unwrapped so the callback receives the original failure. Any other throwable, such as
          // a cancellation, is passed on as it is. The return stops onSuccess from running after
          // onFailure.
          r = Futures.getDone(f)
        } catch (cause: Throwable) {
          if (cause is ExecutionException) {
            e.onFailure(cause.cause)
          } else {
            e.onFailure(cause)
          }
          return
        }
        e.onSuccess(r)
      }
      1 -> {
        val f1: CameraController = sequential as CameraController
        // Kinds 1 to 3 differ only in message code and payload: 111 carries a SurfaceTexture, 110
        // a SurfaceHolder and 107 an a_2. Each reset comes before the message, which is sent only
        // when the controller has a handler.
        CameraController.reset(f1)
        if (CameraController.getHandler(f1) != null) {
          val msg: Message? =
            CameraController.getHandler(f1)?.obtainMessage(111, base as SurfaceTexture?)

          msg?.sendToTarget()
        }
      }
      2 -> {
        val f2: CameraController = sequential as CameraController
        CameraController.reset(f2)
        if (CameraController.getHandler(f2) != null) {
          val msg: Message? =
            CameraController.getHandler(f2)?.obtainMessage(110, base as SurfaceHolder?)
          msg?.sendToTarget()
        }
      }
      3 -> {
        val f3: CameraController = sequential as CameraController
        CameraController.reset(f3)
        if (CameraController.getHandler(f3) != null) {
          val msg: Message? =
            CameraController.getHandler(f3)?.obtainMessage(107, base as a_2?)
          msg?.sendToTarget()
        }
      }
      4 -> {
        val f4: ActivityListener = base as ActivityListener
        // Kind 4 stores sequential as the listener's value.
        f4.value = sequential
      }
      5 -> {
        val activity1: Application = base as Application
        activity1.unregisterActivityLifecycleCallbacks((sequential) as ActivityListener?)
      }
      6 -> {
        try {
          // Calls the four-argument stop method when it was resolved, otherwise the three-argument
          // fallback. A failure inside the target arrives as InvocationTargetException and is only
          // logged. An exception whose class is exactly RuntimeException and whose message starts
          // with "Unable to stop" is rethrown. Subclasses such as NullPointerException are caught
          // by the first handler and dropped without logging.
          if (RecreationReflection.performStopMethod != null) {
            RecreationReflection.performStopMethod!!.invoke(
              base,
              sequential,
              false,
              "AppCompat recreation"
            )
          } else {
            RecreationReflection.performStopMethodFallback!!.invoke(base, sequential, false)
          }
        } catch (e: RuntimeException) {
          // Only a plain RuntimeException reporting "Unable to stop" is rethrown.
          if (e.javaClass == RuntimeException::class.java &&
            e.message != null &&
            e.message!!.startsWith("Unable to stop")
          ) {
            throw e
          }
        } catch (e: Throwable) {
          Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
        }
      }
      7 -> {
        val d: PendingPost = (base as ComponentHolder).pollNode()
          ?: throw IllegalStateException("No pending post available")
        (sequential as PostConsumer).accept(d)
      }
      8 -> {
        // Kind 8 reads the callback from the bridge and skips delivery when it is null.
        val value1: TypefaceCallback? = (base as MultiBridge).value as TypefaceCallback?
        if (value1 != null) {
          val f8: TypefaceCallback = value1
          f8.onFontLoaded(sequential as Typeface?)
        }
      }
      9 -> {
        (base as Consumer<Any?>).accept(sequential)
      }
      10 -> {
        val binding = sequential as FilterRankingBinding
        val signals: HashMap<*, *> = binding.signals as HashMap<*, *>
        val listener: SignalsListener = base as SignalsListener

        // A non-empty signal map is sent as its JSON text. An empty map reports failure only when
        // the binding holds an error; otherwise it reports success with an empty string.
        if (signals.isNotEmpty()) {
          listener.onSignalsCollected(JSONObject(signals).toString())
        } else {
          val error1: String? = binding.error as String?

          if (error1 == null) {
            listener.onSignalsCollected("")
          } else {
            listener.onSignalsCollectionFailed(error1)
          }
        }
      }
      11 -> {
        val component: IgniteComponent = sequential as IgniteComponent

        // An unavailable component and a version string that cannot be parsed both give
        // VersionResult(1, "", false). The result is stored on the component before the task in
        // base is posted to the main handler, so that task can read it.
        val versionResult: VersionResult =
          if (component.isAvailable()) {
            try {
              GalleryHolder.parse(JSONObject(component.service.version()))
            } catch (e9: Exception) {
              ErrorLogger.log(ErrorCode.ONE_DT_GENERAL_ERROR, e9)
              ConsoleLogger.warn(
                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                "IgniteAuthenticationComponent",
                e9.toString()
              )
              VersionResult(1, "", false)
            }
          } else {
            VersionResult(1, "", false)
          }

        component.versionResult = versionResult
        val takeVideoTask: Handler = MainHandlerHolder.handler
        takeVideoTask.post(base as TakeVideoTask)
      }
      12 -> {
        val c: CancellableContinuation<Any?> = sequential as CancellableContinuation<Any?>
        try {
          val f10: ResultFuture<Any?> = base as ResultFuture<Any?>
          // get() blocks until the future finishes. The cause is unwrapped when present, so
          // ExecutionException(IOException) resumes the continuation with the IOException. A
          // java.util.concurrent CancellationException cancels the continuation instead of
          // resuming it.
          val result: Any? = f10.get()

          c.resume(result)
        } catch (t11: Throwable) {
          var cause: Throwable = t11.cause ?: t11
          if (t11 is CancellationException) {
            c.cancel(cause)
          } else {
            c.resumeWithException(cause)
          }
        }
      }
      13 -> {
        val b12: SettableFuture<ForegroundInfo> = base as SettableFuture<ForegroundInfo>
        try {
          // Kind 13 completes the future with the worker's foreground info, or with the exception
          // thrown while getting it.
          b12.set((sequential as Worker).getForegroundInfo())
        } catch (throwable: Throwable) {
          b12.setException(throwable)
        }
      }
      14 -> {
        val owner: StatusBanner = sequential as StatusBanner
        val logger1: Logger2 = owner.logger as Logger2
        val frame1: Frame = base as Frame
        // The frame is acquired before the loop and released after it, so it stays valid while
        // every processor runs. A processor that throws an Exception is logged and the loop moves
        // on to the next one. Iterating a CopyOnWriteArrayList walks a snapshot, so processors
        // added during the loop are not visited.
        frame1.acquire()
        logger1.log(0, "dispatchFrame: executing. Passing", frame1.time, "to processors.")
        val processors: CopyOnWriteArrayList<FrameProcessorHolder> = (owner.view as CameraView).s as CopyOnWriteArrayList<FrameProcessorHolder>
        for (holder in processors) {
          try {
            holder.processor.process(frame1)
          } catch (e: Exception) {
            val logger: Logger2 = owner.logger as Logger2
            logger.log(2, "Frame processor crashed:", e)
          }
        }
        frame1.release()
      }
      15 -> {
        // Kind 15 puts every listener's recording view model into the ERROR state.
        for (x1 in ((sequential as StatusBanner).view as CameraView).r as CopyOnWriteArrayList<VideoRecordListener>) {
          x1.fragment.getRecordViewModel().setState(VideoRecordState.ERROR)
        }
      }
      16 -> {
        val result = (base as VideoResultState).success
        // The listeners take no action for this event.
        for (listener in ((sequential as StatusBanner).view as CameraView).r as CopyOnWriteArrayList<VideoRecordListener>) {
        }
      }
      17 -> {
        val capture1 = base as VideoCaptureCallback
        val result = capture1.success
        val videoFile = capture1.file
        // Each listener's state is set to COMPLETED before the file is checked. With a null file,
        // the exception is thrown at the first listener and the remaining listeners are not
        // updated.
        for (listener in ((sequential as StatusBanner).view as CameraView).r as CopyOnWriteArrayList<VideoRecordListener>) {
          val fragment: CameraFragment = listener.fragment
          fragment.getRecordViewModel()
            .setState(VideoRecordState.COMPLETED)
          if (videoFile != null) {
            fragment.showInterstitialThen(
              "full_finish",
              FinishRunnable(fragment, videoFile.absolutePath)
            )
          } else {
            throw RuntimeException("File is only available when takeVideo(File) is used.")
          }
        }
      }
      18 -> {
        val x2 = sequential as StatusBanner
        val view2 = x2.view as CameraView
        // The non-null assertion throws if the view has no marker layout. The focus marker is the
        // view at index 1.
        val viewAnimator = view2.markerLayout!!
        val params2 = arrayOf(base as PointF?)
        val focusMarker = viewAnimator.views[1] as View?

        if (focusMarker != null) {
          focusMarker.clearAnimation()
          val params = params2[0]!!
          // Centre the marker on the point, truncated to whole pixels.
          val left = (params.x - focusMarker.width / 2).toInt().toFloat()
          val top = (params.y - focusMarker.height / 2).toInt().toFloat()
          // Example: point (200.5, 300) with a 41×60 marker gives width / 2 = 20 in integer
          // division. That places the marker at (180.0, 270.0) after truncation.
          focusMarker.translationX = left
          focusMarker.translationY = top
        }

        // The listeners take no action for this event.
        for (listeners in (x2.view as CameraView).r as CopyOnWriteArrayList<VideoRecordListener>) {
        }
      }
      19 -> {
        val task = sequential as GlideTaskRunner
        // The strict policy is installed on the current thread before the task runs, so any
        // network access on that thread crashes the process. Other throwables from the task are
        // logged only when the ERROR level is loggable, and are otherwise swallowed.
        if (task.strictMode) {
          StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
          )
        }
        try {
          val r3 = base as Runnable
          r3.run()
        } catch (t19: Throwable) {
          if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t19)
          }
        }
      }
      20 -> {
        // Kinds 20 and 28 do the same thing: they resume the continuation with Unit on the current
        // thread through resumeUndispatched with the given dispatcher, instead of dispatching it
        // again.
        with(sequential as CancellableContinuation<Unit>) { (base as CoroutineDispatcher).resumeUndispatched(Unit) }
      }
      21 -> {
        val b22: Activity = base as Activity
        val holder: ActivityTrackerHolder = sequential as ActivityTrackerHolder
        val tracker2: ActivityTracker = holder.tracker as ActivityTracker
        // Kind 21 passes the activity to the tracker held by the holder.
        tracker2.track(b22)
      }
      22 -> {
        val c23: CameraParamsController = sequential as CameraParamsController
        // Kinds 22 to 24 read the current camera parameters, let the controller change them, and
        // write them back only when the apply call returns true, meaning something changed.
        val params23: Camera.Parameters = c23.camera.getParameters()
        if (c23.applyFlash(params23, base as Flash)) {
          c23.camera.setParameters(params23)
        }
      }
      23 -> {
        val c24: CameraParamsController = sequential as CameraParamsController
        val params24: Camera.Parameters = c24.camera.getParameters()
        if (c24.applyZoom(params24, base as Float)) {
          c24.camera.setParameters(params24)
        }
      }
      24 -> {
        val c25: CameraParamsController = sequential as CameraParamsController
        val params25: Camera.Parameters = c25.camera.getParameters()
        if (c25.applyExposure(params25, base as Float)) {
          c25.camera.setParameters(params25)
        }
      }
      25 -> {
        val c26 = sequential as CameraVideoController
        // Kinds 25 and 26 change the controller's own parameters and commit them only when the
        // apply call reports a change.
        if (c26.applyZoom(c26.parameters, base as Float)) {
            c26.commitParameters(true)
        }
      }
      26 -> {
        val controller = sequential as CameraVideoController
        if (controller.applyExposure(controller.parameters, base as Float)) {
            controller.commitParameters(true)
        }
      }
      27 -> {
        val c = sequential as CameraEngineCore
        // CameraException reasons 1 to 3 destroy the engine without exiting the loop shown and
        // then still notify the callback; other reasons only notify it. Any other throwable, or
        // null, destroys the engine with true and is then thrown.
        val t27 = base as Throwable?
        if (t27 is CameraException) {
          // These failure codes are unrecoverable, so the engine is destroyed first.
          when (t27.reason) {
            1,
            2,
            3 -> {
              CameraEngineCore.logger.log(
                3,
                "EXCEPTION:",
                "Got CameraException. Since it is unrecoverable, executing destroy(false).",
              )
              c.destroy(0, false)
            }
            else -> {}
          }

          CameraEngineCore.logger.log(
            3,
            "EXCEPTION:",
            "Got CameraException. Dispatching to callback.",
          )
          c.callback.notifyError(t27)
        } else {
          // Anything that is not a CameraException destroys the engine and is rethrown; a null is
          // wrapped in a new RuntimeException.
          CameraEngineCore.logger.log(3, "EXCEPTION:", "Unexpected error! Executing destroy(true).")
          c.destroy(0, true)
          CameraEngineCore.logger.log(3, "EXCEPTION:", "Unexpected error! Throwing.")
          if (t27 is RuntimeException) {
            throw t27
          } else {
            throw RuntimeException(t27)
          }
        }
      }
      28 -> {
        with(sequential as CancellableContinuation<Unit>) { (base as CoroutineDispatcher).resumeUndispatched(Unit) }
      }
      else -> {
        // Any kind not matched above drains a task queue, starting with the task in base. A task's
        // failure goes to handleCoroutineException, so the loop goes on with the next task. When
        // the queue is empty, the loop ends.
        var brief: TaskQueue

        var remained = 0

        while (true) {
          try {
            (base as Runnable).run()
          } catch (throwable: Throwable) {
            handleCoroutineException(EmptyCoroutineContext, throwable)
          }
          brief = sequential as TaskQueue
          base = brief.poll() ?: return
          // After 16 tasks the rest is handed back to the scheduler.
          if (++remained >= 16) {
            val s1: TaskScheduler = brief.scheduler
            s1.schedule(brief, this)
            return
          }
        }
      }
    }
  }

  /**
   * For kind 0 the text is the simple class name followed by the callback. Every other kind uses
   * the default Object text.
   */
  override fun toString(): String {
    when (kind) {
      0 -> {
        val helper = DescriptionHelper(DispatchTask::class.java.simpleName)
        // Adds a node after the helper's current tail and makes it the new tail. The callback
        // stored in the node is what appears in the description.
        val node: ItemLayoutBinding = ItemLayoutBinding()
        (helper.tail as ItemLayoutBinding).next = node
        helper.tail = node
        node.value = sequential as FutureCallback<Any?>?
        return helper.toString()
      }
      else -> return super.toString()
    }
  }
}
