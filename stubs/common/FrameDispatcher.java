// Stands in for the enum-unboxing helpers of the release build's shrinker: an enum turned into the
// int constants 1..n, whose values and ordinals these give back.
package common;

public final class FrameDispatcher {
    private FrameDispatcher() {
    }

    /** The constants of an unboxed enum of count values. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an unboxed enum constant. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
