// Stands in for the ad SDK's metric event interface: a metric name that its event tracker reports.
package app.ads;

public interface MetricEvent {
    String getValue();
}
