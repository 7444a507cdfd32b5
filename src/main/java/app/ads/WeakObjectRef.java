/*
 * WeakReference subclass adding nothing; its referent may be collected, so get can return null.
 */
package app.ads;

import java.lang.ref.WeakReference;

public final class WeakObjectRef extends WeakReference {

    public WeakObjectRef(Object referent) {
        super(referent);
    }
}
