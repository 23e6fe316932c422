/*
 * Formats millisecond durations as clock text, using Locale.US digits.
 */
package app.living.core.utils;

import java.util.Locale;

public class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * "mm:ss" below an hour, "H:mm:ss" from an hour on.
     */
    public String formatTime(long millis) {
        // Integer division drops the fraction, so 59,999 ms shows as 00:59.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // For example, 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes, and 5 seconds,
            // giving 1:02:05.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Minutes are not wrapped here, but they stay below 60 on this branch.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
