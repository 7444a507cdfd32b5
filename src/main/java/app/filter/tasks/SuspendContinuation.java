/*
 * Holds the suspended state of TapBattleView.showChallenge. invokeSuspend stores the resumed
 * value, flags label and calls showChallenge(null, this), returning its result.
 */
package app.filter.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public TapBattleView view;
    public Object result;
    public int label;
    public final TapBattleView outer;

    public SuspendContinuation(TapBattleView tapBattleView, Continuation<Object> continuation2) {
        super(continuation2);
        this.outer = tapBattleView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing sets the sign bit without touching label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.showChallenge(null, this);
    }
}
