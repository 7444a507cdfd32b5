package app.ads;

import app.ads.error.AdException;
import org.json.JSONObject;

/**
 * Receives a finished NetworkRequest with either the parsed JSON or an AdException.
 */
public interface RequestCallback {
	/** Request completed successfully. */
	void onSuccess(NetworkRequest request, JSONObject json);

	/** Request failed to complete. */
	void onFailure(NetworkRequest request, AdException exc);
}
