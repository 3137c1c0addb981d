package com.drarotor.pasaj.util.time;

import java.util.Calendar;
import java.util.Locale;

/**
 * Splits a time into its Gregorian date and clock parts, with English month and week day names.
 */
public class GregorianDateParser extends DateParser
{
	public GregorianDateParser(long time)
	{
		super(time);
	}

	@Override
	public void parse(Calendar calendar)
	{
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		date = calendar.get(Calendar.DAY_OF_MONTH);
		strMonth = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
		strWeekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
	}
}
