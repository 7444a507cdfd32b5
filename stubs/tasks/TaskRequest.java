// Stands in for the ad SDK's request that an app.ads.ResultTask carries out.
package tasks;

public interface TaskRequest {
}
