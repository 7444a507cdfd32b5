/*
 * Process-wide singleton holding two mutable lists: LockStateNotifier reads sessions, while
 * TrackingDispatcher and VolumeObserver read trackedSessions.
 */
package app.ads;

import java.util.ArrayList;

public final class SessionRegistry {

    public static final SessionRegistry instance = new SessionRegistry();

    public final ArrayList sessions = new ArrayList();
    public final ArrayList trackedSessions = new ArrayList();

}
