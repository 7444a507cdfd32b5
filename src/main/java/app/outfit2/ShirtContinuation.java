/*
 * Carries OutfitDetailView.applyDataConfig across suspension points as a Kotlin continuation: the
 * owner and config it saved, the value delivered on resume, and the label telling where execution
 * picks up.
 */
package app.outfit2;

import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShirtContinuation extends ContinuationImpl {
    public OutfitDetailView savedOwner;
    public FilterConfig savedConfig;
    public Object result;
    public int label;
    public final OutfitDetailView owner;

    public ShirtContinuation(OutfitDetailView outfitDetailView, Continuation<Object> completion) {
        super(completion);
        this.owner = outfitDetailView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit flags this continuation as resuming, which lets the compiled
        // applyDataConfig take it back as its own state instead of creating another continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyDataConfig((FilterConfig) null, this);
    }
}
