// Stands in for the ad SDK's session that app.ads.SessionHolder holds.
package app.banner;

public interface StatusBanner {
}
