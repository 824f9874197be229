/*
 * Static helpers that compare epoch times with now, format them, reshape a birthday text and read
 * the milliseconds out of a WCF date.
 */
package vn.sytavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeUtil {
    /**
     * Matches the first run of digits, with an optional minus sign; in a WCF date that run is the
     * milliseconds, so the offset after it is never read.
     */
    private static final Pattern WCF_MILLIS = Pattern.compile("(-?\\d+)");

    /**
     * True once the epoch-milliseconds time has been reached.
     */
    public static boolean isExpired(long time) {
        // At exactly the given millisecond the time already counts as expired.
        return System.currentTimeMillis() >= time;
    }

    /**
     * The same check for a time given as text; the text must parse as a long.
     */
    public static boolean isExpired(String time) {
        // Text that is not a long, including null, throws NumberFormatException.
        return isExpired(Long.parseLong(time));
    }

    public static String getDate(long milliSeconds, String pattern) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(milliSeconds));
    }

    /**
     * dd/MM/yyyy (the profile screen) to yyyy-MM-dd (what the graph server takes; it sends the
     * birthday back as dd/MM/yyyy). Text that does not parse is returned unchanged.
     */
    public static String convertBirthdayToServerFormat(String birthday) {
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Strict parsing rejects a day such as 31/02/2000 instead of rolling it into March, while
        // "05/03/1990" becomes "1990-03-05".
        input.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(input.parse(birthday));
        } catch (ParseException e) {
            return birthday;
        }
    }

    /**
     * A WCF JSON date such as "/Date(1700000000000+0700)/" to its epoch milliseconds (the
     * offset only names the sender's zone). 0 when the text holds no number.
     */
    public static long fromWcfToLongTimeMiliseconds(String wcfDate) {
        Matcher matcher = WCF_MILLIS.matcher(wcfDate);
        // For example, "/Date(-86400000)/" gives -86400000 and "/Date()/" gives 0.
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
    }
}
