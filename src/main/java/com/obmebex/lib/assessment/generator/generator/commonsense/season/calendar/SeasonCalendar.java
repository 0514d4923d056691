/*
 * Works out facts of a date's month and picks the weekday and ordinal words and pictures the
 * season questions show. Every date passes through calendarOf, a fresh Calendar in the device's
 * default time zone, so the month and weekdays follow the device's setting. firstDayOfWeek gives a
 * weekday's first date in the month, and countWeekDay adds whole weeks from it to the month's end.
 * Weekday values index the word table after Calendar.SUNDAY is subtracted, so only 1 to 7 are
 * valid.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Calendar sums for the month pictures of the season questions. Weekdays are the values of
 * Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; months and days are 1-based.
 */
public class SeasonCalendar {

    /**
     * Weekday words, indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first).
     */
    private static final Resource[] WEEK_DAY_WORDS = new Resource[]{
            WordLexicon.WORD_672,
            WordLexicon.WORD_666,
            WordLexicon.WORD_668,
            WordLexicon.WORD_667,
            WordLexicon.WORD_671,
            WordLexicon.WORD_669,
            WordLexicon.WORD_670,
    };

    /**
     * Ordinal words, indexed by ordinal - 1 (first to fifth); a weekday falls at most five times in
     * a month.
     */
    private static final Resource[] ORDINAL_WORDS = new Resource[]{
            WordLexicon.WORD_860,
            WordLexicon.WORD_862,
            WordLexicon.WORD_861,
            WordLexicon.WORD_864,
            WordLexicon.WORD_863,
    };

    private static Calendar calendarOf(Date date) {
        // A new instance on each call, so firstDayOfWeek can move its copy to day 1 without
        // affecting any other caller.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * The month of the date, 1 for January.
     */
    public static int month(Date date) {
        return calendarOf(date).get(Calendar.MONTH) + 1;
    }

    public static int daysInMonth(Date date) {
        return calendarOf(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * All seven weekdays, Sunday (1) to Saturday (7).
     */
    public static List<Integer> weekDays() {
        List<Integer> days = new ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            days.add(day);
        }
        return days;
    }

    /**
     * A weekday drawn with the generators' seeded random.
     */
    public static int randomWeekDay() {
        return Calendar.SUNDAY + ArrayUtil.randomInt(7);
    }

    /**
     * Day of the month (1 to 7) on which the weekday first falls in the date's month.
     */
    public static int firstDayOfWeek(Date date, int dayOfWeek) {
        Calendar cal = calendarOf(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int firstOfMonth = cal.get(Calendar.DAY_OF_WEEK);
        // Adding 7 keeps the difference non-negative, since Java's % keeps the sign. Example: a
        // month starting on Wednesday (4), asked for Monday (2), gives (2 - 4 + 7) % 7 + 1 = 6,
        // the 6th.
        return (dayOfWeek - firstOfMonth + 7) % 7 + 1;
    }

    /**
     * How many times the weekday falls in the date's month, 4 or 5.
     */
    public static int countWeekDay(Date date, int dayOfWeek) {
        int first = firstDayOfWeek(date, dayOfWeek);
        // Counts the first date plus every 7 days that still fit. A 31-day month with the first on
        // day 3 gives (31 - 3) / 7 + 1 = 5 (3, 10, 17, 24, 31); a 28-day month always gives 4.
        return (daysInMonth(date) - first) / 7 + 1;
    }

    public static Resource weekDayWord(int dayOfWeek) {
        // A value outside 1 to 7 throws ArrayIndexOutOfBoundsException.
        return WEEK_DAY_WORDS[dayOfWeek - Calendar.SUNDAY];
    }

    /**
     * The text of the weekday's word, for a label.
     */
    public static String weekDayKey(int dayOfWeek) {
        return weekDayWord(dayOfWeek).getName();
    }

    /**
     * The word for the ordinal, 1 (first) to 5 (fifth).
     */
    public static Resource ordinalWord(int ordinal) {
        // An ordinal of 0 or above 5 throws ArrayIndexOutOfBoundsException.
        return ORDINAL_WORDS[ordinal - 1];
    }

    /**
     * The shared picture of the weekday, labelled with its word.
     */
    public static Asset weekDayImage(int dayOfWeek) {
        // The picture's name is built from the weekday value, so Sunday is week_1 and Saturday is
        // week_7.
        return new Asset("season.shared", weekDayWord(dayOfWeek), "week_" + dayOfWeek);
    }
}
