package app.ads2;

/**
 * onError only ever receives a NullPointerException.
 */
public interface ResultCallback {
    void onSuccess(Object data);

    void onError(NullPointerException e);
}
