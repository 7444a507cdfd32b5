/*
 * Holds the sound list, a Boolean flag and a pending sound choice as state flows and merges them
 * into uiState for the UI. FilterCombiner pairs the list with the flag, and SoundPlayback launches
 * the initial load when that pairing starts. The pair and pendingSound are then mapped by
 * mapSoundSelection.
 */
package app.sound.selection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Job;

import com.veltelix.pirates.team.dress.filter.data.model.Sound;

import app.filter.config.FilterConfigRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class SoundViewModel extends ViewModel {
    public final FilterConfigRepository repository;
    /**
     * Starts false; it is also exposed as noSound and, read-only, as muteState.
     */
    public final MutableStateFlow<Boolean> autoPlay = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<java.util.List<Sound>> soundsState = StateFlowKt.<java.util.List<Sound>>MutableStateFlow(EmptyList.INSTANCE);
    /**
     * Starts null, meaning no choice is pending; selectedSound is this same flow object.
     */
    public final MutableStateFlow<Sound> pendingSound = StateFlowKt.<Sound>MutableStateFlow(null);
    /** The chosen sound and the played flag under the names the sound list's click handler uses. */
    public final MutableStateFlow<Sound> selectedSound = pendingSound;
    /**
     * This is the same object as autoPlay, not a copy, so a write through either name reaches
     * every collector of both.
     */
    public final MutableStateFlow<Boolean> noSound = autoPlay;
    public final StateFlow<Pair<java.util.List<Sound>, Boolean>> uiState;
    public Job job;
    public final StateFlow<Boolean> muteState;

    public SoundViewModel(Sound sound, FilterConfigRepository filterConfigRepository) {
        this.repository = filterConfigRepository;
        this.muteState = FlowKt.asStateFlow(this.autoPlay);
        // Eager sharing starts collection at construction, so the onStart load runs immediately;
        // until mapSoundSelection emits, readers see Pair(empty list, false).
        this.uiState = (StateFlow) FlowKt.stateIn(FlowKt.combine(FlowKt.onStart(FlowKt.combine(this.soundsState, this.autoPlay, new FilterCombiner(3, null)), new SoundPlayback(this, sound, null)), this.pendingSound, (state, pending, continuation) -> SoundMapSuspendKt.mapSoundSelection(this, (Pair) state, (Sound) pending, (kotlin.coroutines.Continuation) continuation)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new Pair<java.util.List<Sound>, Boolean>(EmptyList.INSTANCE, Boolean.FALSE));
    }

    @Override
    public final void onCleared() {
        // Cancels any job still held when the view model is cleared and then drops the reference;
        // null means there is nothing to cancel.
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.job = null;
    }
}
