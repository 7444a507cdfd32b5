/*
 * Defines the shared rewarded format constant, handing its name and three integer codes to
 * AdFormat.
 */
package app.ads;

public final class RewardedFormat extends AdFormat {
    public static final RewardedFormat REWARDED = new RewardedFormat("Rewarded", 6, 7, 8);

    public RewardedFormat(String name, int i, int e, int code) {
        super(name, i, e, code);
    }
}
