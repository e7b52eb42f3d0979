/*
 * Turns millisecond timestamps into display strings for chat screens: clock times,
 * Today/Yesterday/Tomorrow labels, English weekday names, "mins ago"/"hours ago" ages, and
 * month/day/year text that can also be parsed back. Calendar-day checks format both the timestamp
 * and a shifted current time as dd/MM/yyyy text and compare the strings, so they follow the
 * default time zone. SimpleDateFormat is not thread-safe, so each method that uses one of the
 * shared static formatters is synchronized on the class, while the other methods create a
 * formatter per call. Labels pass through Localizer.translate, and the locale-aware formats take
 * their context from CoreApp.getInstance().
 */
package fentario.mchatcore.util;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fentario.mchatcore.CoreApp;

@SuppressLint("SimpleDateFormat")
public final class DateUtil {
    /**
     * Day key for isToday, isYesterday and the Tomorrow check; only used inside the synchronized
     * formatSlashDate.
     */
    private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * yyyyMMdd text sorts in date order, which lets isRecent compare days with String.compareTo.
     */
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Locale.ENGLISH keeps weekday names in English whatever the device locale is.
     */
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    private static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Hour without zero padding and hyphens as separators, so 9:05:07 becomes "9-05-07".
     */
    public static String formatHms(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("H-mm-ss");
        return sdf.format(date);
    }
    public static synchronized Date parseUsDate(String input) throws ParseException {
        return usDateFormat.parse(input);
    }

    public static synchronized String formatUsDate(long time) {
        Date date = new Date(time);
        return usDateFormat.format(date);
    }

    /**
     * Day header: the translated Today or Yesterday, otherwise the device's long date format,
     * which is also used for any future day.
     */
    public static String formatRelativeDay(long time) {
        if (isToday(time)) {
            return Localizer.translate("Today");
        } else if (isYesterday(time)) {
            return Localizer.translate("Yesterday");
        } else {
            Date date = new Date(time);
            return DateFormat.getLongDateFormat(CoreApp.getInstance()).format(date);
        }
    }

    public static String formatDateLabel(long time) {
        // Today shows the local clock time, yesterday the translated label, the last six days the
        // English weekday name, older days the short local date; a day later than today also
        // passes isRecent and shows a weekday.
        return isToday(time) ? formatLocalTime(time) : isYesterday(time) ? Localizer.translate("Yesterday") : isRecent(time) ? formatWeekday(time) : formatLocalDate(time);
    }

    /**
     * Elapsed 0 to under 1 hour gives minutes, 1 to under 24 hours gives hours, then yesterday
     * plus clock time, else date plus time; 90 minutes is 5,400,000 ms, which fails isWithinHour
     * and gives 5,400,000 / 3,600,000 = 1 hour. A future time has negative diff and falls through
     * to the date branches.
     */
    public static String formatTimeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        return isWithinHour(diff) ? formatMinutesAgo(diff) : isWithinDay(diff) ? formatHoursAgo(diff) : isYesterday(time) ? Localizer.translate("Yesterday") + " " + formatLocalTime(time) : formatLocalDate(time) + " " + formatLocalTime(time);
    }

    /**
     * Past times follow formatRelativePast; a future time on tomorrow's calendar day gives
     * "Tomorrow HH:mm", a later time today gives "Today HH:mm", any other future time gives "MM-dd
     * HH:mm".
     */
    public static String formatRelativeFuture(long time) {
        String text;
        if (time < System.currentTimeMillis()) {
            long diff = System.currentTimeMillis() - time;
            text = isWithinHour(diff) ? formatMinutesAgo(diff) : isWithinDay(diff) ? formatHoursAgo(diff) : isYesterday(time) ? Localizer.translate("Yesterday") + " " + formatHourMinute(time) : formatMonthDay(time) + " " + formatHourMinute(time);
        } else if (formatSlashDate(System.currentTimeMillis() + 86400000L).equals(formatSlashDate(time))) {
            text = Localizer.translate("Tomorrow") + " " + formatHourMinute(time);
        } else {
            text = isToday(time) ? Localizer.translate("Today") + " " + formatHourMinute(time) : formatMonthDay(time) + " " + formatHourMinute(time);
        }
        return text;
    }

    public static String formatRelativePast(long time) {
        long diff = System.currentTimeMillis() - time;
        return isWithinHour(diff) ? formatMinutesAgo(diff) : isWithinDay(diff) ? formatHoursAgo(diff) : isYesterday(time) ? Localizer.translate("Yesterday") + " " + formatHourMinute(time) : formatMonthDay(time) + " " + formatHourMinute(time);
    }

    /**
     * True when the timestamp falls on the same dd/MM/yyyy day as now, not within a 24-hour
     * window.
     */
    public static boolean isToday(long time) {
        return formatSlashDate(System.currentTimeMillis()).equals(formatSlashDate(time));
    }

    private static String formatLocalTime(long time) {
        Date date = new Date(time);
        return DateFormat.getTimeFormat(CoreApp.getInstance()).format(date);
    }

    private static synchronized String formatSlashDate(long time) {
        Date date = new Date(time);
        return slashDateFormat.format(date);
    }

    private static String formatLocalDate(long time) {
        Date date = new Date(time);
        return DateFormat.getDateFormat(CoreApp.getInstance()).format(date);
    }

    private static synchronized String formatWeekday(long time) {
        Date date = new Date(time);
        return weekdayFormat.format(date);
    }

    private static String formatHourMinute(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    private static String formatMonthDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    /**
     * The argument is an elapsed duration in milliseconds; integer division truncates, so
     * 7,199,999 ms reads as 1 hour.
     */
    private static String formatHoursAgo(long time) {
        return String.format(Localizer.translate("%s hours ago"), "" + (time / 3600000L));
    }

    /**
     * Measures elapsed duration, not calendar days: at least one hour and under 24 hours.
     */
    private static boolean isWithinDay(long diff) {
        return diff >= 3600000L && diff < 86400000L;
    }

    private static String formatMinutesAgo(long time) {
        return String.format(Localizer.translate("%s mins ago"), "" + (time / 60000L));
    }

    /**
     * Negative differences, meaning future times, are excluded.
     */
    private static boolean isWithinHour(long diff) {
        return diff >= 0 && diff < 3600000L;
    }

    /**
     * Yesterday is the calendar day of now minus 24 hours, compared as dd/MM/yyyy text.
     */
    private static boolean isYesterday(long time) {
        return formatSlashDate(System.currentTimeMillis() - 86400000L).equals(formatSlashDate(time));
    }

    // true if the day is no earlier than six days ago
    private static synchronized boolean isRecent(long time) {
        // 518,400,000 ms is six days; comparing day strings ignores the time of day, so any hour
        // on that sixth day back still counts.
        return compactDateFormat.format(new Date(time)).compareTo(compactDateFormat.format(new Date(System.currentTimeMillis() - 518400000L))) >= 0;
    }
}
