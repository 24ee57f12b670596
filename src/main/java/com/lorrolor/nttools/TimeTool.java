/*
 * Formats a count of seconds as a clock-style duration.
 */
package com.lorrolor.nttools;

import java.util.Locale;

/** Durations as text. */
public class TimeTool {

    /** Seconds as mm:ss, or hh:mm:ss from an hour on. */
    public static String getTimeStrBySecond(int second) {
        if (second < 0) second = 0;
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        // E.g. 3725 gives h=1, m=2, s=5, so 01:02:05; 59 gives 00:59; negatives become 00:00.
        // Locale.US keeps the digits ASCII.
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
