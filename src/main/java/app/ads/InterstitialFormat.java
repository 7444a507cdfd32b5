/*
 * Defines the shared interstitial format constant, handing its name and three integer codes to
 * AdFormat.
 */
package app.ads;

public final class InterstitialFormat extends AdFormat {

    public static final InterstitialFormat INTERSTITIAL = new InterstitialFormat("Interstitial", 4, 5, 24);

    public InterstitialFormat(String name, int i, int e, int code) {
        super(name, i, e, code);
    }
}
