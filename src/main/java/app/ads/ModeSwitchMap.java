/*
 * Lookup table sized to FrameDispatcher.values(3) that maps ordinal 2 to case 1 and ordinal 1 to
 * case 2, other slots 0; TrackingDispatcher treats case 1 as no output device.
 */
package app.ads;

import common.FrameDispatcher;

public abstract class ModeSwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] ordinals = new int[FrameDispatcher.values(3).length];
        ordinalMap = ordinals;
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ModeSwitchMap.ordinalMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
