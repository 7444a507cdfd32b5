package app.ads;

import java.util.concurrent.TimeUnit;

/**
 * The value is 7 * 86400 = 604800, well inside int range.
 */
public interface TimeConstants {
    /** Number of seconds in one week. */
    int WEEK_IN_SECONDS = (int) TimeUnit.DAYS.toSeconds(7);
}
