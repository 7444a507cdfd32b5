/*
 * Singleton that pushes the device lock state into each registered session's web view as a
 * setDeviceLockState call with locked or unlocked. It keeps the last reported flags and reports
 * only when the combined state flips.
 */
package app.ads;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class LockStateNotifier {

    public static final LockStateNotifier INSTANCE;

    public WeakReference viewRef;
    public boolean lockedStateLastReported;
    public boolean userPresentStateLastReported;

    static {
        LockStateNotifier locker = new LockStateNotifier();
        locker.lockedStateLastReported = false;
        locker.userPresentStateLastReported = false;
        INSTANCE = locker;
    }

    public final void updateLockState(boolean isLocked, boolean isUserPresent) {
        // Either flag counts as locked; example: last flags false, false and a call with true,
        // false reports locked, but a later call with false, true sees no change and keeps the old
        // flags.
        boolean lockedState = isUserPresent || isLocked;
        boolean lastReportedLockedState =
                this.lockedStateLastReported || this.userPresentStateLastReported;
        if (lockedState == lastReportedLockedState) {
            return;
        }
        this.lockedStateLastReported = isLocked;
        this.userPresentStateLastReported = isUserPresent;
        for (Object element : Collections.unmodifiableCollection(SessionRegistry.instance.sessions)) {
            AdSessionImpl adSession = (AdSessionImpl) element;
            AdSessionInternals session = adSession.sessionInternals;
            // Sessions whose web view has been collected are skipped.
            if (session.webViewRef.get() != null) {
                String value = lockedState ? "locked" : "unlocked";
                OmidScriptInjector.INSTANCE.injectCall(session.getWebView(), "setDeviceLockState", value);
            }
        }
    }
}
