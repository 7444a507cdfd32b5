package app.sound.selection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import cd.o0_2;
import cd.v0_2;

import com.veltelix.pirates.team.dress.filter.data.model.Sound;

import config.FilterConfigRepository;

import fd.X_2;
import fd.c0_2;
import fd.h0_2;
import fd.r0_2;
import fd.u0_2;
import fd.x_2;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class SoundViewModel extends ViewModel {
    public final FilterConfigRepository repository;
    public final u0_2 autoPlay = h0_2.c(Boolean.FALSE);
    public final u0_2 soundsState = h0_2.c(EmptyList.INSTANCE);
    public final u0_2 pendingSound = h0_2.c(null);
    public final c0_2 uiState;
    public v0_2 job;
    public final c0_2 muteState;

    public SoundViewModel(Sound sound, FilterConfigRepository filterConfigRepository) {
        this.repository = filterConfigRepository;
        this.muteState = new c0_2(this.autoPlay);
        // The empty list paired with false has the same shape as FilterCombiner's output.
        this.uiState = h0_2.r(new X_2(new x_2(new SoundPlayback(this, sound, null), new X_2(this.soundsState, this.autoPlay, new FilterCombiner(3, null))), this.pendingSound, new SoundMapSuspend(3, null, 0)), ViewModelKt.getViewModelScope(this), new r0_2(), new Pair(EmptyList.INSTANCE, Boolean.FALSE));
    }

    @Override
    public final void onCleared() {
        // The job can still be null here, in which case there is nothing to cancel.
        o0_2 currentJob = this.job;
        if (currentJob != null) {
            currentJob.a(null);
        }
        // Clearing the field makes a second call do nothing more.
        this.job = null;
    }
}
