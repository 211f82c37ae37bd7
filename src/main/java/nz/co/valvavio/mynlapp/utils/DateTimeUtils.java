/*
 * Converts between date strings, epoch milliseconds and display text. Store dates and times are
 * parsed as Pacific/Auckland wall-clock time through shared formatters that the static block
 * configures. Output shown in the app uses the device's locale date and time formats, taken from
 * the application instance. Parsing helpers either throw ParseException or catch the failure and
 * return an empty string, zero or a fixed fallback.
 */
package nz.co.valvavio.mynlapp.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nz.co.valvavio.mynlapp.NLApp;

public abstract class DateTimeUtils {
    private static final String TAG;
    /**
     * Both storeDateToMillis and todayTimeToMillis parse through this one shared instance, so its
     * pattern must match the strings those methods build.
     */
    private static final DateFormat storeDateFormatterNZST;
    private static final DateFormat storeTimeFormatterNZST;
    private static final SimpleDateFormat sContentEnvironmentSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    static {
        TAG = "DateTimeUtils";
        storeDateFormatterNZST = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
        // The zone is set before any parse, so store strings are read as New Zealand wall-clock
        // time whatever the device zone is.
        storeDateFormatterNZST.setTimeZone(TimeZone.getTimeZone("Pacific/Auckland"));
        storeTimeFormatterNZST = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        storeTimeFormatterNZST.setTimeZone(TimeZone.getTimeZone("Pacific/Auckland"));
    }

    public static String formattedDateForContent(Date date) {
        return sContentEnvironmentSimpleDateFormat.format(date);
    }

    public static String getFormattedTimeForApp(long timeMillis) {
        // The device time format follows the user's locale and 12/24-hour setting.
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(NLApp.instance);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return timeFormat.format(calendar.getTime());
    }

    public static String getFormattedDateForApp(long timeMillis) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(NLApp.instance);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return dateFormat.format(calendar.getTime());
    }

    public static String getFormattedDateForApp(String dateString) throws ParseException {
        // The date is parsed and formatted in the device's default zone, so the same calendar day
        // comes out in the locale's format.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFormat.parse(dateString));
        Date time = calendar.getTime();
        return android.text.format.DateFormat.getDateFormat(NLApp.instance).format(time);
    }

    // Appends the first or last minute of the day, parsed in New Zealand time
    public static long storeDateToMillis(String storeDate, boolean startOfDay) throws ParseException {
        // A yyyy-MM-dd store date gains -00:01 or -23:59, which completes the formatter's
        // yyyy-MM-dd-HH:mm pattern.
        if (startOfDay) {
            storeDate = storeDate + "-00:01";
        } else {
            storeDate = storeDate + "-23:59";
        }
        Date date = storeDateFormatterNZST.parse(storeDate);
        // The result is an absolute epoch instant, independent of the device zone, because the
        // zone was applied while parsing.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    public static long todayTimeToMillis(String time) throws ParseException {
        // Today is taken in Auckland, so near midnight it can differ from the device's local day.
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"), Locale.ENGLISH);
        // Calendar.MONTH is zero-based, so one is added. Numbers are not zero-padded, for example
        // "-3-", which the lenient parser still accepts for MM.
        int month = today.get(Calendar.MONTH) + 1;
        // A time such as "09:30" is appended to today's Auckland date and parsed as 09:30 in
        // Auckland.
        Date date = storeDateFormatterNZST.parse(String.format(Locale.ENGLISH, "%d-%d-%d-%s", new Object[]{Integer.valueOf(today.get(Calendar.YEAR)), Integer.valueOf(month), Integer.valueOf(today.get(Calendar.DAY_OF_MONTH)), time}));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    public static String formatDateForRankedProduct(long timeMillis) {
        try {
            // Uses the device's default locale and zone; any exception falls back to the fixed
            // string below.
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
        } catch (Exception e) {
            Log.e(TAG, "Error while parsing date", e);
            return "2018-03-14";
        }
    }

    public static String getSplitDayMonthYearDate(String dateString) {
        // Null or empty input yields an empty string without attempting to parse.
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // The input has no zone, so it is read in the device default zone. Any text after the
        // seconds is ignored by parse.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        String result = "";
        try {
            Date date = dateFormat.parse(dateString);
            if (date != null) {
                result = format.format(date);
            }
        } catch (ParseException e) {
            // On failure, result stays empty.
            e.printStackTrace();
        }
        return result;
    }

    public static Long getTimeStampFromDateString(String dateString) {
        try {
            // Null or unparsable input lands in the catch and yields 0.
            return Long.valueOf(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(dateString).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
