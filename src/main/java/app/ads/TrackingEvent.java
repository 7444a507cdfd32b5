/*
 * Tracking event kinds whose toString returns a fixed string value instead of the constant name.
 */
package app.ads;

public enum TrackingEvent {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final String value;

    TrackingEvent(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
