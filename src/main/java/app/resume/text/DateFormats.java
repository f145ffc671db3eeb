package app.resume.text;

/**
 * Date patterns for SimpleDateFormat, shared by models, mappers and screens.
 */
public class DateFormats {
    // Year only, e.g. the year work started.
    public static final String DATE_FORMAT_YY = "yyyy";
    // Year and month, e.g. birthdays and experience dates ("2015-06").
    public static final String DATE_FORMAT_YYMM2 = "yyyy-MM";
    // Remark and reminder times as the pickers build them ("2019-5-1 9:30" parses too).
    public static final String DATE_FORMAT_YYMMDDHH = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_HHMM = "HH:mm";
    // The server's own format.
    public static final String DATE_FORMAT_YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
}
