/*
 * Suspend lambda used as the transform of a Flow combine: it joins the sound list and a Boolean
 * into one Pair(sounds, muted).
 */
package app.sound.selection;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;

public final class FilterCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean muted;
    public List sounds;

    public FilterCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object list, Object flag, Object continuation) {
        // A fresh instance per call keeps both fields local to this emission, so overlapping
        // combine calls do not overwrite each other.
        FilterCombiner filterCombiner = new FilterCombiner(3, (Continuation) continuation);
        filterCombiner.sounds = (List) list;
        filterCombiner.muted = ((Boolean) flag).booleanValue();
        return filterCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; the body never suspends, so for example ([a, b],
        // true) returns Pair([a, b], true) at once.
        ResultKt.throwOnFailure(obj);
        return new Pair(this.sounds, Boolean.valueOf(this.muted));
    }
}
