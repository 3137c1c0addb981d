package com.drarotor.pasaj.util.time;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date whose Calendar.YEAR, MONTH (0 for Farvardin) and DATE fields are those of the solar hijri
 * (Persian) calendar; the instant underneath, the other fields, after/before and adding days work
 * on the Gregorian calendar it holds.
 */
public class JalaliCalendar
{
    private final GregorianCalendar mCalendar = new GregorianCalendar();

    private static final int[] GREGORIAN_MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] JALALI_MONTH_DAYS = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    /** Now. */
    public JalaliCalendar()
    {
    }

    /** The given Persian date (month from 0), at midnight. */
    public JalaliCalendar(int year, int month, int date)
    {
        mCalendar.clear();
        setJalali(year, month, date);
    }

    /** The Persian date of a time in milliseconds. */
    public static JalaliCalendar gregorianToJalali(long timeMillis)
    {
        JalaliCalendar calendar = new JalaliCalendar();
        calendar.mCalendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /** The time in milliseconds of a Persian date. */
    public static long jalaliToGregorian(JalaliCalendar calendar)
    {
        return calendar.mCalendar.getTimeInMillis();
    }

    /** Whether the Persian year has 366 days (Esfand of 30 days), by the 33-year cycle. */
    public static boolean isLeapYear(int year)
    {
        int[] leapRemainders = {1, 5, 9, 13, 17, 22, 26, 30};
        int remainder = Math.floorMod(year, 33);
        for (int leap : leapRemainders) if (remainder == leap) return true;
        return false;
    }

    public int get(int field)
    {
        if (field == Calendar.YEAR || field == Calendar.MONTH || field == Calendar.DATE)
        {
            int[] jalali = toJalali(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
            return field == Calendar.YEAR ? jalali[0] : field == Calendar.MONTH ? jalali[1] : jalali[2];
        }
        return mCalendar.get(field);
    }

    public void set(int field, int value)
    {
        if (field == Calendar.YEAR || field == Calendar.MONTH || field == Calendar.DATE)
        {
            int[] jalali = toJalali(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
            if (field == Calendar.YEAR) jalali[0] = value;
            else if (field == Calendar.MONTH) jalali[1] = value;
            else jalali[2] = value;
            setJalali(jalali[0], jalali[1], jalali[2]);
            return;
        }
        mCalendar.set(field, value);
    }

    /** Sets the Persian year, month (from 0) and day. */
    public void set(int year, int month, int date)
    {
        setJalali(year, month, date);
    }

    public void add(int field, int amount)
    {
        if (field == Calendar.YEAR) set(Calendar.YEAR, get(Calendar.YEAR) + amount);
        else if (field == Calendar.MONTH)
        {
            int months = get(Calendar.YEAR) * 12 + get(Calendar.MONTH) + amount;
            int[] jalali = toJalali(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
            setJalali(Math.floorDiv(months, 12), Math.floorMod(months, 12), jalali[2]);
        }
        else mCalendar.add(field, amount);
    }

    public boolean after(JalaliCalendar other)
    {
        return mCalendar.after(other.mCalendar);
    }

    public boolean before(JalaliCalendar other)
    {
        return mCalendar.before(other.mCalendar);
    }

    /**
     * Sets the Persian date; a day past the month's end moves on into the next month, as a lenient
     * calendar does.
     */
    private void setJalali(int year, int month, int date)
    {
        year += Math.floorDiv(month, 12);
        month = Math.floorMod(month, 12);
        // Days since the solar epoch (1 Farvardin 979 being day 0 of its 33-year cycles)
        int jy = year - 979;
        long days = 365L * jy + (long) Math.floorDiv(jy, 33) * 8 + Math.floorDiv(Math.floorMod(jy, 33) + 3, 4);
        for (int i = 0; i < month; i++) days += JALALI_MONTH_DAYS[i];
        days += date - 1;

        long gregorianDays = days + 79;
        int gy = 1600 + 400 * (int) Math.floorDiv(gregorianDays, 146097);
        gregorianDays = Math.floorMod(gregorianDays, 146097);
        boolean leap = true;
        if (gregorianDays >= 36525)
        {
            gregorianDays--;
            gy += 100 * (int) (gregorianDays / 36524);
            gregorianDays %= 36524;
            if (gregorianDays >= 365) gregorianDays++;
            else leap = false;
        }
        gy += 4 * (int) (gregorianDays / 1461);
        gregorianDays %= 1461;
        if (gregorianDays >= 366)
        {
            leap = false;
            gregorianDays--;
            gy += (int) (gregorianDays / 365);
            gregorianDays %= 365;
        }
        int gm = 0;
        while (gm < 11 && gregorianDays >= GREGORIAN_MONTH_DAYS[gm] + (gm == 1 && leap ? 1 : 0))
        {
            gregorianDays -= GREGORIAN_MONTH_DAYS[gm] + (gm == 1 && leap ? 1 : 0);
            gm++;
        }
        mCalendar.set(Calendar.YEAR, gy);
        mCalendar.set(Calendar.MONTH, gm);
        mCalendar.set(Calendar.DATE, (int) gregorianDays + 1);
    }

    /** {year, month from 0, day} of the Persian date of a Gregorian date (month from 0). */
    private static int[] toJalali(int gregorianYear, int gregorianMonth, int gregorianDate)
    {
        int gy = gregorianYear - 1600;
        long days = 365L * gy + Math.floorDiv(gy + 3, 4) - Math.floorDiv(gy + 99, 100) + Math.floorDiv(gy + 399, 400);
        for (int i = 0; i < gregorianMonth; i++) days += GREGORIAN_MONTH_DAYS[i];
        boolean leap = (gregorianYear % 4 == 0 && gregorianYear % 100 != 0) || gregorianYear % 400 == 0;
        if (gregorianMonth > 1 && leap) days++;
        days += gregorianDate - 1;

        long jalaliDays = days - 79;
        long cycles = Math.floorDiv(jalaliDays, 12053);
        jalaliDays = Math.floorMod(jalaliDays, 12053);
        int year = (int) (979 + 33 * cycles + 4 * (jalaliDays / 1461));
        jalaliDays %= 1461;
        if (jalaliDays >= 366)
        {
            year += (int) ((jalaliDays - 1) / 365);
            jalaliDays = (jalaliDays - 1) % 365;
        }
        int month = 0;
        while (month < 11 && jalaliDays >= JALALI_MONTH_DAYS[month])
        {
            jalaliDays -= JALALI_MONTH_DAYS[month];
            month++;
        }
        return new int[]{year, month, (int) jalaliDays + 1};
    }
}
