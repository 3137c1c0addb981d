package com.drarotor.pasaj.util.time;

import java.util.Calendar;

/**
 * Sunrise and sunset at a place, from the sun's position on the given day (the usual solar
 * declination and equation-of-time approximations, good to a few minutes).
 */
public abstract class SunriseSunset
{
	/** The sun's zenith at sunrise and sunset, including refraction and the solar disc. */
	private static final double ZENITH = 90.833;

	/**
	 * Whether the time of the calendar lies between sunrise and sunset at the given latitude and
	 * longitude (degrees). Polar day counts as day and polar night as night.
	 */
	public static boolean isDay(Calendar calendar, double latitude, double longitude)
	{
		double dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		double hourUtc = (calendar.getTimeInMillis() % 86400000L + 86400000L) % 86400000L / 3600000.0;
		// Fractional year in radians
		double gamma = 2 * Math.PI / 365 * (dayOfYear - 1 + (hourUtc - 12) / 24);
		double equationOfTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma)
				- 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma));
		double declination = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma)
				- 0.006758 * Math.cos(2 * gamma) + 0.000907 * Math.sin(2 * gamma)
				- 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma);
		double lat = Math.toRadians(latitude);
		double cosHourAngle = Math.cos(Math.toRadians(ZENITH)) / (Math.cos(lat) * Math.cos(declination))
				- Math.tan(lat) * Math.tan(declination);
		if (cosHourAngle < -1) return true;  // the sun never sets
		if (cosHourAngle > 1) return false;  // the sun never rises
		double hourAngle = Math.toDegrees(Math.acos(cosHourAngle));
		// Minutes after UTC midnight
		double noon = 720 - 4 * longitude - equationOfTime;
		double sunrise = noon - 4 * hourAngle;
		double sunset = noon + 4 * hourAngle;
		double now = hourUtc * 60;
		// Sunrise or sunset can fall on the previous or next UTC day far from Greenwich.
		for (int shift = -1440; shift <= 1440; shift += 1440)
			if (now + shift >= sunrise && now + shift <= sunset) return true;
		return false;
	}
}
