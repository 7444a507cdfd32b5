/*
 * Handles calls made on a java.lang.reflect.Proxy, with the type fixed at construction deciding
 * how. Type 0 treats the target as a PlayerView and reacts to one callback method by name; every
 * other type forwards the proxy, method and arguments, with the target first, to
 * OfferwallAdapterBridge and returns what it gives back.
 */
package app.picker;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import app.filter.tasks.EventDispatchTask;

import com.unity3d.services.ads.offerwall.OfferwallAdapterBridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveClickHandler implements InvocationHandler {
    public final int type;
    public final Object target;

    public ReflectiveClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Object target = this.target;
        switch (type) {
            case 0: {
                PlayerView playerView = (PlayerView) target;
                // Only onImageAvailable is acted on. The bitmap is taken from the second argument
                // and posted to the view's main thread; all other methods are ignored.
                if (method.getName().equals("onImageAvailable")) {
                    // The bitmap must be the callback's second parameter; index 1 is read and cast
                    // without checks.
                    Bitmap bitmap = (Bitmap) args[1];
                    playerView.post(new EventDispatchTask(11, playerView, bitmap));
                }
                return null;
            }
            default: {
                return OfferwallAdapterBridge.a((OfferwallAdapterBridge) target, proxy, method, args);
            }
        }
    }
}
