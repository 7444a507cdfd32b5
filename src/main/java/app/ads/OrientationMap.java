/*
 * Lookup table sized to FrameDispatcher.values(3) that maps ordinals 0, 1 and 2 to switch cases 1,
 * 2 and 3; every other slot stays 0, the default case.
 */
package app.ads;

import common.FrameDispatcher;

public abstract class OrientationMap {
    public static final int[] ordinalMap;

    static {
        int[] ordinals = new int[FrameDispatcher.values(3).length];
        ordinalMap = ordinals;
        try {
            ordinals[0] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[2] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
