/*
 * Holds the suspended state of SquidKeyboardView.applyDataConfig. invokeSuspend stores the resumed
 * value in result, sets label's sign bit and calls applyDataConfig(null, this), returning its
 * result.
 */
package app.filter.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig;

public final class StateContinuation extends ContinuationImpl {
    public SquidKeyboardView view;
    public FilterConfig config;
    public Object result;
    public int label;
    public final SquidKeyboardView outer;

    public StateContinuation(SquidKeyboardView squidKeyboardView, Continuation<Object> continuation2) {
        super(continuation2);
        this.outer = squidKeyboardView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the lower bits of label are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return this.outer.applyDataConfig(null, this);
    }
}
