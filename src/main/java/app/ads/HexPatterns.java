/*
 * Holds one shared regex matching a run of lowercase hexadecimal digits only.
 */
package app.ads;

public abstract class HexPatterns {
    public static final kotlin.text.Regex hexPattern;

    static {
        hexPattern = new kotlin.text.Regex("[a-f0-9]+");
    }
}
