/*
 * Holds the suspended state of QuizBattleView.applyDataConfig, with one untyped saved value.
 * invokeSuspend stores the resumed value, flags label and calls applyDataConfig(null, this) again.
 */
package app.filter.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public QuizBattleView view;
    public Object savedValue;
    public Object result;
    public int label;
    public final QuizBattleView outer;

    public ProcessContinuation(QuizBattleView quizBattleView, Continuation<Object> continuation2) {
        super(continuation2);
        this.outer = quizBattleView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit and leaves the other bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.applyDataConfig(null, this);
    }
}
