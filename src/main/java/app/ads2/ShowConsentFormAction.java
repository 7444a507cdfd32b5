/*
 * Kotlin Function0 passed to the consent-form load path. Invoking it reports the stored consent
 * result to the AdFlowHandler through ConsentUtils.handleConsentResult. The shared flag is read
 * and cleared atomically, so only the first call made while it is true reports. Later calls, and
 * calls after another holder has cleared the flag, do nothing.
 */
package app.ads2;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action that reports the consent result once, guarded by an atomic flag.
 */
public final class ShowConsentFormAction implements Function0 {
    public final AtomicBoolean flag;
    public final FragmentActivity activity;
    public final AdFlowHandler callback;
    public final boolean forceShow;

    public ShowConsentFormAction(AtomicBoolean flag, ConsentUtils consentHelper, FragmentActivity activity, AdFlowHandler callback, boolean forceShow) {
        this.flag = flag;
        this.activity = activity;
        this.callback = callback;
        this.forceShow = forceShow;
    }

    @Override
    public Object invoke() {
        AtomicBoolean atomicBoolean = this.flag;
        FragmentActivity fragmentActivity = this.activity;
        if (atomicBoolean.getAndSet(false)) {
            ConsentUtils.handleConsentResult(fragmentActivity, this.callback, this.forceShow);
        }
        return Unit.INSTANCE;
    }
}
