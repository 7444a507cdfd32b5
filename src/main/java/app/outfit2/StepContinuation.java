/*
 * Stores the paused state of WeddingOutfitView.applyDataConfig as a Kotlin continuation: the owner
 * and config it needs again, the result handed back on resume, and the label for where to carry
 * on.
 */
package app.outfit2;

import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public WeddingOutfitView savedOwner;
    public FilterConfig savedConfig;
    public Object result;
    public int label;
    public final WeddingOutfitView owner;

    public StepContinuation(WeddingOutfitView weddingOutfitView, Continuation<Object> completion) {
        super(completion);
        this.owner = weddingOutfitView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE marks a resume, the sign compiled Kotlin suspend code checks
        // before reusing an existing continuation in place of building a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyDataConfig((FilterConfig) null, this);
    }
}
