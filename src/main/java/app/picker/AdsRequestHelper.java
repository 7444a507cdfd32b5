/*
 * Wraps single calls on Android platform APIs: naming the ads SDK on a Topics request builder,
 * creating such a builder, setting a SurfaceView's surface lifecycle, and creating a named
 * SurfaceSyncGroup. The methods are static and share no state, so they may be called in any order.
 */
package app.picker;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public abstract class AdsRequestHelper {
    public static GetTopicsRequest.Builder withGoogleAdsSdk(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    /**
     * Sets the name on the caller's builder in place and drops the returned builder, unlike the
     * other two SDK helpers.
     */
    public static void withInneractiveSdk(GetTopicsRequest.Builder builder) {
        builder.setAdsSdkName("com.fyber.inneractive.sdk");
    }

    public static GetTopicsRequest.Builder withAppLovinSdk(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("AppLovin");
    }

    public static void useSurfaceLifecycle(SurfaceView surfaceView) {
        // This constant ties the surface to the view's attachment to a window, so it is kept even
        // while the view is hidden.
        surfaceView.setSurfaceLifecycle(2);  // SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT
    }

    public static GetTopicsRequest.Builder newTopicsBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    /**
     * Loads the platform's web trigger request class, which only API 33 and later hold, before a
     * web trigger is registered; like the deletion helper above, nothing is kept.
     */
    public static void prepareWebTriggerRequest() {
        android.adservices.measurement.WebTriggerRegistrationRequest.class.getName();
    }

    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }
}
