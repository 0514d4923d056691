package app.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Package app.util.time
 * @Description:时间工具类
 */
public class DateUtil {

    /**
     * Patterns are for SimpleDateFormat.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String CHINESE_DATE_TIME_PATTERN = "MM月dd日 HH时";
    public static final String COMPACT_DATE_PATTERN = "yyyyMMdd";
    public static final String CHINESE_DATE_PATTERN = "M月d日";

    /**
     * Convert date to string with default locale
     */
    public static String format2(String pattern, long time) {
        return format3(pattern, new Date(time));
    }

    /**
     * Convert date to string with default locale
     */
    public static String format3(String pattern, Date date) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Format current time
     */
    public static String formatNow(String pattern) {
        return format2(pattern, System.currentTimeMillis());
    }


    /**
     * Parse time string into date, null if it can't be parsed
     */
    public static Date parse2(String pattern, String timeString) {
        // The default locale applies here too.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // The whole string need not be consumed. Trailing text after a match is ignored.
            return sdf.parse(timeString);
        } catch (ParseException e) {
            // The failure is printed and null is returned, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
