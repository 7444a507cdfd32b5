/*
 * Holds the suspended state of OutfitOptionsView.applyDataConfig as a Kotlin continuation: saved
 * owner and config for use after resuming, the delivered result, and the label marking the next
 * step.
 */
package app.outfit2;

import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeddingContinuation extends ContinuationImpl {
    public OutfitOptionsView savedOwner;
    public FilterConfig savedConfig;
    public Object result;
    public int label;
    public final OutfitOptionsView owner;

    public WeddingContinuation(OutfitOptionsView outfitOptionsView, Continuation<Object> completion) {
        super(completion);
        this.owner = outfitOptionsView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here tells the compiled applyDataConfig that this continuation is being
        // resumed, so it reuses it and its saved fields instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyDataConfig((FilterConfig) null, this);
    }
}
