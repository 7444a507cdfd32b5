package app.ads;

/**
 * An ad format of the ad SDK: its name and the three numbers that BannerFormat, InterstitialFormat and
 * RewardedFormat give it, which it keeps unchanged. SessionPrefs picks its counters by format.
 */
public abstract class AdFormat {
    public final String name;
    public final int i;
    public final int e;
    public final int code;

    protected AdFormat(String name, int i, int e, int code) {
        this.name = name;
        this.i = i;
        this.e = e;
        this.code = code;
    }
}
