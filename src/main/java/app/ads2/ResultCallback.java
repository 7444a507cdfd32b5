/*
 * Two-outcome callback: a loaded NativeAdvertisementLoader, or a NullPointerException.
 */
package app.ads2;

import app.ads.core.NativeAdvertisementLoader;

public interface ResultCallback {
    void onSuccess(NativeAdvertisementLoader data);

    void onError(NullPointerException e);
}
