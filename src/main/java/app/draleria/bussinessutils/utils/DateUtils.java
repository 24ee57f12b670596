/*
 * Parses and formats the date texts the app exchanges, always through a new SimpleDateFormat in
 * the device's time zone. toMillis is the single parser: every comparison and reformatting method
 * goes through it and treats its 0 as "no date". A static field keeps the time of the last
 * accepted click for isFastClick.
 */
package app.draleria.bussinessutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the back end sends them: "yyyy-MM-dd HH:mm:ss" (or only "yyyy-MM-dd").
 */
public class DateUtils {

    public static final String FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String DAY = "yyyy-MM-dd";

    private static long lastClickTime;

    private static String format(String pattern, Date date) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe. The
        // fixed locale keeps the output the same whatever the device language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The time of a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text in milliseconds; 0 when it is neither. */
    public static long toMillis(String date) {
        if (StringUtils.isEmpty(date)) {
            return 0;
        }
        try {
            // The pattern follows the length: a text of ten characters takes DAY and anything
            // longer takes FULL. So a "yyyy-MM-dd HH:mm" text fails and gives 0.
            return new SimpleDateFormat(date.trim().length() > 10 ? FULL : DAY, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whether date1 is later than date2. */
    public static boolean isDateOneBigger(String date1, String date2) {
        // An unreadable text counts as 0, so any readable date is later than it.
        return toMillis(date1) > toMillis(date2);
    }

    /** Whether date1 is later than or the same as date2. */
    public static boolean isDateOneBiggerwithequal(String date1, String date2) {
        return toMillis(date1) >= toMillis(date2);
    }

    /** A moment in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatLong2String(long millis) {
        return format(FULL, new Date(millis));
    }

    /** A span of milliseconds as "HH:mm:ss" (hours not wrapped at 24). */
    public static String getTimeStr(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // 3,725,000 ms gives 3725 s and "01:02:05", and 90,000,000 ms gives "25:00:00". Negative
        // spans show "00:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A span of milliseconds as "HH:mm:ss". */
    public static String getSecondToTime(long millis) {
        return getTimeStr(millis);
    }

    /** Seconds from now (milliseconds) to the end date; negative once it is past. */
    public static long calSeconds(long now, String endDate) {
        // Integer division truncates toward zero, so half a second past the end still gives 0. An
        // unreadable end date gives a large negative number.
        return (toMillis(endDate) - now) / 1000;
    }

    public static String getCurrentTimeDate() {
        return format(DAY, new Date());
    }

    public static String getCurrentTime() {
        return format(FULL, new Date());
    }

    public static String getNowTime() {
        return format(FULL, new Date());
    }

    /** True when at least half a second passed since the last call that returned true. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call always passes, since lastClickTime starts at 0. Calls at 0, 300 and 600
        // ms return true, false, true, because a refused call does not move the mark.
        if (now - lastClickTime >= 500) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isToday(String date) {
        // This compares text prefixes with today's "yyyy-MM-dd", so it works for both formats
        // without parsing.
        return date != null && date.trim().startsWith(getCurrentTimeDate());
    }

    /** The time of a "yyyy-MM-dd" date in milliseconds. */
    public static long getYearToDay(String date) {
        return toMillis(date);
    }

    /** "HH:mm" of a date. */
    public static String getTimeFromDate(String date) {
        long t = toMillis(date);
        return t == 0 ? "" : format("HH:mm", new Date(t));
    }

    /** "yyyy-MM-dd" of a date. */
    public static String getDateTimeFromDate(String date) {
        long t = toMillis(date);
        return t == 0 ? "" : format(DAY, new Date(t));
    }

    /** Today moved by a number of days ("yyyy-MM-dd"): getOldDate(-1) is yesterday. */
    public static String getOldDate(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across the ends of months and years.
        c.add(Calendar.DATE, days);
        return format(DAY, c.getTime());
    }

    /** "MM月dd日 HH:mm" of a date. */
    public static String getDepositTime(String date) {
        long t = toMillis(date);
        return t == 0 ? "" : format("MM月dd日 HH:mm", new Date(t));
    }

    /** Whether the date is still to come. */
    public static boolean compareDate(String date) {
        return toMillis(date) > System.currentTimeMillis();
    }

    /** Whether a time given in seconds since the epoch (as the IM gives a mute's end) is still to come. */
    public static boolean compareDate(long seconds) {
        return seconds * 1000L > System.currentTimeMillis();
    }
}
