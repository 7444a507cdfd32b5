// Stands in for Unity Ads' OfferwallAdapterBridge (Unity Ads SDK, not served): forwards a proxied listener
// call to the listener it wraps.
package com.unity3d.services.ads.offerwall;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OfferwallAdapterBridge {
    public final Object listener;

    public OfferwallAdapterBridge(Object listener) {
        this.listener = listener;
    }

    public static Object a(OfferwallAdapterBridge bridge, Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        if (bridge.listener == null) return null;
        return method.invoke(bridge.listener, args);
    }
}
