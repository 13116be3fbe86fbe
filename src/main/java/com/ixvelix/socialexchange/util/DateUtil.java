package com.ixvelix.socialexchange.util;

import android.content.res.Resources;

import com.ixvelix.socialexchange.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Working with dates.
 */
public class DateUtil {

    // 365.25 days in milliseconds
    private static final long YEAR_MILLIS = 31557600000L;

    /**
     * Parse date
     * @param date
     * @return
     */
    public static Calendar parseDate(String date) {
        // This returns null for text that does not match yyyy-MM-dd. A match gives midnight of
        // that day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            return null;
        }

        return calendar;
    }


    /**
     * Formats the current time as an ISO 8601 string, taking the first 19 characters
     * of the formatted date and appending "+0000".
     * @return the current date in string format.
     */
    public static String nowAsIso8601() {
        Date dt = GregorianCalendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String d2 = sdf.format(dt);
        return d2.substring(0, 19) + "+0000";
    }

    /**
     * Parses an ISO 8601 date-time whose zone is written as Z, +hh:mm or -hh:mm.
     * A date-time of 19 characters without a zone is taken as +00:00.
     * @param iso8601date a date in iso 8601 format.
     *                    Supported:
     *                    Z
     *                    -05:00
     *                    +08:00
     * @return a calendar instance set to the parsed date
     * @throws ParseException if the string is too short or cannot be parsed
     */
    public static Calendar parseIso8601(String iso8601date) throws ParseException {
        Calendar cal = GregorianCalendar.getInstance();
        // Every "Z" becomes "+00:00", so "...:ssZ" parses as UTC.
        String zonedDate = iso8601date.replace("Z", "+00:00");
        // Nineteen characters means a date-time without a zone, so "+00:00" is appended.
        if (zonedDate.length() == 19) {
            zonedDate = iso8601date.concat("+00:00");
        }
        String normalizedDate;
        // For "yyyy-MM-ddTHH:mm:ss+05:00" (25 chars), index 22 is the colon, leaving
        // "...:ss+0500". Input shorter than 23 characters becomes a ParseException.
        try {
            // drop the colon of the zone offset
            normalizedDate = zonedDate.substring(0, 22) + zonedDate.substring(23);
        } catch (IndexOutOfBoundsException ie) {
            throw new ParseException("Invalid length", 0);
        }

        Date date = null;
        boolean dateParsed = false;
        // Three patterns are tried in turn: a numeric zone offset, then an ISO zone, then no zone
        // at all.
        try {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(normalizedDate);
            dateParsed = true;
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        if (!dateParsed) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(normalizedDate);
                dateParsed = true;
            } catch (ParseException pe2) {
                pe2.printStackTrace();
            }
        }

        if (!dateParsed) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(normalizedDate);
            } catch (ParseException pe3) {
                throw pe3;
            }
        }

        cal.setTime(date);
        return cal;
    }

    /**
     * Get a human readable name of the time distance.
     * @param res an instace of resources
     * @param createdAt the ISO 8601 date to measure from
     * @return The name of the  time distance
     */
    public static String timeAgo(Resources res, String createdAt) {
        Calendar cal;
        try {
            cal = parseIso8601(createdAt);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The elapsed time is split into whole days, hours and minutes. For example, 90,000,000 ms
        // gives 1 day, 1 hour and 0 minutes, so the result is "1 day".
        Date now = GregorianCalendar.getInstance().getTime();
        long delta = now.getTime() - cal.getTime().getTime();

        int day        = (int)(delta / (1000 * 60 * 60 * 24));
        int hour       = (int)((delta - day * (1000 * 60 * 60 * 24)) / (1000*60*60));
        int minute     = (int)(delta - day * (1000 * 60 * 60 * 24) - hour * 1000 * 60 * 60)/ (1000*60);
        // Weeks, months and years come from the day count, using 7, 30 and 365 days.
        int week       = day / 7;
        int month      = day / 30;
        int year       = day / 365;

        // The largest nonzero unit wins. Minutes are the fallback, so under a minute reads "0
        // minutes".
        return (year > 0)
                ? ((year == 1) ? String.valueOf(year) + " " + res.getString(R.string.year) : String.valueOf(year) + " " + res.getString(R.string.years))
                : (month > 0)
                    ? ((month == 1) ? String.valueOf(month) + " " + res.getString(R.string.month) : String.valueOf(month) + " " + res.getString(R.string.months))
                    : (week > 0)
                        ? ((week == 1) ? String.valueOf(week) + " " + res.getString(R.string.week) : String.valueOf(week) + " " + res.getString(R.string.weeks))
                        : (day > 0)
                            ? ((day == 1) ? String.valueOf(day) + " " + res.getString(R.string.day) : String.valueOf(day) + " " + res.getString(R.string.days))
                            : (hour > 0)
                                ? ((hour == 1) ? String.valueOf(hour) + " " + res.getString(R.string.hour) : String.valueOf(hour) + " " + res.getString(R.string.hours))
                                : ((minute == 1) ? String.valueOf(minute) + " " + res.getString(R.string.minute) : String.valueOf(minute) + " " + res.getString(R.string.minutes));
    }

    /**
     * Determines whether or not a date is older than a specified amount of years
     *
     * @param years Integer. Number of years which at the date should not be older than
     *
     * @param year  Integer. The year of date to compare
     *
     * @param month Integer. The month of date to compare, 1 for January
     *
     * @param day   Integer. The day of date to compare
     *
     * @return Returns true if date is older than specified years; otherwise, false
     */
    public static boolean isOlderThanYears(int years, int year, int month, int day) {
        boolean isOlder = false;

        // Any component of zero or less returns false. The month counts from 1, as both callers
        // pass it; GregorianCalendar counts months from 0.
        if (year > 0 && month > 0 && day > 0) {
            long time = new GregorianCalendar(year, month - 1, day).getTimeInMillis();
            long difference = (new Date()).getTime() - time;
            // For years = 18, the limit is 18 × 31,557,600,000 = 568,036,800,000 ms.
            if (difference > YEAR_MILLIS * years) {
                isOlder = true;
            }
        }
        return isOlder;
    }
}
