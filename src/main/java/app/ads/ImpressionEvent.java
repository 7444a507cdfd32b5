/*
 * Single metric event whose getValue always returns the imptracker_failure key.
 */
package app.ads;

public enum ImpressionEvent implements MetricEvent {
    IMPRESSION_TRACKER_FAILURE;

    @Override
    public final String getValue() {
        return "imptracker_failure";
    }
}
