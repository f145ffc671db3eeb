package app.resume.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on top of the DateFormats patterns. A new SimpleDateFormat is made per call, since
 * the class is not thread safe.
 */
public class DateUtil {

    public static Date now() {
        return new Date();
    }

    /**
     * Returns null when text is empty or does not match the pattern, so callers can fall back.
     */
    public static Date parse(String pattern, String text) {
        if (text == null || text.length() == 0) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A null date gives null.
     */
    public static String format(String pattern, Date date) {
        if (date == null) return null;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whole years since birth; a null birth date gives 0.
     */
    public static int getAge(Date birth) {
        if (birth == null) return 0;
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) age--;
        return Math.max(age, 0);
    }

    /**
     * Length of a span given as "yyyy-MM" or "yyyy.MM" texts, as "3年2个月". An empty end (or
     * "至今") means now. Unreadable input gives "".
     */
    public static String monthsBetween(String start, String end) {
        Date from = parse(DateFormats.DATE_FORMAT_YYMM2, start == null ? null : start.replace(".", "-"));
        if (end == null || end.length() == 0 || "至今".equals(end)) return monthsBetween(from, now());
        Date to = parse(DateFormats.DATE_FORMAT_YYMM2, end.replace(".", "-"));
        return to == null ? "" : monthsBetween(from, to);
    }

    /**
     * The same for dates; a null end means now (an experience still going on), a null start
     * gives "".
     */
    public static String monthsBetween(Date from, Date to) {
        if (from == null) return "";
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to == null ? now() : to);
        int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12
                + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
        if (months <= 0) return "";
        String text = months / 12 > 0 ? months / 12 + "年" : "";
        return months % 12 > 0 ? text + months % 12 + "个月" : text;
    }

    /**
     * "昨天", "今天" or "明天" for dates near today, "" for any other day.
     */
    public static String dayOffset(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        long days = Math.round((startOfDay(day) - startOfDay(today)) / (24.0 * 60 * 60 * 1000));
        if (days == -1) return "昨天";
        if (days == 0) return "今天";
        if (days == 1) return "明天";
        return "";
    }

    /**
     * "N分钟前", "N小时前" or "N天前" for a time in epoch milliseconds; less than a minute ago (or
     * no time, 0) gives justNow.
     */
    public static String toRelativeTime(long time, String justNow) {
        if (time <= 0) return justNow;
        long minutes = (now().getTime() - time) / (60 * 1000);
        if (minutes < 1) return justNow;
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return minutes / (24 * 60) + "天前";
    }

    // Rounds to local midnight, so that day differences ignore the time of day.
    public static long startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }
}
