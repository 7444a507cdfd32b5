// Stands in for the ad SDK's network request, handed back to its app.ads.RequestCallback.
package app.ads;

public interface NetworkRequest {
}
