/*
 * Maps each recording state onto the camera screen. IDLE restores the controls, and COUNTDOWN
 * hides them and launches the selected countdown. RECORDING prepares a cache file, then starts the
 * video snapshot, filter view and sound. STOP ends the video and filter view, ERROR toasts, and
 * COMPLETED does nothing.
 */
package app.camera.ui

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.CountdownItem
import com.veltelix.pirates.team.dress.filter.data.model.VideoRecordState
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import java.io.File
import kotlinx.coroutines.launch

/**
 * Applies each VideoRecordState to the camera screen. The binding throws without a view; this must
 * only run while the fragment's view exists.
 */
class VideoRecordStateCollector(private val fragment: CameraFragment) {

    suspend operator fun invoke(state: VideoRecordState) {
        Log.d("TAG::", "initViewModel: $state")

        when (state) {
            // Brings back everything COUNTDOWN hid and hides the recording icon and the hint whose
            // text FilterNameCollector writes.
            VideoRecordState.IDLE -> {
                val binding = fragment.binding
                binding.contentPanel.root.makeVisible()
                binding.rightPanel.root.makeVisible()
                binding.leftPanel.root.makeVisible()
                binding.contentPanel.filterList.makeVisible()
                binding.contentPanel.optionList.makeVisible()
                binding.toolbar.makeVisible()
                binding.contentPanel.recordButton.makeVisible()
                binding.contentPanel.recordIcon.makeGone()
                binding.contentPanel.recordHint.makeGone()
            }

            VideoRecordState.COUNTDOWN -> {
                val binding = fragment.binding

                binding.rightPanel.root.makeGone()
                binding.leftPanel.root.makeGone()
                binding.toolbar.makeGone()
                binding.contentPanel.filterList.makeGone()
                binding.contentPanel.optionList.makeGone()
                binding.contentPanel.recordButton.makeGone()

                val viewModel = fragment.viewModel()
                // Uses the first item flagged selected. With none selected, or an empty list, it
                // falls back to _3S, the value CountdownResetter also restores.
                val countdown =
                    viewModel.countdownItems.value.firstOrNull { it.isSelected }?.countDownItem
                        ?: CountdownItem._3S

                // Launched rather than awaited, so this collector returns at once and the
                // countdown can keep running after the fragment's view is gone.
                viewModel.viewModelScope.launch {
                    viewModel.startCountdown(countdown)
                }

                // Holds back the sound SoundCollector may have started, and RECORDING plays it
                // again.
                fragment.audioPlayer().player.playWhenReady = false
            }

            VideoRecordState.RECORDING -> {
                val binding = fragment.binding
                binding.contentPanel.recordIcon.makeVisible()
                binding.contentPanel.recordHint.makeVisible()
                // Every recording reuses one fixed path, temp_video.mp4 under cacheDir.
                val tempFileDir = fragment.requireContext().cacheDir
                val tempFile = File(tempFileDir, "temp_video.mp4")
                if (!tempFileDir.exists()) {
                    tempFileDir.mkdirs()
                }
                // The walk is bottom-up so files go before their folders, and a failed deletion
                // does not stop it.
                if (tempFile.exists() && tempFile.isDirectory) {
                    // A directory at the video path is deleted together with its contents
                    tempFile.walkBottomUp()
                        .forEach { file ->
                            if (!file.delete() && file.exists()) {
                                return@forEach
                            }
                        }
                }
                if (!tempFile.exists()) {
                    tempFile.createNewFile()
                }
                // With the camera closed, no video starts, but the filter view and sound below
                // still start. A failing snapshot is only printed.
                if (binding.cameraView.isOpened) {
                    try {
                        binding.cameraView.takeVideoSnapshot(tempFile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                fragment.filterView?.start2()

                val sound =
                    fragment.viewModel().selectedSound.value
                // With no selected sound, an empty source input is passed on.
                val sourceInput = sound?.soundUrl() ?: ""

                fragment.audioPlayer().play(sourceInput)
            }

            VideoRecordState.STOP -> {
                val binding = fragment.binding
                // A stopVideo failure is printed and swallowed so filterView.stop still runs.
                try {
                    binding.cameraView.stopVideo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.filterView?.stop()
            }

            // The screen stays as it is, and controls return only when IDLE arrives.
            VideoRecordState.COMPLETED -> {
            }

            VideoRecordState.ERROR -> {
                // context is null once the fragment is detached, and then the no-face message is
                // dropped.
                fragment.context?.let {
                    Toast.makeText(it, R.string.no_face_detect, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }


    }
}
