/*
 * Turns a millisecond timestamp into calendar fields: year, month, day, weekday and month names,
 * and time of day. A static factory picks a concrete subclass, which wraps the time in its own
 * Calendar, then calls that subclass's parse to fill the public fields. The stringify and
 * formatDateStrMonth methods read those fields, so they depend on parse having run first.
 */
package com.drarotor.pasaj.util.time;

import android.content.Context;

import com.drarotor.pasaj.util.LocaleManager;

import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings({"WeakerAccess", "ConstantConditions"})
public abstract class DateParser
{
	public int year;
	public int month;
	public int date;
	public String strWeekDay      = "";
	public String strMonth        = "";
	public int    hour;
	public int    minute;
	public int    second;
	private final Calendar mCalendar;

	public static DateParser parse(Context context, long time)
	{
		final DateParser dateParser;
		// An English locale gives Gregorian fields; any other locale gives solar ones.
		if (LocaleManager.isEnglish(context)) {dateParser = new GregorianDateParser(time);}
		else {dateParser = new SolarDateParser(time);}
		dateParser.parse(dateParser.mCalendar);
		return dateParser;
	}

	public static DateParser parseGregorian(long time)
	{
		final DateParser dateParser = new GregorianDateParser(time);
		dateParser.parse(dateParser.mCalendar);
		return dateParser;
	}

	public static DateParser parseSolar(long time)
	{
		final DateParser dateParser = new SolarDateParser(time);
		dateParser.parse(dateParser.mCalendar);
		return dateParser;
	}

	public static String stringify(Context context, long timeMillis)
	{
		final DateParser dateParser = parse(context, timeMillis);
		// Minute is zero-padded to two digits and hour is not, so hour 9 and minute 5 print as
		// "9:05".
		return String.format(Locale.getDefault(), "%s %d - %d:%02d", dateParser.formatDateStrMonth(), dateParser.year, dateParser.hour, dateParser.minute);
	}

	public DateParser(long time)
	{
		// Calendar.getInstance uses the default time zone, so the parsed fields follow the
		// device's local time.
		mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
	}

	public String formatDateStrMonth()
	{
		return String.format(Locale.getDefault(), "%d %s", date, strMonth);
	}

	public abstract void parse(Calendar calendar);
}
