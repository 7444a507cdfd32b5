/*
 * Defines the shared banner format constant, handing its name and three integer codes to AdFormat.
 */
package app.ads;

public final class BannerFormat extends AdFormat {

    public static final BannerFormat BANNER = new BannerFormat("Banner", 8, 9, 16);

    public BannerFormat(String name, int i, int e, int code) {
        super(name, i, e, code);
    }
}
