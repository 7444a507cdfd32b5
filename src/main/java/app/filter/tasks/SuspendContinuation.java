package app.filter.tasks;

import Db.Continuation2;

/**
 * Holds the suspended state of TapBattleView.showChallenge between resumes.
 */
public final class SuspendContinuation extends Continuation2 {
    public TapBattleView view;
    public Object result;
    public int label;
    public final TapBattleView outer;

    public SuspendContinuation(TapBattleView tapBattleView, Continuation2 continuation2) {
        super(continuation2);
        this.outer = tapBattleView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping the lower bits, then re-enters showChallenge with a
        // null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.outer.showChallenge(null, this);
    }
}
