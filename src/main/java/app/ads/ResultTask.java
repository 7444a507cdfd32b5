/*
 * AsyncTask base whose background result, which must be a String or null, reaches deliverResult on
 * completion; by default that clears the owner's runningTask and asks the owner to refresh, and
 * does nothing when no owner is set.
 */
package app.ads;

import common.AdLoadCallback;
import android.os.AsyncTask;

import tasks.TaskRequest;

public abstract class ResultTask extends AsyncTask {

    public final TaskRequest request;
    public AdLoadCallback owner;

    public ResultTask(TaskRequest request) {
        this.request = request;
    }

    public void deliverResult(String result) {
        AdLoadCallback callback = this.owner;
        if (callback != null) {
            callback.runningTask = null;
            callback.refresh();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        this.deliverResult((String) result);
    }
}
