/*
 * Handles each Pair(sounds, flag) delivered to a SoundFragment. A non-empty list is shown in the
 * fragment's adapter, and unless the flag is true, the URL of the first selected sound is played
 * through the fragment's AudioPlayer. create stores the emitted value in input, and invoke runs
 * one pass per emission.
 */
package app.sound.selection;

import com.veltelix.pirates.team.dress.filter.data.model.Sound;
import com.veltelix.pirates.team.dress.filter.ui.fragments.sound.SoundFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.media.AudioPlayer;
import kotlin.ResultKt;

public final class SoundSelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final SoundFragment fragment;

    public SoundSelectionCollector(SoundFragment soundFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = soundFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per emission keeps each emitted value separate in its own input.
        SoundSelectionCollector collector = new SoundSelectionCollector(this.fragment, continuation);
        collector.input = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object pair, Object continuation) {
        SoundSelectionCollector collector = (SoundSelectionCollector) create(pair, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // input holds the value passed to create; it must be a Pair of a List and a Boolean, or
        // these casts throw.
        Pair pair = (Pair) this.input;
        List list = (List) pair.getFirst();
        boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
        // An empty list is skipped entirely, so the adapter keeps its previous contents and
        // nothing plays.
        if (!list.isEmpty()) {
            SoundAdapter soundAdapter = (SoundAdapter) this.fragment.adapter.getValue();
            soundAdapter.submitList(list);
            Iterator it = list.iterator();
            Object next;
            // Find the first selected sound, if any
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (((Sound) next).isSelected()) {
                    break;
                }
            }
            // Example: [A unselected, B selected, C selected] with the flag false plays B's
            // soundUrl; if the flag is true or no sound is selected, nothing plays.
            Sound sound = (Sound) next;
            if (sound != null && !booleanValue) {
                // soundPresenter is cast to Lazy, so the AudioPlayer is obtained only when there
                // is a sound to play.
                Lazy soundPresenter = (Lazy) this.fragment.soundPresenter;
                ((AudioPlayer) soundPresenter.getValue()).play(sound.soundUrl());
            }
        }
        return Unit.INSTANCE;
    }
}
