/*
 * Static helpers that parse, reformat and compare dates through SimpleDateFormat and Calendar in
 * the default time zone, plus a comparator that orders cheques by billing amount. Each call builds
 * a fresh formatter, so no formatter state is shared between calls. Month indices follow Calendar,
 * zero-based from January, so currentMonth's value can be passed straight to the month-range
 * helpers and monthName. Failures are handled per method: some log and return "?" or an empty
 * string, isoToDisplayDate returns its input, and others let the exception through.
 */
package app.barcode;

import com.vellarix.crfmobile.model.Cheques;
import logging.Logger2;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Counts whole days elapsed, truncated: 36 hours gives 1, and a date in the future gives a
     * negative count.
     */
    public static long daysSince(Date date) {
        Date currentDate = Calendar.getInstance().getTime();
        long diff = currentDate.getTime() - date.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Parses with oldFormat and hands the Date to formatDate; a parse failure is logged and "?" is
     * returned, the same marker formatDate uses for its own failures.
     */
    public static String reformatDateString(String date, String oldFormat, String newFormat) {
        String reformattedStr = "?";

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            reformattedStr = formatDate(sdf.parse(date), newFormat);
        } catch (Exception e) {
            Logger2.INSTANCE.log(e.getLocalizedMessage());
        }

        return reformattedStr;
    }

    public static String formatDate(Date date, String format) {
        String reformattedStr = "?";

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            reformattedStr = sdf.format(date);
        } catch (Exception e) {
            Logger2.INSTANCE.log(e.getLocalizedMessage());
        }

        return reformattedStr;
    }

    /**
     * Puts the time first, then day/month/year; unlike formatDate, nothing is caught here.
     */
    public static String formatDisplayDateTime(Date date) {
        String reformattedStr;


        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm - dd/MM/yyyy");
        reformattedStr = sdf.format(date);


        return reformattedStr;
    }

    /**
     * Keeps only the date part, as day/month/year; when parsing fails, the input string comes back
     * unchanged instead of a marker.
     */
    public static String isoToDisplayDate(String isoDate) {

        DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            isoDate = displayDateFormat.format(isoDateFormat.parse(isoDate));
        } catch (ParseException e) {
            //ignore if could not format the date
        }
        return isoDate;
    }



    /**
     * Produces ten digits, from the two-digit year through the minute; CodeBuilder.buildCode
     * embeds this in its code.
     */
    public static String formatShortTimestamp(Date date) {
        return new SimpleDateFormat("yyMMddHHmm").format(date);
    }

    /**
     * monthIndex is zero-based as in Calendar, and with utc true a literal 'Z' is added to the
     * pattern. Milliseconds keep their current value, but they do not appear in the output.
     */
    public static String startOfMonthIso(int monthIndex, int year, boolean utc) {
        String format = "yyyy-MM-dd'T'HH:mm:ss"+(utc ? "'Z'":"");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, monthIndex);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    public static String endOfMonthIso(int monthIndex, int year, boolean utc) {
        String format = "yyyy-MM-dd'T'HH:mm:ss"+(utc ? "'Z'":"");
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month, so today's day cannot roll the calendar into the
        // following month before getActualMaximum is read.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, monthIndex);
        cal.set(Calendar.YEAR, year);
        // getActualMaximum reads the length of the chosen month: 29 for monthIndex 1 in a leap
        // year, 30 for monthIndex 3.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * Always ends in a literal 'Z', and gives December 31 at 23:59:59 of the given year.
     */
    public static String endOfYearIso(int year) {
        String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, 31);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());


    }

    /**
     * Zero-based, from 0 to 11, matching the monthIndex parameters above.
     */
    public static int currentMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH);
    }

    public static String startOfYearIso(int year) {
        String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * Month names come from the default locale; an index outside 0 to 11 returns an empty string.
     */
    public static String monthName(int monthIndex) {
        String[] months = new DateFormatSymbols().getMonths();
        String month = "";
        if (monthIndex >= 0 && monthIndex <= 11) {
            month = months[monthIndex];
            //captalize month name
            month = month.substring(0, 1).toUpperCase() + month.substring(1);
        }
        return month;
    }

    public static int currentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Compares month and day of month, so leap years do not shift the birthday check.
     */
    public static Boolean isAdult(Calendar birthdate) {
        Calendar now = Calendar.getInstance();
        // Starts from the year difference and subtracts one if this year's birthday has not come
        // yet: a birth on day 10 of a month, checked on day 9 of that month 18 years later, gives
        // 18 - 1 = 17, so the result is false.
        int diff = now.get(Calendar.YEAR) - birthdate.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birthdate.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birthdate.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birthdate.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }
        return diff >= 18;

    }


    /**
     * Uses the same truncating conversion as daysSince, in minutes: 90 seconds gives 1.
     */
    public static long minutesSince(Date date) {
        Date currentDate = Calendar.getInstance().getTime();
        long diff = currentDate.getTime() - date.getTime();
        return TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * The input is read in ISO form with a literal Z, and the output uses the caller's pattern
     * with the es-ES locale, so month and day names come out in Spanish. A parse failure is logged
     * and yields an empty string, not the "?" that formatDate uses.
     */
    public static String formatSpanishDate(String date, String format) {
        String reformattedStr = "";

        try {
            Locale spanish = new Locale("es", "ES");
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            SimpleDateFormat sdf = new SimpleDateFormat(format, spanish);
            reformattedStr = sdf.format(dateFormat.parse(date));
        } catch (ParseException e) {
            Logger2.INSTANCE.log(e.getLocalizedMessage());
        }

        return reformattedStr;
    }

    /**
     * Sorts cheques by billing value, highest first, because the second argument is compared
     * against the first; a billing string that is not an integer makes compare throw
     * NumberFormatException.
     */
    public static class ChequeBillingComparator implements Comparator<Cheques> {
        @Override
        public int compare(Cheques cheque, Cheques otherCheque) {
            Integer amount1 = Integer.parseInt(cheque.getBilling());
            Integer amount2 = Integer.parseInt(otherCheque.getBilling());
            return amount2.compareTo(amount1);
        }
    }
}
