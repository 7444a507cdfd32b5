package app.ads;

public abstract class HexPatterns {
    public static final ad.h_2 hexPattern;

    static {
        // Matches lowercase hex digits only, at least one; uppercase letters do not match.
        hexPattern = new ad.h_2("[a-f0-9]+");
    }
}
