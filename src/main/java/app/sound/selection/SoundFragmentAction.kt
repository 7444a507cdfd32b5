/*
 * Runs one of several fragment actions picked by type. With 0 it sends the selected sound back as
 * a fragment result and leaves the screen, and with 1 it starts a loop that writes the selected
 * sound's elapsed playback time into the view model each second. With 2 and 3 it returns the
 * fragment's sound argument, wrapped in Koin parameters or as it is, and any other value creates a
 * new SoundAdapter.
 */
package app.sound.selection

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.filter.tasks.ClickHandler2
import app.util.logFragmentEvent
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

class SoundFragmentAction(private val fragment: SoundFragment, private val type: Int): Function0<Any> {
    override fun invoke(): Any {
          when(type) {
              0 -> {
                  fragment.logFragmentEvent("click_V_list_sound", null)
                  // uiState.value.first is the item list; the first selected item is taken, and if
                  // none is selected a null sound is put under "sound".
                  val sound = fragment.soundViewModel.value.uiState.value.first.firstOrNull { it.isSelected }
                  // Choosing the "none" entry is reported as no sound
                  val soundToPass = if (sound?.isNone == true) null else sound

                  val bundle = Bundle()
                  bundle.putParcelable("sound", soundToPass)
                  fragment.setFragmentResult("sound_chosen", bundle)
                  fragment.findNavController().popBackStack()

                  return Unit
              }
              1 -> {
                  val viewModel = fragment.soundViewModel.value
                  val player = fragment.soundPresenter.value

                  // Cancels any earlier ticker before storing the new job, so repeated calls don't
                  // leave two loops updating pendingSound.
                  viewModel.job?.cancel()
                  // Update the selected sound's elapsed time once per second
                  viewModel.job = viewModel.viewModelScope.launch {
                      while (isActive) {
                          // An item must be selected; the loop ends if none is.
                          val currentSound = viewModel.uiState.value.first.firstOrNull { it.isSelected } ?: break
                          viewModel.pendingSound.value =
                              currentSound.copy(duration = formatDuration(player.player.currentPosition))
                          if (!viewModel.muteState.value) {
                              viewModel.autoPlay.value = true
                          }
                          delay(1000)
                      }
                  }

                  return Unit
              }
              2 -> {
                  return parametersOf(fragment.args.sound)
              }
              3 -> {
                  return fragment.args.sound
              }
              else -> {
                  return SoundAdapter(ClickHandler2(fragment, 10))
              }
          }
    }
}

/** Elapsed playback time as m:ss, e.g. 75000 ms gives "1:15". */
private fun formatDuration(milliseconds: Long): String {
    // Integer division drops the sub-second part, e.g. 5999 ms gives 5 s and "0:05"; minutes are
    // not wrapped into hours, so 3600000 ms gives "60:00".
    val seconds = milliseconds / 1000
    return "%d:%02d".format(seconds / 60, seconds % 60)
}
