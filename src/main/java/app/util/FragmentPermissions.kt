package app.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/** The runtime permissions that recording a filter video needs (the manifest's camera and microphone). */
private val recordingPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

private val requestCount = AtomicInteger()

fun Fragment.hasAllPermissions(): Boolean = recordingPermissions.all {
    ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
}

/**
 * Asks for the recording permissions and runs [onGranted] once all of them are granted. The request
 * is registered on the activity's result registry under its own key, so it may be made at any time
 * after the fragment is created, and it is unregistered as soon as the answer comes.
 */
fun Fragment.requestPermissions(onGranted: Runnable) {
    lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
    launcher = requireActivity().activityResultRegistry.register(
        "recording_permissions_${requestCount.incrementAndGet()}",
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        launcher.unregister()
        if (recordingPermissions.all { results[it] == true }) onGranted.run()
    }
    launcher.launch(recordingPermissions)
}
