/*
 * Immutable pair of double width and height with value equality. Both fields are compared through
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0, and hashCode agrees with that.
 */
package app.ads;

/**
 * Double size dimension class
 */
public final class DoubleSize {
    public final double width;
    public final double height;

    public DoubleSize(double w, double h) {
        width = w;
        height = h;
    }

    public DoubleSize() {
        this(0.0, 0.0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DoubleSize)) return false;
        DoubleSize that = (DoubleSize) other;
        if (Double.compare(width, that.width) != 0) return false;
        return Double.compare(height, that.height) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes as 31 * hash(width) + hash(height), so swapping width and height usually changes
        // the hash.
        int result = Double.hashCode(width) * 31;
        return Double.hashCode(height) + result;
    }

    @Override
    public String toString() {
        return "DoubleSize(width=" + width + ", height=" + height + ")";
    }
}
