/*
 * Navigation outcomes reported as metric events, each returning its own navigation_ string key
 * from getValue.
 */
package app.ads;

public enum NavigationEvent implements MetricEvent {
    SUCCESS("navigation_success"),
    FAILURE("navigation_failure");

    public final String value;

    NavigationEvent(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
