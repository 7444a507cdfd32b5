/*
 * Adapts the platform MeasurementManager's callback-style calls into suspend functions. getStatus,
 * registerSource and registerTrigger each suspend the caller and pass the manager an executor and
 * an OutcomeReceiver. The coroutine then resumes with the result or with the error that the
 * receiver gets. The only state is the manager looked up at construction, so these calls have no
 * required order.
 */
package app.measurement

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import app.picker.AdsRequestHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AdMeasurement(context: Context) {

    /**
     * The !! makes construction fail with a NullPointerException when the context returns no
     * MeasurementManager, so later calls use the field without null checks.
     */
    private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

    /**
     * The executor { it.run() } runs the receiver on whichever thread the manager delivers it
     * from, so the coroutine resumes from there, and an onError result is rethrown to the caller
     * by resumeWithException.
     */
    suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
        manager.getMeasurementApiStatus(
            { it.run() },
            object : OutcomeReceiver<Int, Exception> {
                override fun onResult(result: Int) = cont.resume(result)
                override fun onError(error: Exception) = cont.resumeWithException(error)
            }
        )
    }

    suspend fun registerSource(uri: Uri, input: InputEvent?) =
        suspendCancellableCoroutine<Unit> { cont ->
            manager.registerSource(
                uri,
                input,
                { it.run() },
                object : OutcomeReceiver<Any?, Exception> {
                    // Whatever result object the manager passes is dropped, and success is
                    // reported to the caller only as Unit.
                    override fun onResult(result: Any?) = cont.resume(Unit)
                    override fun onError(error: Exception) = cont.resumeWithException(error)
                }
            )
        }

    suspend fun registerTrigger(uri: Uri) =
        suspendCancellableCoroutine<Unit> { cont ->
            manager.registerTrigger(
                uri,
                { it.run() },
                object : OutcomeReceiver<Any?, Exception> {
                    override fun onResult(result: Any?) = cont.resume(Unit)
                    override fun onError(error: Exception) = cont.resumeWithException(error)
                }
            )
        }

    suspend fun deleteRegistrations(request: DeletionRequest): Unit =
        suspendCancellableCoroutine {
            AdsRequestHelper.createDeletionRequestBuilder()
            throw NullPointerException()
        }

    suspend fun registerWebSource(request: WebSourceRegistrationRequest): Unit =
        suspendCancellableCoroutine {
            AdsRequestHelper.createSurfaceSyncGroup()
            throw NullPointerException()
        }

    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest): Unit =
        suspendCancellableCoroutine {
            AdsRequestHelper.prepareWebTriggerRequest()
            throw NullPointerException()
        }
}
