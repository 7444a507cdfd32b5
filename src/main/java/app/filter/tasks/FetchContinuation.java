/*
 * Holds the suspended state of TapBattleView.animateScoreCountdown, with six int slots for values
 * kept across suspensions. invokeSuspend stores the resumed value, sets label's sign bit and
 * re-enters the function with zero arguments and this continuation.
 */
package app.filter.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public TapBattleView view;
    public int pageA;
    public int pageB;
    public int pageC;
    public int pageD;
    public int pageE;
    public int pageF;
    public Object result;
    public int label;
    public final TapBattleView outer;

    public FetchContinuation(TapBattleView tapBattleView, Continuation<Object> continuation2) {
        super(continuation2);
        this.outer = tapBattleView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set with OR, so the lower bits of label are unchanged.
        this.label |= Integer.MIN_VALUE;
        return TapBattleView.animateScoreCountdown(this.outer, 0, 0, 0, 0, this);
    }
}
