/*
 * Converts a Calendar's Gregorian date to a solar hijri date. It counts days from the start of
 * Gregorian 1600, shifts them onto the solar count, and then peels off 33-year cycles, 4-year
 * blocks, years and months. The clock fields come straight from the calendar.
 */
package com.drarotor.pasaj.util.time;

import java.util.Calendar;

/**
 * Splits a time into its solar hijri (Persian) date and clock parts, with Persian month and week
 * day names.
 */
public class SolarDateParser extends DateParser
{
	private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
			"مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
	/** Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday first. */
	private static final String[] WEEK_DAYS = {"یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
	private static final int[] GREGORIAN_MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	private static final int[] SOLAR_MONTH_DAYS = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

	public SolarDateParser(long time)
	{
		super(time);
	}

	@Override
	public void parse(Calendar calendar)
	{
		int gregorianYear = calendar.get(Calendar.YEAR);
		int gregorianMonth = calendar.get(Calendar.MONTH);
		int gregorianDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;

		// Days since 1600-01-01 (Gregorian), then shifted to days since the solar epoch used below.
		int gy = gregorianYear - 1600;
		// Adds the leap days of the years from 1600 up to, but not including, this one; rounding
		// up counts 1600 itself.
		long days = 365L * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400;
		for (int i = 0; i < gregorianMonth; i++) days += GREGORIAN_MONTH_DAYS[i];
		boolean leap = (gregorianYear % 4 == 0 && gregorianYear % 100 != 0) || gregorianYear % 400 == 0;
		if (gregorianMonth > 1 && leap) days++;
		days += gregorianDay;

		long solarDays = days - 79;
		// 12053 days are 33 years of 365 days plus 8 leap days; each 1461-day block inside a cycle
		// is four years.
		long cycles = solarDays / 12053; // 33-year cycles
		solarDays %= 12053;
		int solarYear = (int) (979 + 33 * cycles + 4 * (solarDays / 1461));
		solarDays %= 1461;
		// The first year of a block has 366 days; e.g. day 400 gives (400−1)/365 = 1 more year and
		// day 34, which the loop turns into month index 1, day 4.
		if (solarDays >= 366)
		{
			solarYear += (int) ((solarDays - 1) / 365);
			solarDays = (solarDays - 1) % 365;
		}
		int solarMonth = 0;
		while (solarMonth < 11 && solarDays >= SOLAR_MONTH_DAYS[solarMonth])
		{
			solarDays -= SOLAR_MONTH_DAYS[solarMonth];
			solarMonth++;
		}

		year = solarYear;
		// month is stored from 1, while MONTHS is indexed from 0.
		month = solarMonth + 1;
		date = (int) solarDays + 1;
		strMonth = MONTHS[solarMonth];
		strWeekDay = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
	}
}
