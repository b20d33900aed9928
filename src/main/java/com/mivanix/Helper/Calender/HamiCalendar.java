package com.mivanix.Helper.Calender;

import android.content.Context;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import java.util.Date;

/**
 * Shamsi (Jalali) dates, through ICU's persian calendar.
 */
public class HamiCalendar {
    /**
     * The calendar keyword gives Shamsi years and months. numbers=latn gives Latin digits, for
     * example 1405 rather than Persian digits.
     */
    private static final ULocale SHAMSI = new ULocale("fa_IR@calendar=persian;numbers=latn");
    /**
     * Each size is how many of one unit make the next: 60 seconds, 60 minutes, 24 hours, 30 days,
     * 12 months. UNITS has one more entry, so unit never runs past it.
     */
    private static final long[] UNIT_SIZES = {60, 60, 24, 30, 12};
    private static final RelativeDateTimeFormatter.RelativeUnit[] UNITS = {
            RelativeDateTimeFormatter.RelativeUnit.SECONDS, RelativeDateTimeFormatter.RelativeUnit.MINUTES,
            RelativeDateTimeFormatter.RelativeUnit.HOURS, RelativeDateTimeFormatter.RelativeUnit.DAYS,
            RelativeDateTimeFormatter.RelativeUnit.MONTHS, RelativeDateTimeFormatter.RelativeUnit.YEARS};

    /**
     * Weekday, day, month name and year, e.g. "شنبه 21 آذر 1405".
     */
    public static String getCurrentShamsidateFull(Date date) {
        return new SimpleDateFormat("EEEE d MMMM yyyy", SHAMSI).format(date);
    }

    /**
     * yyyy/MM/dd, e.g. "1405/09/21".
     */
    public static String getCurrentShamsidateHalf(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd", SHAMSI).format(date);
    }

    /**
     * How long ago the date was, in the largest whole unit, in the language of the context.
     */
    public static String getBeforeDate(Date date, Context context) {
        // Integer division truncates. A date in the future gives a negative amount, which stays in
        // seconds.
        long amount = (System.currentTimeMillis() - date.getTime()) / 1000;
        int unit = 0;
        // Each step truncates. For example, 5400 s becomes 90 minutes, then 1 hour. 40 days
        // becomes 1 month.
        while (unit < UNIT_SIZES.length && amount >= UNIT_SIZES[unit]) {
            amount /= UNIT_SIZES[unit];
            unit++;
        }
        // This uses the context's locale, not SHAMSI.
        return RelativeDateTimeFormatter.getInstance(ULocale.forLocale(context.getResources().getConfiguration().locale))
                .format(amount, RelativeDateTimeFormatter.Direction.LAST, UNITS[unit]);
    }
}
