/*
 * Immutable ad dimensions compared by value, with equality and hashing both built from height and
 * width.
 */
package app.ads;

public final class AdSize2 {
    public final int height;

    public final int width;

    /**
     * Height comes first, then width; both are int, so swapped arguments still compile.
     */
    public AdSize2(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public final String toString() {
        return "AdSize(height=" + this.height + ", width=" + this.width + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdSize2)) {
            return false;
        }
        AdSize2 other2 = (AdSize2) other;
        if (this.height != other2.height) {
            return false;
        }
        if (this.width != other2.width) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: height 50 and width 320 give 50 * 31 + 320 = 1870.
        return Integer.hashCode(this.height) * 31 + Integer.hashCode(this.width);
    }
}
