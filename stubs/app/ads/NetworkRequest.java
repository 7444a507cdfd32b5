// Stands in for the ad SDK's network request, handed back to its app.ads.RequestCallback.
package app.ads;

import org.json.JSONArray;

public class NetworkRequest {
    /** The url the request goes to. */
    public final String endpoint;
    /** The tracking events it carries, kept for a retry when it fails; null for other requests. */
    public final JSONArray trackingEvents;

    public NetworkRequest(String endpoint, JSONArray trackingEvents) {
        this.endpoint = endpoint;
        this.trackingEvents = trackingEvents;
    }
}
