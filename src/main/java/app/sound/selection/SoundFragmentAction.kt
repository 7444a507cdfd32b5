package app.sound.selection

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.filter.tasks.ClickHandler2
import app.util.formatDuration
import app.util.logFragmentEvent
import app.util.sendFragmentResult
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * type 0 sends the chosen sound back, 1 starts the elapsed-time ticker, 2 and 3 supply values, and
 * any other value builds the adapter.
 */
class SoundFragmentAction(private val fragment: SoundFragment, private val type: Int): Function0<Any> {
    override fun invoke(): Any {
          when(type) {
              0 -> {
                  fragment.logFragmentEvent("click_V_list_sound", null)
                  // Null when nothing is selected; the result then carries a null "sound", as it
                  // does for the none entry.
                  val sound = fragment.soundViewModel.value.uiState.value.first.firstOrNull { it.isSelected }
                  // Choosing the "none" entry is reported as no sound
                  val soundToPass = if (sound?.isNone == true) null else sound

                  val bundle = Bundle()
                  bundle.putParcelable("sound", soundToPass)
                  sendFragmentResult(bundle, fragment, "sound_chosen")

                  return Unit
              }
              1 -> {
                  val viewModel = fragment.soundViewModel.value
                  val player = fragment.soundPresenter.value

                  // Cancelling the previous job first keeps only one ticker running.
                  viewModel.job?.cancel()
                  // Update the selected sound's elapsed time once per second
                  viewModel.job = viewModel.viewModelScope.launch {
                      while (isActive) {
                          // An item must be selected; first throws if none is, which ends the
                          // loop.
                          val currentSound = viewModel.uiState.value.first.first { it.isSelected }
                          viewModel.pendingSound.value =
                              currentSound.copy(duration = formatDuration(player.player.currentPosition + 1000))
                          // Playback is only requested while not muted.
                          if (!viewModel.muteState.value) {
                              viewModel.autoPlay.value = true
                          }
                          delay(1000)
                      }
                  }

                  return Unit
              }
              2 -> {
                  return parametersOf(fragment.decorator.value)
              }
              3 -> {
                  return fragment.sharedViewModel.value.sound
              }
              else -> {
                  return SoundAdapter(ClickHandler2(fragment, 10))
              }
          }
    }
}
