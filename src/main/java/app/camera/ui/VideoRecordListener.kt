package app.camera.ui

import android.util.Log
import app.util.showInterstitialThen
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.veltelix.pirates.team.dress.filter.data.model.VideoRecordState
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import util.FinishRunnable

/**
 * Reports the camera's outcome to the camera screen's record state: an error, or a finished video, which
 * goes on to its preview after the "full_finish" interstitial (as CameraView's dispatch, DispatchTask
 * kind 17, does).
 */
class VideoRecordListener(val fragment: CameraFragment) : CameraListener() {

    override fun onCameraError(exception: CameraException) {
        fragment.viewModel().setRecordState(VideoRecordState.ERROR)
    }

    override fun onVideoTaken(result: VideoResult) {
        fragment.viewModel().setRecordState(VideoRecordState.COMPLETED)
        Log.d("TAG::", "onVideoTaken: " + result.file.absolutePath)
        fragment.showInterstitialThen("full_finish", FinishRunnable(fragment, result.file.absolutePath))
    }
}
