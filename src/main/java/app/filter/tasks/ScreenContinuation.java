/*
 * Holds the suspended state of OutfitPanel.applyDataConfig. invokeSuspend stores the resumed
 * value, sets label's sign bit and re-enters applyDataConfig(null, this), returning its result.
 */
package app.filter.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig;

public final class ScreenContinuation extends ContinuationImpl {
    public OutfitPanel panel;
    public FilterConfig config;
    public Object result;
    public int label;
    public final OutfitPanel outer;

    public ScreenContinuation(OutfitPanel outfitPanel, Continuation<Object> continuation2) {
        super(continuation2);
        this.outer = outfitPanel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit with OR keeps the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.outer.applyDataConfig(null, this);
    }
}
