/*
 * Mode-switched helper for view tracking: mode 0 measures a view's on-screen rectangle and visits
 * a view group's children, while any other mode reports output-device status, visits the root
 * views of tracked ad sessions, and caches tracking events from failed requests into preferences.
 * What data holds depends on how the instance was built, and each branch casts it to the type it
 * needs, so mode and data must be paired by the caller.
 */
package app.ads;

import android.app.UiModeManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ads.error.AdException;
import common.FrameDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingDispatcher implements RequestCallback {
    /**
     * Starts from three default names; a privacyStandards array adds its strings to them, with
     * duplicates merged by the set, while a missing array keeps only the defaults.
     */
    public static TrackingDispatcher parsePrivacyStandards(JSONObject json) throws JSONException {
        TrackingDispatcher result = new TrackingDispatcher(2);
        Set<String> set = new HashSet<String>();
        set.add("us_privacy");
        set.add("coppa");
        set.add("lgpd");

        JSONArray array = json.optJSONArray("privacyStandards");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                set.add(array.getString(i));
            }
            // An array present but empty clears the defaults too, giving an empty set.
            if (length == 0) {
                set.clear();
            }
        }

        result.data = set;
        return result;
    }

    public final int mode;

    /**
     * Holds an int[2] location buffer after the one-argument constructor with any mode but 2, null
     * for mode 2 until parsePrivacyStandards stores the name set, or whatever the two-argument
     * constructor received.
     */
    public Object data;

    public TrackingDispatcher(Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    public TrackingDispatcher(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2: {
                break;
            }
            default: {
                data = new int[2];
                break;
            }
        }
    }

    public JSONObject buildViewInfo(View view) {
        switch (this.mode) {
            case 0:
                JSONObject viewInfo = null;
                if (view == null) {
                    viewInfo = JsonHelper.createRect(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();

                    // Reuses the constructor's buffer, so this path needs an instance built by the
                    // one-argument constructor; getLocationOnScreen writes x then y into it.
                    int[] location = (int[]) this.data;
                    view.getLocationOnScreen(location);
                    viewInfo = JsonHelper.createRect(location[0], location[1], width, height);
                }
                return viewInfo;
            default: {
                boolean noOutputDevice = false;
                JSONObject obj = JsonHelper.createRect(0, 0, 0, 0);

                UiModeManager uiModeManager = AppUtils.uiModeManager;
                int currentModeType;
                int outputStatus;
                // Type 4 is the television UI mode; on any other device, or with no UiModeManager,
                // the status falls back to 2.
                if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
                    outputStatus = AdUtils.tvDeviceStatus;
                } else {
                    outputStatus = 2;
                }
                // noOutputDevice becomes true only when the lookup yields 1, which ModeSwitchMap
                // assigns to ordinal 2.
                switch (ModeSwitchMap.ordinalMap[FrameDispatcher.ordinal(outputStatus)]) {
                    case 1:
                        noOutputDevice = true;
                        break;
                    default:
                        break;
                }
                try {
                    obj.put("noOutputDevice", noOutputDevice);
                } catch (JSONException e) {
                    // On failure the flag is left out and the zero rectangle is still returned.
                    Log.e("OMIDLIB", "Error with setting output device status", e);
                }
                return obj;
            }
        }
    }

    /**
     * Mode 0 visits only the direct children of a ViewGroup root and does nothing for other views;
     * other modes ignore root and visit the root views of tracked sessions instead.
     */
    public void traverseViews(View root, JSONObject json, ViewVisitor listener, boolean isFriendlyObstructionFound, boolean isAnyRootViewSibling) {
        switch (this.mode) {
            case 0:
                if (root instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) root;
                    // Children are bucketed by Z so they are visited from lowest to highest
                    // elevation, with equal-Z children kept in child order.
                    if (isFriendlyObstructionFound) {
                        HashMap hashMap = new HashMap();

                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View childView = viewGroup.getChildAt(i);
                            ArrayList arrayList = (ArrayList) hashMap.get(childView.getZ());
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                                hashMap.put(childView.getZ(), arrayList);
                            }

                            arrayList.add(childView);
                        }

                        ArrayList keys = new ArrayList(hashMap.keySet());
                        Collections.sort(keys);
                        for (Object key : keys) {
                            ArrayList<View> viewGroups = (ArrayList) hashMap.get((Float) key);

                            for (View view : viewGroups) {
                                listener.visit(view, this, json, isAnyRootViewSibling);
                            }
                        }
                    } else {
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            listener.visit(viewGroup.getChildAt(i), this, json, isAnyRootViewSibling);
                        }
                    }
                }
                break;
            default: {
                // Collects each distinct root view hosting a tracked ad view that is attached,
                // shown and has no fully transparent ancestor, kept sorted by ascending Z.
                ArrayList arrayList = new ArrayList();
                SessionRegistry sessionHolder = SessionRegistry.instance;
                if (sessionHolder != null) {
                    Collection collection = Collections.unmodifiableCollection(sessionHolder.trackedSessions);
                    // The identity map dedups root views by reference, so several sessions in one
                    // window give a single visit.
                    IdentityHashMap hashMap = new IdentityHashMap(collection.size() * 2 + 3);

                    sessions:
                    for (Object element : collection) {
                        AdSessionImpl adSession = (AdSessionImpl) element;
                        View activeView = (View) adSession.adViewRef.get();
                        if (activeView == null || !activeView.isAttachedToWindow() || !activeView.isShown()) {
                            continue;
                        }

                        // Skip views that are hidden through a fully transparent ancestor
                        View parent = activeView;
                        while (parent != null) {
                            if (parent.getAlpha() == 0.0f) {
                                continue sessions;
                            }
                            ViewParent parentView = parent.getParent();
                            parent = parentView instanceof View ? (View) parentView : null;
                        }

                        View rootView = activeView.getRootView();
                        if (rootView != null && !hashMap.containsKey(rootView)) {
                            hashMap.put(rootView, rootView);
                            float zIndex = rootView.getZ();
                            int index = arrayList.size();
                            // Stable insertion: with Z values 0 and 2 already present, a root at Z
                            // 1 steps back past 2 only and lands between them; an equal Z goes
                            // after existing ones.
                            while (index > 0 && ((View) arrayList.get(index - 1)).getZ() > zIndex) {
                                index--;
                            }
                            arrayList.add(index, rootView);
                        }
                    }
                }

                for (Object view : arrayList) {
                    // In this mode data must hold a TrackingDispatcher, which the visitor receives
                    // in place of this.
                    listener.visit((View) view, (TrackingDispatcher) data, json, isAnyRootViewSibling);
                }
            } break;
        }
    }

    @Override
    public void onFailure(NetworkRequest request, AdException errorMessage) {
        AdUtils.logDebug(new StringBuilder("Request ").append(request != null ? request.endpoint : null).append(" failed!").toString(), null);
        if (request != null) {
            JSONArray data = request.trackingEvents;
            if (data != null) {
                TrackingPrefs holder = (TrackingPrefs) this.data;
                try {
                    for (JSONObject event : (ArrayList<JSONObject>) AppUtils.toObjectList(data)) {
                        // The key is name plus timestamp, so click with 1234 gives click1234, and
                        // a later event with the same pair overwrites the earlier entry.
                        holder.preferences.edit()
                                .putString(event.getString("event_name") + event.getLong("event_timestamp"),
                                event.toString()).apply();
                    }
                } catch (Exception e) {
                    // The first bad event or cast ends the loop; events saved before it stay
                    // saved.
                    AdUtils.logDebug("cacheEventToTrackingRequestBodyAndSave error " + e, null);
                }
            }
        }
    }

    @Override
    public void onSuccess(NetworkRequest request, JSONObject response) {
    }
}
