/*
 * Start hook for the view model's combined flow. When collection begins, it launches loading for
 * the sound it was built with in the view model's own scope and returns without waiting for that
 * work.
 */
package app.sound.selection;

import com.veltelix.pirates.team.dress.filter.data.model.Sound;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class SoundPlayback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Sound sound;
    public final SoundViewModel viewModel;

    public SoundPlayback(SoundViewModel soundViewModel, Sound sound, Continuation continuation) {
        super(2, continuation);
        this.viewModel = soundViewModel;
        this.sound = sound;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SoundPlayback(this.viewModel, this.sound, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // create copies viewModel and sound into a new instance; the collector argument is not
        // used.
        SoundPlayback playback = (SoundPlayback) create(collector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result is ignored; Unit is returned because the body never suspends.
        playback.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SoundViewModel viewModel = this.viewModel;
        Sound selected = this.sound;
        // Launching in viewModelScope ties loading to the view model's lifetime rather than to the
        // flow collector, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadSoundsSuspendKt.loadSounds(viewModel, selected, continuation));
        return Unit.INSTANCE;
    }
}
