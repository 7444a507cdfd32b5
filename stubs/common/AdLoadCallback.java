// Stands in for the ad SDK's task runner that app.ads.ResultTask reports to: it keeps the running
// task and, when that ends, refreshes (starts what comes next).
package common;

public abstract class AdLoadCallback {
    public Object runningTask;

    public abstract void refresh();
}
