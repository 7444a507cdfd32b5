/*
 * Callback that receives a visibility change as a single boolean.
 */
package app.ads;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
