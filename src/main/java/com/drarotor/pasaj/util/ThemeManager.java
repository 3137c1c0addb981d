/*
 * Keeps the app's light or dark choice and turns it into an AppCompat night mode plus a matching
 * resource Configuration. A theme ID (AUTO, LIGHT or DARK) is read lazily from the user-interface
 * preferences into a static cache, or written there by setNewTheme. Both setTheme and setNewTheme
 * pass the ID through applyTheme, which resolves AUTO to a concrete LIGHT or DARK and sets the
 * AppCompat default night mode, then through updateResources, which forces the night bits of a
 * copied Configuration to match. For AUTO the answer comes either from the system UI mode service
 * or from whether the sun is up at a saved location, with a built-in table mapping time-zone IDs
 * to one coordinate pair each as the fallback. Callers must keep the returned Context, because on
 * newer platforms the adjusted configuration lives only in that object.
 */
package com.drarotor.pasaj.util;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.util.time.SunriseSunset;

import java.util.AbstractMap;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every member is static, so the cached selection in sSelectedTheme and the time-zone table are
 * process-wide and shared by every context passed in. Work flows one way: a theme ID goes in,
 * AppCompat's global night mode is set, and a context whose configuration matches the resolved
 * theme comes back.
 */
public class ThemeManager {
    /**
     * These IDs are what persistTheme writes and getTheme reads back as plain ints, so renumbering
     * them would change the meaning of choices already stored on devices. AUTO is 0, which
     * updateResources handles through its default branch, leaving the context unchanged.
     */
    public static final int THEME_ID_AUTO = 0;
    public static final int THEME_ID_LIGHT = 1;
    public static final int THEME_ID_DARK = 2;

    /**
     * Cached theme ID, where -1 means not loaded yet and makes the next getTheme call read
     * preferences. Any other value is returned as is, including one outside 0 to 2, which
     * applyTheme then treats like AUTO.
     */
    private static int sSelectedTheme;

    static {
        // Starting at -1 rather than the int default of 0 matters, because 0 is a valid ID (AUTO)
        // and would be returned without ever consulting the stored preference.
        sSelectedTheme = -1;
    }

    /**
     * Clears the cached selection of the theme.
     */
    public static void clearCachedSelection() {
        // Resetting to -1 rather than to a real ID forces the next getTheme to reload from
        // SharedPreference.UserInterfaceSettings, so a value stored by other code is picked up
        // instead of the stale cached one.
        sSelectedTheme = -1;
    }

    /**
     * The ApplySharedPref lint check, which flags commit in favour of apply, is suppressed here
     * because the stored choice is written with commit.
     */
    @SuppressLint("ApplySharedPref")
    private static void persistTheme(int theme) {
        // The cache is updated before the write, so getTheme returns the new choice straight away
        // without a trip through preferences, whatever the result of the write below.
        sSelectedTheme = theme;
        SharedPreference.UserInterfaceSettings.getInstance().setTheme(sSelectedTheme).commit();
    }

    /**
     * Persists and applies the given theme.
     *
     * @return the context updated for the applied theme
     */
    @NonNull
    public static Context setNewTheme(@NonNull Context context, int theme) {
        // Persisting comes first so that any later getTheme call, for example from setTheme when
        // an activity is recreated, already sees the new value. Example: theme = 2 (DARK) sets the
        // cache to 2, applyTheme sets MODE_NIGHT_YES and returns 2, and updateResources returns a
        // context whose uiMode has the night-yes bits.
        persistTheme(theme);
        return updateResources(context, applyTheme(context, theme));
    }

    /**
     * Applies the currently selected theme.
     *
     * @return the context updated for the applied theme
     */
    @NonNull
    public static Context setTheme(@NonNull Context context) {
        // getTheme may return AUTO (0), but applyTheme always resolves it to LIGHT or DARK, so on
        // this path updateResources always overrides the configuration and never takes its
        // leave-unchanged branch.
        return updateResources(context, applyTheme(context, getTheme(context)));
    }

    private static boolean isAtLeastVersion(int version) {
        // Compares the running platform's API level with the given constant; updateResources uses
        // it to choose between createConfigurationContext and the older in-place
        // updateConfiguration.
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * Decides which half of applyTheme's automatic detection runs: true selects the system UI mode
     * service, false selects the sunrise and sunset calculation from a location.
     */
    public static boolean isAutoNightDetectionSupported() {
        return false;
    }

    /**
     * Resolves theme to LIGHT or DARK, sets AppCompatDelegate's process-wide default night mode to
     * match, and returns the resolved ID; no path returns AUTO. Every return is preceded by a
     * setDefaultNightMode call, so the returned ID and AppCompat's mode always agree, which
     * updateResources relies on to build a consistent configuration.
     */
    private static int applyTheme(@NonNull Context context, int theme) {
        switch (theme) {
            case THEME_ID_LIGHT:
                Logger.log(ThemeManager.class, "Applying plain light theme...");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return THEME_ID_LIGHT;
            case THEME_ID_DARK:
                Logger.log(ThemeManager.class, "Applying plain dark theme...");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                return THEME_ID_DARK;
            // AUTO and any unrecognised ID, such as a stored value of 7, fall through to automatic
            // detection instead of causing an error; the explicit cases above return early and
            // never reach it.
            case THEME_ID_AUTO:
            default:
                break;
        }
        // Automatic detection has two sources: the platform's UI mode setting when supported,
        // otherwise sun position at a known or approximated location.
        if (isAutoNightDetectionSupported()) {
            Logger.log(ThemeManager.class, "Applying system managed theme...");
            // The cast assumes the UI mode service is available from this context. Only a system
            // setting of MODE_NIGHT_AUTO defers to Config.isOnDarkMode; any other value counts as
            // night only when it equals MODE_NIGHT_YES, so MODE_NIGHT_NO and every other value map
            // to light.
            int autoNightMode = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getNightMode();
            boolean isNight = autoNightMode == UiModeManager.MODE_NIGHT_AUTO ? Config.isOnDarkMode(context) : autoNightMode == UiModeManager.MODE_NIGHT_YES;
            if (isNight) {
                Logger.log(ThemeManager.class, "System managed detected settings: dark theme");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                return THEME_ID_DARK;
            } else {
                Logger.log(ThemeManager.class, "System managed detected settings: light theme");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return THEME_ID_LIGHT;
            }
        } else {
            // Location path. Integer.MAX_VALUE is passed as the fallback to both getters and then
            // doubles as a not-found marker; widened to 2147483647.0 it lies far outside any real
            // latitude or longitude, so it can't be confused with a saved coordinate.
            SharedPreference.Miscellaneous prefs = SharedPreference.Miscellaneous.getInstance(context);
            double latitude = prefs.getLastKnownLocationLatitude(Integer.MAX_VALUE);
            double longitude = prefs.getLastKnownLocationLongitude(Integer.MAX_VALUE);
            // Only latitude is tested; a saved latitude is taken to mean a saved longitude too.
            // When no latitude is stored, the table is built on first use so the default zone can
            // be looked up below.
            if (latitude == Integer.MAX_VALUE) {
                loadTimezones();

                // the last known location is unavailable, so approximate it from the default timezone
                String zoneId = TimeZone.getDefault().getID();
                // The lookup is an exact, case-sensitive match on the zone ID string. A zone with
                // no entry, such as UTC, returns null, which leaves latitude at the marker value
                // and ends in the light branch further down.
                Map.Entry<Double, Double> locationCoordinates = TIMEZONES_MAPPER.get(zoneId);
                if (locationCoordinates != null) {
                    // Example: with default zone Europe/Berlin the entry yields latitude 52.520008
                    // (the key) and longitude 13.404954 (the value), and both go unchanged to
                    // SunriseSunset.isDay.
                    latitude = locationCoordinates.getKey();
                    longitude = locationCoordinates.getValue();
                    Logger.log(ThemeManager.class, "Manual day night detection mode (Using approximate location of \"" + zoneId + "\" timezone: (" + latitude + ", " + longitude + "))");
                } else {
                    Logger.log(ThemeManager.class, "Manual day night detection mode failed, no way to acquire location");
                }
            } else {
                Logger.log(ThemeManager.class, "Manual day night detection mode (Location found in shared prefs)");
            }

            // Only when a location is available
            if (latitude != Integer.MAX_VALUE) {
                // Calendar.getInstance() supplies the current moment in the default zone. Dark is
                // chosen only when isDay reports false; a daytime result only logs and falls
                // through to the shared light exit.
                if (!SunriseSunset.isDay(Calendar.getInstance(), latitude, longitude)) {
                    Logger.log(ThemeManager.class, "Applying manual detected dark theme...");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    return THEME_ID_DARK;
                } else {
                    Logger.log(ThemeManager.class, "Applying manual detected light theme...");
                }
            } else {
                Logger.log(ThemeManager.class, "Applying light theme...");
            }
            // Shared exit for both the daytime result and the no-location case, so light is
            // applied whenever detection does not positively choose dark.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            return THEME_ID_LIGHT;
        }
    }

    /**
     * Returns a context whose configuration's night bits match theme. For DARK and LIGHT the
     * current Configuration is copied and only its UI_MODE_NIGHT field is rewritten; any other
     * value, AUTO included, returns the same context untouched. Working on a copy leaves the
     * Resources' own Configuration object unchanged until it is applied.
     */
    @NonNull
    public static Context updateResources(@NonNull Context context, int theme) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());

        switch (theme) {
            case THEME_ID_DARK:
                // & binds tighter than |, so the night field is cleared first and then set.
                // Example: uiMode 0x11 (normal type, night no) & ~0x30 gives 0x01, then | 0x20
                // gives 0x21; the UI mode type bits are kept, and only the night field changes.
                config.uiMode = config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK | Configuration.UI_MODE_NIGHT_YES;
                break;
            case THEME_ID_LIGHT:
                // Same masking with UI_MODE_NIGHT_NO: 0x21 & ~0x30 gives 0x01, then | 0x10 gives
                // 0x11.
                config.uiMode = config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK | Configuration.UI_MODE_NIGHT_NO;
                break;
            default:
                return context;
        }

        // From API 17 on, createConfigurationContext returns a new context carrying config and
        // leaves the given context's resources as they were, which is why callers have to use the
        // returned object rather than the one they passed in.
        if (isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            return context.createConfigurationContext(config);
        }
        // Below API 17 there is no createConfigurationContext, so the Resources object is updated
        // in place with the current display metrics and the same context is returned; everything
        // sharing that Resources object sees the new night mode.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * Convenience overload that uses MainApplication.getAppContext(); the context is consulted
     * only when the cache holds -1.
     */
    public static int getTheme() {
        return getTheme(MainApplication.getAppContext());
    }

    /**
     * Lazy load: the first call, or the first after clearCachedSelection, reads the stored ID;
     * later calls return the cached int without touching preferences, so the context argument has
     * no effect once the cache is filled.
     */
    public static int getTheme(@NonNull Context context) {
        if (sSelectedTheme == -1)
            sSelectedTheme = SharedPreference.UserInterfaceSettings.getInstance(context).getTheme();
        return sSelectedTheme;
    }

    /**
     * Maps a zone ID to a latitude (entry key) and longitude (entry value) in decimal degrees,
     * with south and west negative. It is filled once by loadTimezones and only read afterwards;
     * the final modifier fixes the reference while the contents arrive lazily.
     */
    private static final HashMap<String, Map.Entry<Double, Double>> TIMEZONES_MAPPER = new HashMap<>();

    /**
     * Builds the table that applyTheme uses when no saved location exists; spell-check warnings
     * are suppressed for the place names in the keys.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static void loadTimezones() {
        // The emptiness check makes population happen once per process. The map is never cleared,
        // so after the first fill every call from applyTheme returns here at once.
        if (!TIMEZONES_MAPPER.isEmpty())
            return;

        // Each entry stores the latitude as the key and the longitude as the value, matching the
        // getKey and getValue reads in applyTheme. The diamond infers SimpleEntry<Double, Double>
        // and the double literals are autoboxed. Swapping the two numbers would send, for example,
        // -4.008256 to SunriseSunset.isDay as a latitude.
        TIMEZONES_MAPPER.put("Africa/Abidjan", new AbstractMap.SimpleEntry<>(5.359952d, -4.008256d));
        TIMEZONES_MAPPER.put("Africa/Accra", new AbstractMap.SimpleEntry<>(5.603717d, -0.186964d));
        TIMEZONES_MAPPER.put("Africa/Addis_Ababa", new AbstractMap.SimpleEntry<>(8.980603d, 38.757759d));
        TIMEZONES_MAPPER.put("Africa/Algiers", new AbstractMap.SimpleEntry<>(36.753769d, 3.058756d));
        TIMEZONES_MAPPER.put("Africa/Asmara", new AbstractMap.SimpleEntry<>(15.339d, 38.937111d));
        TIMEZONES_MAPPER.put("Africa/Bamako", new AbstractMap.SimpleEntry<>(12.639232d, -8.002889d));
        TIMEZONES_MAPPER.put("Africa/Bangui", new AbstractMap.SimpleEntry<>(4.394673d, 18.558189d));
        TIMEZONES_MAPPER.put("Africa/Banjul", new AbstractMap.SimpleEntry<>(13.45129d, -16.573d));
        TIMEZONES_MAPPER.put("Africa/Bissau", new AbstractMap.SimpleEntry<>(11.881655d, -15.617794d));
        TIMEZONES_MAPPER.put("Africa/Blantyre", new AbstractMap.SimpleEntry<>(-15.78626d, 35.009529d));
        TIMEZONES_MAPPER.put("Africa/Brazzaville", new AbstractMap.SimpleEntry<>(-4.26336d, 15.242885d));
        TIMEZONES_MAPPER.put("Africa/Bujumbura", new AbstractMap.SimpleEntry<>(-3.361378d, 29.359879d));
        TIMEZONES_MAPPER.put("Africa/Cairo", new AbstractMap.SimpleEntry<>(30.04442d, 31.235712d));
        TIMEZONES_MAPPER.put("Africa/Casablanca", new AbstractMap.SimpleEntry<>(33.573109d, -7.589843d));
        TIMEZONES_MAPPER.put("Africa/Ceuta", new AbstractMap.SimpleEntry<>(35.889385d, -5.321345d));
        TIMEZONES_MAPPER.put("Africa/Conakry", new AbstractMap.SimpleEntry<>(9.50913d, -13.71255d));
        TIMEZONES_MAPPER.put("Africa/Dakar", new AbstractMap.SimpleEntry<>(14.716677d, -17.467686d));
        // Keys must match TimeZone IDs character for character, including case and underscores as
        // in Dar_es_Salaam; a key differing in any character would never be found by the get in
        // applyTheme.
        TIMEZONES_MAPPER.put("Africa/Dar_es_Salaam", new AbstractMap.SimpleEntry<>(-6.81492d, 39.28841d));
        TIMEZONES_MAPPER.put("Africa/Djibouti", new AbstractMap.SimpleEntry<>(11.825138d, 42.590275d));
        TIMEZONES_MAPPER.put("Africa/Douala", new AbstractMap.SimpleEntry<>(4.051056d, 9.767869d));
        TIMEZONES_MAPPER.put("Africa/El_Aaiun", new AbstractMap.SimpleEntry<>(27.15913d, -13.20753d));
        TIMEZONES_MAPPER.put("Africa/Freetown", new AbstractMap.SimpleEntry<>(8.48205d, -13.21367d));
        TIMEZONES_MAPPER.put("Africa/Gaborone", new AbstractMap.SimpleEntry<>(-24.628208d, 25.923147d));
        TIMEZONES_MAPPER.put("Africa/Harare", new AbstractMap.SimpleEntry<>(-17.825167d, 31.03351d));
        TIMEZONES_MAPPER.put("Africa/Johannesburg", new AbstractMap.SimpleEntry<>(-26.204103d, 28.047304d));
        TIMEZONES_MAPPER.put("Africa/Juba", new AbstractMap.SimpleEntry<>(4.859363d, 31.571251d));
        TIMEZONES_MAPPER.put("Africa/Kampala", new AbstractMap.SimpleEntry<>(0.347596d, 32.58252d));
        TIMEZONES_MAPPER.put("Africa/Khartoum", new AbstractMap.SimpleEntry<>(15.59738d, 32.534729d));
        TIMEZONES_MAPPER.put("Africa/Kigali", new AbstractMap.SimpleEntry<>(-1.970579d, 30.104429d));
        TIMEZONES_MAPPER.put("Africa/Kinshasa", new AbstractMap.SimpleEntry<>(-4.441931d, 15.266293d));
        TIMEZONES_MAPPER.put("Africa/Lagos", new AbstractMap.SimpleEntry<>(6.524379d, 3.379206d));
        TIMEZONES_MAPPER.put("Africa/Libreville", new AbstractMap.SimpleEntry<>(0.416198d, 9.467268d));
        TIMEZONES_MAPPER.put("Africa/Lome", new AbstractMap.SimpleEntry<>(6.133650d, 1.223110d));
        TIMEZONES_MAPPER.put("Africa/Luanda", new AbstractMap.SimpleEntry<>(-8.839988d, 13.289437d));
        TIMEZONES_MAPPER.put("Africa/Lubumbashi", new AbstractMap.SimpleEntry<>(-11.632240d, 27.460640d));
        TIMEZONES_MAPPER.put("Africa/Lusaka", new AbstractMap.SimpleEntry<>(-15.419620d, 28.283150d));
        TIMEZONES_MAPPER.put("Africa/Malabo", new AbstractMap.SimpleEntry<>(3.752980d, 8.774080d));
        TIMEZONES_MAPPER.put("Africa/Maputo", new AbstractMap.SimpleEntry<>(-25.969248d, 32.573174d));
        TIMEZONES_MAPPER.put("Africa/Maseru", new AbstractMap.SimpleEntry<>(-29.315077d, 27.486923d));
        TIMEZONES_MAPPER.put("Africa/Mbabane", new AbstractMap.SimpleEntry<>(-26.326080d, 31.146080d));
        TIMEZONES_MAPPER.put("Africa/Mogadishu", new AbstractMap.SimpleEntry<>(2.046934d, 45.318161d));
        TIMEZONES_MAPPER.put("Africa/Monrovia", new AbstractMap.SimpleEntry<>(34.144260d, -118.001945d));
        TIMEZONES_MAPPER.put("Africa/Nairobi", new AbstractMap.SimpleEntry<>(-1.292066d, 36.821945d));
        TIMEZONES_MAPPER.put("Africa/Ndjamena", new AbstractMap.SimpleEntry<>(12.106800d, 15.080380d));
        TIMEZONES_MAPPER.put("Africa/Niamey", new AbstractMap.SimpleEntry<>(13.511596d, 2.125385d));
        TIMEZONES_MAPPER.put("Africa/Nouakchott", new AbstractMap.SimpleEntry<>(18.073530d, -15.958237d));
        TIMEZONES_MAPPER.put("Africa/Ouagadougou", new AbstractMap.SimpleEntry<>(12.371428d, -1.519660d));
        // Hyphens inside IDs such as Porto-Novo are part of the key as well, just like the slash
        // that separates region and city.
        TIMEZONES_MAPPER.put("Africa/Porto-Novo", new AbstractMap.SimpleEntry<>(6.496857d, 2.628852d));
        TIMEZONES_MAPPER.put("Africa/Sao_Tome", new AbstractMap.SimpleEntry<>(-5.974820d, -36.072781d));
        TIMEZONES_MAPPER.put("Africa/Tripoli", new AbstractMap.SimpleEntry<>(32.887211d, 13.191338d));
        TIMEZONES_MAPPER.put("Africa/Tunis", new AbstractMap.SimpleEntry<>(36.806496d, 10.181532d));
        TIMEZONES_MAPPER.put("Africa/Windhoek", new AbstractMap.SimpleEntry<>(-22.560881d, 17.065756d));
        // In the American zones most longitudes are negative, being west of Greenwich; Adak at
        // -176.658051 lies close to the -180 bound of the longitude range.
        TIMEZONES_MAPPER.put("America/Adak", new AbstractMap.SimpleEntry<>(51.880001d, -176.658051d));
        TIMEZONES_MAPPER.put("America/Anchorage", new AbstractMap.SimpleEntry<>(61.218056d, -149.900284d));
        TIMEZONES_MAPPER.put("America/Anguilla", new AbstractMap.SimpleEntry<>(18.220554d, -63.068615d));
        TIMEZONES_MAPPER.put("America/Antigua", new AbstractMap.SimpleEntry<>(17.074656d, -61.817520d));
        TIMEZONES_MAPPER.put("America/Araguaina", new AbstractMap.SimpleEntry<>(-7.192070d, -48.207790d));
        // IDs can have three path segments, as in America/Argentina/Buenos_Aires. The whole string
        // from TimeZone.getID is the key, so a shorter alias for the same zone would not match
        // this entry and would fall back to the light branch.
        TIMEZONES_MAPPER.put("America/Argentina/Buenos_Aires", new AbstractMap.SimpleEntry<>(-34.609032d, -58.373219d));
        TIMEZONES_MAPPER.put("America/Argentina/Catamarca", new AbstractMap.SimpleEntry<>(-28.471588d, -65.787720d));
        TIMEZONES_MAPPER.put("America/Argentina/Cordoba", new AbstractMap.SimpleEntry<>(37.888176d, -4.779383d));
        TIMEZONES_MAPPER.put("America/Argentina/Jujuy", new AbstractMap.SimpleEntry<>(-24.180380d, -65.308823d));
        TIMEZONES_MAPPER.put("America/Argentina/La_Rioja", new AbstractMap.SimpleEntry<>(-29.583330d, -67.000000d));
        TIMEZONES_MAPPER.put("America/Argentina/Mendoza", new AbstractMap.SimpleEntry<>(-32.889458d, -68.845840d));
        TIMEZONES_MAPPER.put("America/Argentina/Rio_Gallegos", new AbstractMap.SimpleEntry<>(-51.630920d, -69.224777d));
        TIMEZONES_MAPPER.put("America/Argentina/Salta", new AbstractMap.SimpleEntry<>(-24.782127d, -65.423195d));
        TIMEZONES_MAPPER.put("America/Argentina/San_Juan", new AbstractMap.SimpleEntry<>(18.465540d, -66.105736d));
        TIMEZONES_MAPPER.put("America/Argentina/San_Luis", new AbstractMap.SimpleEntry<>(37.198929d, -105.424210d));
        TIMEZONES_MAPPER.put("America/Argentina/Tucuman", new AbstractMap.SimpleEntry<>(-26.822113d, -65.219292d));
        TIMEZONES_MAPPER.put("America/Argentina/Ushuaia", new AbstractMap.SimpleEntry<>(-54.801910d, -68.302948d));
        TIMEZONES_MAPPER.put("America/Aruba", new AbstractMap.SimpleEntry<>(12.521110d, -69.968338d));
        TIMEZONES_MAPPER.put("America/Asuncion", new AbstractMap.SimpleEntry<>(-25.263741d, -57.575928d));
        TIMEZONES_MAPPER.put("America/Atikokan", new AbstractMap.SimpleEntry<>(48.759754d, -91.618172d));
        TIMEZONES_MAPPER.put("America/Bahia", new AbstractMap.SimpleEntry<>(18.442801d, -66.129532d));
        TIMEZONES_MAPPER.put("America/Bahia_Banderas", new AbstractMap.SimpleEntry<>(20.804166d, -105.308880d));
        TIMEZONES_MAPPER.put("America/Barbados", new AbstractMap.SimpleEntry<>(13.193887d, -59.543198d));
        TIMEZONES_MAPPER.put("America/Belem", new AbstractMap.SimpleEntry<>(-1.454980d, -48.502270d));
        TIMEZONES_MAPPER.put("America/Belize", new AbstractMap.SimpleEntry<>(17.189877d, -88.497650d));
        TIMEZONES_MAPPER.put("America/Blanc-Sablon", new AbstractMap.SimpleEntry<>(51.428070d, -57.152889d));
        TIMEZONES_MAPPER.put("America/Boa_Vista", new AbstractMap.SimpleEntry<>(2.819230d, -60.670658d));
        TIMEZONES_MAPPER.put("America/Bogota", new AbstractMap.SimpleEntry<>(4.710989d, -74.072090d));
        TIMEZONES_MAPPER.put("America/Boise", new AbstractMap.SimpleEntry<>(43.615021d, -116.202316d));
        TIMEZONES_MAPPER.put("America/Cambridge_Bay", new AbstractMap.SimpleEntry<>(-33.960760d, 25.620640d));
        TIMEZONES_MAPPER.put("America/Campo_Grande", new AbstractMap.SimpleEntry<>(-20.443530d, -54.647760d));
        TIMEZONES_MAPPER.put("America/Cancun", new AbstractMap.SimpleEntry<>(21.161907d, -86.851524d));
        TIMEZONES_MAPPER.put("America/Caracas", new AbstractMap.SimpleEntry<>(10.480594d, -66.903603d));
        TIMEZONES_MAPPER.put("America/Cayenne", new AbstractMap.SimpleEntry<>(4.922420d, -52.313454d));
        TIMEZONES_MAPPER.put("America/Cayman", new AbstractMap.SimpleEntry<>(19.300249d, -81.375999d));
        TIMEZONES_MAPPER.put("America/Chicago", new AbstractMap.SimpleEntry<>(41.878113d, -87.629799d));
        TIMEZONES_MAPPER.put("America/Chihuahua", new AbstractMap.SimpleEntry<>(28.485447d, -105.782066d));
        TIMEZONES_MAPPER.put("America/Costa_Rica", new AbstractMap.SimpleEntry<>(9.909580d, -84.054060d));
        TIMEZONES_MAPPER.put("America/Creston", new AbstractMap.SimpleEntry<>(41.059250d, -94.369652d));
        TIMEZONES_MAPPER.put("America/Cuiaba", new AbstractMap.SimpleEntry<>(-15.601411d, -56.097893d));
        TIMEZONES_MAPPER.put("America/Curacao", new AbstractMap.SimpleEntry<>(12.169570d, -68.990021d));
        TIMEZONES_MAPPER.put("America/Danmarkshavn", new AbstractMap.SimpleEntry<>(76.770683d, -18.658367d));
        TIMEZONES_MAPPER.put("America/Dawson", new AbstractMap.SimpleEntry<>(31.773649d, -84.446716d));
        TIMEZONES_MAPPER.put("America/Dawson_Creek", new AbstractMap.SimpleEntry<>(55.759628d, -120.237663d));
        TIMEZONES_MAPPER.put("America/Denver", new AbstractMap.SimpleEntry<>(39.739235d, -104.990250d));
        TIMEZONES_MAPPER.put("America/Detroit", new AbstractMap.SimpleEntry<>(42.331429d, -83.045753d));
        TIMEZONES_MAPPER.put("America/Dominica", new AbstractMap.SimpleEntry<>(15.414999d, -61.370975d));
        TIMEZONES_MAPPER.put("America/Edmonton", new AbstractMap.SimpleEntry<>(53.544388d, -113.490929d));
        TIMEZONES_MAPPER.put("America/Eirunepe", new AbstractMap.SimpleEntry<>(-6.663860d, -69.868590d));
        TIMEZONES_MAPPER.put("America/El_Salvador", new AbstractMap.SimpleEntry<>(13.698410d, -89.192350d));
        TIMEZONES_MAPPER.put("America/Fort_Nelson", new AbstractMap.SimpleEntry<>(58.804611d, -122.697411d));
        TIMEZONES_MAPPER.put("America/Fortaleza", new AbstractMap.SimpleEntry<>(-3.732714d, -38.526997d));
        TIMEZONES_MAPPER.put("America/Glace_Bay", new AbstractMap.SimpleEntry<>(46.181480d, -59.971390d));
        TIMEZONES_MAPPER.put("America/Godthab", new AbstractMap.SimpleEntry<>(55.138569d, 15.005440d));
        TIMEZONES_MAPPER.put("America/Goose_Bay", new AbstractMap.SimpleEntry<>(53.305120d, -60.334410d));
        TIMEZONES_MAPPER.put("America/Grand_Turk", new AbstractMap.SimpleEntry<>(21.469101d, -71.145828d));
        TIMEZONES_MAPPER.put("America/Grenada", new AbstractMap.SimpleEntry<>(12.116500d, -61.679001d));
        TIMEZONES_MAPPER.put("America/Guadeloupe", new AbstractMap.SimpleEntry<>(16.264999d, -61.550999d));
        TIMEZONES_MAPPER.put("America/Guatemala", new AbstractMap.SimpleEntry<>(15.783471d, -90.230759d));
        TIMEZONES_MAPPER.put("America/Guayaquil", new AbstractMap.SimpleEntry<>(-2.170998d, -79.922356d));
        TIMEZONES_MAPPER.put("America/Guyana", new AbstractMap.SimpleEntry<>(4.860416d, -58.930180d));
        TIMEZONES_MAPPER.put("America/Halifax", new AbstractMap.SimpleEntry<>(44.648766d, -63.575237d));
        TIMEZONES_MAPPER.put("America/Havana", new AbstractMap.SimpleEntry<>(37.091736d, -95.941925d));
        TIMEZONES_MAPPER.put("America/Hermosillo", new AbstractMap.SimpleEntry<>(29.072968d, -110.955917d));
        // The Indiana sub-zones each have their own key, so a device in America/Indiana/Knox gets
        // 41.288059, -86.620682 rather than the Indianapolis pair.
        TIMEZONES_MAPPER.put("America/Indiana/Indianapolis", new AbstractMap.SimpleEntry<>(39.768402d, -86.158066d));
        TIMEZONES_MAPPER.put("America/Indiana/Knox", new AbstractMap.SimpleEntry<>(41.288059d, -86.620682d));
        TIMEZONES_MAPPER.put("America/Indiana/Marengo", new AbstractMap.SimpleEntry<>(42.248360d, -88.608482d));
        TIMEZONES_MAPPER.put("America/Indiana/Petersburg", new AbstractMap.SimpleEntry<>(37.205502d, -77.387642d));
        TIMEZONES_MAPPER.put("America/Indiana/Tell_City", new AbstractMap.SimpleEntry<>(37.949268d, -86.764549d));
        TIMEZONES_MAPPER.put("America/Indiana/Vevay", new AbstractMap.SimpleEntry<>(38.747680d, -85.067110d));
        TIMEZONES_MAPPER.put("America/Indiana/Vincennes", new AbstractMap.SimpleEntry<>(38.682018d, -87.512497d));
        TIMEZONES_MAPPER.put("America/Indiana/Winamac", new AbstractMap.SimpleEntry<>(41.051350d, -86.602882d));
        TIMEZONES_MAPPER.put("America/Inuvik", new AbstractMap.SimpleEntry<>(68.360741d, -133.723022d));
        TIMEZONES_MAPPER.put("America/Iqaluit", new AbstractMap.SimpleEntry<>(63.746693d, -68.516968d));
        TIMEZONES_MAPPER.put("America/Jamaica", new AbstractMap.SimpleEntry<>(18.109581d, -77.297508d));
        TIMEZONES_MAPPER.put("America/Juneau", new AbstractMap.SimpleEntry<>(58.301945d, -134.419724d));
        TIMEZONES_MAPPER.put("America/Kentucky/Louisville", new AbstractMap.SimpleEntry<>(38.252666d, -85.758453d));
        TIMEZONES_MAPPER.put("America/Kentucky/Monticello", new AbstractMap.SimpleEntry<>(36.830151d, -84.848640d));
        TIMEZONES_MAPPER.put("America/Kralendijk", new AbstractMap.SimpleEntry<>(12.148870d, -68.273689d));
        TIMEZONES_MAPPER.put("America/La_Paz", new AbstractMap.SimpleEntry<>(-16.489689d, -68.119293d));
        TIMEZONES_MAPPER.put("America/Lima", new AbstractMap.SimpleEntry<>(-12.046373d, -77.042755d));
        TIMEZONES_MAPPER.put("America/Los_Angeles", new AbstractMap.SimpleEntry<>(34.052235d, -118.243683d));
        TIMEZONES_MAPPER.put("America/Lower_Princes", new AbstractMap.SimpleEntry<>(18.049720d, -63.087770d));
        TIMEZONES_MAPPER.put("America/Maceio", new AbstractMap.SimpleEntry<>(-9.665220d, -35.735710d));
        TIMEZONES_MAPPER.put("America/Managua", new AbstractMap.SimpleEntry<>(12.114993d, -86.236176d));
        TIMEZONES_MAPPER.put("America/Manaus", new AbstractMap.SimpleEntry<>(-3.119028d, -60.021732d));
        TIMEZONES_MAPPER.put("America/Marigot", new AbstractMap.SimpleEntry<>(18.069000d, -63.085239d));
        TIMEZONES_MAPPER.put("America/Martinique", new AbstractMap.SimpleEntry<>(14.641528d, -61.024174d));
        TIMEZONES_MAPPER.put("America/Matamoros", new AbstractMap.SimpleEntry<>(25.869028d, -97.502739d));
        TIMEZONES_MAPPER.put("America/Mazatlan", new AbstractMap.SimpleEntry<>(23.249414d, -106.411140d));
        TIMEZONES_MAPPER.put("America/Menominee", new AbstractMap.SimpleEntry<>(44.876490d, -91.929700d));
        TIMEZONES_MAPPER.put("America/Merida", new AbstractMap.SimpleEntry<>(20.967369d, -89.592583d));
        TIMEZONES_MAPPER.put("America/Metlakatla", new AbstractMap.SimpleEntry<>(55.125240d, -131.570602d));
        TIMEZONES_MAPPER.put("America/Mexico_City", new AbstractMap.SimpleEntry<>(19.432680d, -99.134209d));
        TIMEZONES_MAPPER.put("America/Miquelon", new AbstractMap.SimpleEntry<>(46.777969d, -56.178322d));
        TIMEZONES_MAPPER.put("America/Moncton", new AbstractMap.SimpleEntry<>(46.087818d, -64.778229d));
        TIMEZONES_MAPPER.put("America/Monterrey", new AbstractMap.SimpleEntry<>(25.686613d, -100.316116d));
        TIMEZONES_MAPPER.put("America/Montevideo", new AbstractMap.SimpleEntry<>(-34.901112d, -56.164532d));
        TIMEZONES_MAPPER.put("America/Montserrat", new AbstractMap.SimpleEntry<>(16.742498d, -62.187366d));
        TIMEZONES_MAPPER.put("America/Nassau", new AbstractMap.SimpleEntry<>(25.047983d, -77.355415d));
        TIMEZONES_MAPPER.put("America/New_York", new AbstractMap.SimpleEntry<>(40.712776d, -74.005974d));
        TIMEZONES_MAPPER.put("America/Nipigon", new AbstractMap.SimpleEntry<>(49.014641d, -88.263023d));
        TIMEZONES_MAPPER.put("America/Nome", new AbstractMap.SimpleEntry<>(64.501114d, -165.406387d));
        TIMEZONES_MAPPER.put("America/Noronha", new AbstractMap.SimpleEntry<>(-22.066100d, -45.263510d));
        TIMEZONES_MAPPER.put("America/North_Dakota/Beulah", new AbstractMap.SimpleEntry<>(47.263489d, -101.778008d));
        TIMEZONES_MAPPER.put("America/North_Dakota/Center", new AbstractMap.SimpleEntry<>(31.795931d, -94.181633d));
        TIMEZONES_MAPPER.put("America/North_Dakota/New_Salem", new AbstractMap.SimpleEntry<>(46.847500d, -101.420547d));
        TIMEZONES_MAPPER.put("America/Ojinaga", new AbstractMap.SimpleEntry<>(29.564460d, -104.416500d));
        TIMEZONES_MAPPER.put("America/Panama", new AbstractMap.SimpleEntry<>(8.537981d, -80.782127d));
        TIMEZONES_MAPPER.put("America/Pangnirtung", new AbstractMap.SimpleEntry<>(66.146561d, -65.701218d));
        TIMEZONES_MAPPER.put("America/Paramaribo", new AbstractMap.SimpleEntry<>(5.852036d, -55.203827d));
        TIMEZONES_MAPPER.put("America/Phoenix", new AbstractMap.SimpleEntry<>(33.448376d, -112.074036d));
        TIMEZONES_MAPPER.put("America/Port-au-Prince", new AbstractMap.SimpleEntry<>(18.594395d, -72.307434d));
        TIMEZONES_MAPPER.put("America/Port_of_Spain", new AbstractMap.SimpleEntry<>(10.654901d, -61.501926d));
        TIMEZONES_MAPPER.put("America/Porto_Velho", new AbstractMap.SimpleEntry<>(-8.761070d, -63.885979d));
        TIMEZONES_MAPPER.put("America/Puerto_Rico", new AbstractMap.SimpleEntry<>(18.248055d, -66.499722d));
        TIMEZONES_MAPPER.put("America/Punta_Arenas", new AbstractMap.SimpleEntry<>(-53.163834d, -70.917068d));
        TIMEZONES_MAPPER.put("America/Rainy_River", new AbstractMap.SimpleEntry<>(48.722210d, -94.559830d));
        TIMEZONES_MAPPER.put("America/Rankin_Inlet", new AbstractMap.SimpleEntry<>(62.812000d, -92.094353d));
        TIMEZONES_MAPPER.put("America/Recife", new AbstractMap.SimpleEntry<>(-8.052240d, -34.928612d));
        TIMEZONES_MAPPER.put("America/Regina", new AbstractMap.SimpleEntry<>(50.445210d, -104.618896d));
        TIMEZONES_MAPPER.put("America/Resolute", new AbstractMap.SimpleEntry<>(74.697296d, -94.829727d));
        // Precision differs between entries, with seven decimals here against six in most; all are
        // ordinary doubles passed straight to the sun calculation.
        TIMEZONES_MAPPER.put("America/Rio_Branco", new AbstractMap.SimpleEntry<>(-9.9747222d, -67.810000d));
        TIMEZONES_MAPPER.put("America/Santarem", new AbstractMap.SimpleEntry<>(39.236179d, -8.687080d));
        TIMEZONES_MAPPER.put("America/Santiago", new AbstractMap.SimpleEntry<>(-33.448891d, -70.669266d));
        TIMEZONES_MAPPER.put("America/Santo_Domingo", new AbstractMap.SimpleEntry<>(23.325150d, -101.735931d));
        TIMEZONES_MAPPER.put("America/Sao_Paulo", new AbstractMap.SimpleEntry<>(-23.550520d, -46.633308d));
        TIMEZONES_MAPPER.put("America/Scoresbysund", new AbstractMap.SimpleEntry<>(70.485062d, -21.964199d));
        TIMEZONES_MAPPER.put("America/Sitka", new AbstractMap.SimpleEntry<>(57.053055d, -135.330002d));
        TIMEZONES_MAPPER.put("America/St_Barthelemy", new AbstractMap.SimpleEntry<>(47.926360d, -3.044980d));
        TIMEZONES_MAPPER.put("America/St_Johns", new AbstractMap.SimpleEntry<>(47.562672d, -52.710892d));
        TIMEZONES_MAPPER.put("America/St_Kitts", new AbstractMap.SimpleEntry<>(17.333333d, -62.760000d));
        TIMEZONES_MAPPER.put("America/St_Lucia", new AbstractMap.SimpleEntry<>(13.909444d, -60.978893d));
        TIMEZONES_MAPPER.put("America/St_Thomas", new AbstractMap.SimpleEntry<>(42.775139d, -81.185982d));
        TIMEZONES_MAPPER.put("America/St_Vincent", new AbstractMap.SimpleEntry<>(13.2533333d, -61.01722d));
        TIMEZONES_MAPPER.put("America/Swift_Current", new AbstractMap.SimpleEntry<>(50.285240d, -107.792038d));
        TIMEZONES_MAPPER.put("America/Tegucigalpa", new AbstractMap.SimpleEntry<>(14.072275d, -87.192139d));
        TIMEZONES_MAPPER.put("America/Thule", new AbstractMap.SimpleEntry<>(76.562500d, -68.783333d));
        TIMEZONES_MAPPER.put("America/Thunder_Bay", new AbstractMap.SimpleEntry<>(48.380894d, -89.247681d));
        TIMEZONES_MAPPER.put("America/Tijuana", new AbstractMap.SimpleEntry<>(32.514946d, -117.038246d));
        TIMEZONES_MAPPER.put("America/Toronto", new AbstractMap.SimpleEntry<>(43.653225d, -79.383186d));
        TIMEZONES_MAPPER.put("America/Tortola", new AbstractMap.SimpleEntry<>(18.43347d, -64.633278d));
        TIMEZONES_MAPPER.put("America/Vancouver", new AbstractMap.SimpleEntry<>(49.28273d, -123.120735d));
        TIMEZONES_MAPPER.put("America/Whitehorse", new AbstractMap.SimpleEntry<>(60.721188d, -135.056839d));
        TIMEZONES_MAPPER.put("America/Winnipeg", new AbstractMap.SimpleEntry<>(49.895138d, -97.138374d));
        TIMEZONES_MAPPER.put("America/Yakutat", new AbstractMap.SimpleEntry<>(59.549278d, -139.732254d));
        TIMEZONES_MAPPER.put("America/Yellowknife", new AbstractMap.SimpleEntry<>(62.453972d, -114.371788d));
        // Antarctic coordinates such as McMurdo's -77.845833 go to SunriseSunset.isDay like any
        // other pair; how that method treats days with no sunrise or sunset decides the theme
        // there.
        TIMEZONES_MAPPER.put("Antarctica/Casey", new AbstractMap.SimpleEntry<>(39.299309d, -87.992844d));
        TIMEZONES_MAPPER.put("Antarctica/Davis", new AbstractMap.SimpleEntry<>(-64.099722d, -62.067777d));
        TIMEZONES_MAPPER.put("Antarctica/DumontDUrville", new AbstractMap.SimpleEntry<>(-66.099720d, 141.0677777d));
        TIMEZONES_MAPPER.put("Antarctica/Macquarie", new AbstractMap.SimpleEntry<>(-31.430700d, 152.906326d));
        TIMEZONES_MAPPER.put("Antarctica/Mawson", new AbstractMap.SimpleEntry<>(-35.364201d, 149.095306d));
        TIMEZONES_MAPPER.put("Antarctica/McMurdo", new AbstractMap.SimpleEntry<>(-77.845833d, 166.675833d));
        TIMEZONES_MAPPER.put("Antarctica/Palmer", new AbstractMap.SimpleEntry<>(-71.500000d, -65.000000d));
        TIMEZONES_MAPPER.put("Antarctica/Rothera", new AbstractMap.SimpleEntry<>(-67.5691666d, -68.1269444d));
        TIMEZONES_MAPPER.put("Antarctica/Syowa", new AbstractMap.SimpleEntry<>(-69.022222d, 39.5666666d));
        TIMEZONES_MAPPER.put("Antarctica/Troll", new AbstractMap.SimpleEntry<>(-72.011944d, 2.5338888d));
        TIMEZONES_MAPPER.put("Antarctica/Vostok", new AbstractMap.SimpleEntry<>(-78.4641666d, 106.8372222d));
        // A single Arctic entry; at 78.223175 it is the northernmost latitude in the table.
        TIMEZONES_MAPPER.put("Arctic/Longyearbyen", new AbstractMap.SimpleEntry<>(78.223175d, 15.626723d));
        // Asian zones follow in alphabetical order; like every other entry, a lookup succeeds only
        // for the exact ID string.
        TIMEZONES_MAPPER.put("Asia/Aden", new AbstractMap.SimpleEntry<>(12.785497d, 45.018654d));
        TIMEZONES_MAPPER.put("Asia/Almaty", new AbstractMap.SimpleEntry<>(43.222015d, 76.851250d));
        TIMEZONES_MAPPER.put("Asia/Amman", new AbstractMap.SimpleEntry<>(31.945368d, 35.928371d));
        TIMEZONES_MAPPER.put("Asia/Anadyr", new AbstractMap.SimpleEntry<>(64.732857d, 177.507812d));
        TIMEZONES_MAPPER.put("Asia/Aqtau", new AbstractMap.SimpleEntry<>(43.635601d, 51.227699d));
        TIMEZONES_MAPPER.put("Asia/Aqtobe", new AbstractMap.SimpleEntry<>(50.286381d, 57.189491d));
        TIMEZONES_MAPPER.put("Asia/Ashgabat", new AbstractMap.SimpleEntry<>(37.950340d, 58.390110d));
        TIMEZONES_MAPPER.put("Asia/Atyrau", new AbstractMap.SimpleEntry<>(47.094498d, 51.923836d));
        TIMEZONES_MAPPER.put("Asia/Baghdad", new AbstractMap.SimpleEntry<>(33.312805d, 44.361488d));
        TIMEZONES_MAPPER.put("Asia/Bahrain", new AbstractMap.SimpleEntry<>(26.066700d, 50.557701d));
        TIMEZONES_MAPPER.put("Asia/Baku", new AbstractMap.SimpleEntry<>(40.409264d, 49.867092d));
        TIMEZONES_MAPPER.put("Asia/Bangkok", new AbstractMap.SimpleEntry<>(13.756331d, 100.501762d));
        TIMEZONES_MAPPER.put("Asia/Barnaul", new AbstractMap.SimpleEntry<>(53.347771d, 83.778358d));
        TIMEZONES_MAPPER.put("Asia/Beirut", new AbstractMap.SimpleEntry<>(33.893791d, 35.501778d));
        TIMEZONES_MAPPER.put("Asia/Bishkek", new AbstractMap.SimpleEntry<>(42.874622d, 74.569763d));
        TIMEZONES_MAPPER.put("Asia/Brunei", new AbstractMap.SimpleEntry<>(4.535277d, 114.727669d));
        TIMEZONES_MAPPER.put("Asia/Chita", new AbstractMap.SimpleEntry<>(30.936609d, -95.208519d));
        TIMEZONES_MAPPER.put("Asia/Choibalsan", new AbstractMap.SimpleEntry<>(48.060471d, 114.505547d));
        TIMEZONES_MAPPER.put("Asia/Colombo", new AbstractMap.SimpleEntry<>(6.927079d, 79.861244d));
        TIMEZONES_MAPPER.put("Asia/Damascus", new AbstractMap.SimpleEntry<>(33.513805d, 36.276527d));
        TIMEZONES_MAPPER.put("Asia/Dhaka", new AbstractMap.SimpleEntry<>(23.810331d, 90.412521d));
        TIMEZONES_MAPPER.put("Asia/Dili", new AbstractMap.SimpleEntry<>(-8.556856d, 125.560310d));
        TIMEZONES_MAPPER.put("Asia/Dubai", new AbstractMap.SimpleEntry<>(25.204849d, 55.270782d));
        TIMEZONES_MAPPER.put("Asia/Dushanbe", new AbstractMap.SimpleEntry<>(38.557671d, 68.775917d));
        TIMEZONES_MAPPER.put("Asia/Famagusta", new AbstractMap.SimpleEntry<>(39.240810d, 9.123560d));
        TIMEZONES_MAPPER.put("Asia/Gaza", new AbstractMap.SimpleEntry<>(31.354675d, 34.308826d));
        TIMEZONES_MAPPER.put("Asia/Hebron", new AbstractMap.SimpleEntry<>(31.532570d, 35.099827d));
        TIMEZONES_MAPPER.put("Asia/Ho_Chi_Minh", new AbstractMap.SimpleEntry<>(10.823099d, 106.629662d));
        TIMEZONES_MAPPER.put("Asia/Hong_Kong", new AbstractMap.SimpleEntry<>(22.396427d, 114.109497d));
        TIMEZONES_MAPPER.put("Asia/Hovd", new AbstractMap.SimpleEntry<>(46.948689d, 92.467697d));
        TIMEZONES_MAPPER.put("Asia/Irkutsk", new AbstractMap.SimpleEntry<>(52.286976d, 104.305016d));
        TIMEZONES_MAPPER.put("Asia/Jakarta", new AbstractMap.SimpleEntry<>(-6.175110d, 106.865036d));
        TIMEZONES_MAPPER.put("Asia/Jayapura", new AbstractMap.SimpleEntry<>(-2.591603d, 140.669006d));
        TIMEZONES_MAPPER.put("Asia/Jerusalem", new AbstractMap.SimpleEntry<>(31.768318d, 35.213711d));
        TIMEZONES_MAPPER.put("Asia/Kabul", new AbstractMap.SimpleEntry<>(34.555347d, 69.207489d));
        TIMEZONES_MAPPER.put("Asia/Kamchatka", new AbstractMap.SimpleEntry<>(56.132736d, 159.531433d));
        TIMEZONES_MAPPER.put("Asia/Karachi", new AbstractMap.SimpleEntry<>(24.860735d, 67.001137d));
        TIMEZONES_MAPPER.put("Asia/Kathmandu", new AbstractMap.SimpleEntry<>(27.717245d, 85.323959d));
        TIMEZONES_MAPPER.put("Asia/Khandyga", new AbstractMap.SimpleEntry<>(62.652980d, 135.566810d));
        // Only IDs listed here are found. An alias such as Asia/Calcutta has no entry of its own
        // and ends in the light fallback, even though it names the same zone as this key.
        TIMEZONES_MAPPER.put("Asia/Kolkata", new AbstractMap.SimpleEntry<>(22.572645d, 88.363892d));
        TIMEZONES_MAPPER.put("Asia/Krasnoyarsk", new AbstractMap.SimpleEntry<>(56.015282d, 92.893250d));
        TIMEZONES_MAPPER.put("Asia/Kuala_Lumpur", new AbstractMap.SimpleEntry<>(3.139003d, 101.686852d));
        TIMEZONES_MAPPER.put("Asia/Kuching", new AbstractMap.SimpleEntry<>(1.553504d, 110.359291d));
        TIMEZONES_MAPPER.put("Asia/Kuwait", new AbstractMap.SimpleEntry<>(29.311661d, 47.481766d));
        TIMEZONES_MAPPER.put("Asia/Macau", new AbstractMap.SimpleEntry<>(22.198746d, 113.543877d));
        TIMEZONES_MAPPER.put("Asia/Magadan", new AbstractMap.SimpleEntry<>(59.561153d, 150.830139d));
        TIMEZONES_MAPPER.put("Asia/Makassar", new AbstractMap.SimpleEntry<>(-5.147665d, 119.432732d));
        TIMEZONES_MAPPER.put("Asia/Manila", new AbstractMap.SimpleEntry<>(14.599512d, 120.984222d));
        TIMEZONES_MAPPER.put("Asia/Muscat", new AbstractMap.SimpleEntry<>(23.585890d, 58.405922d));
        TIMEZONES_MAPPER.put("Asia/Nicosia", new AbstractMap.SimpleEntry<>(35.185566d, 33.382275d));
        TIMEZONES_MAPPER.put("Asia/Novokuznetsk", new AbstractMap.SimpleEntry<>(53.757389d, 87.149132d));
        TIMEZONES_MAPPER.put("Asia/Novosibirsk", new AbstractMap.SimpleEntry<>(55.008354d, 82.935730d));
        TIMEZONES_MAPPER.put("Asia/Omsk", new AbstractMap.SimpleEntry<>(54.988480d, 73.324234d));
        TIMEZONES_MAPPER.put("Asia/Oral", new AbstractMap.SimpleEntry<>(43.404999d, -103.270607d));
        TIMEZONES_MAPPER.put("Asia/Phnom_Penh", new AbstractMap.SimpleEntry<>(11.556374d, 104.928207d));
        TIMEZONES_MAPPER.put("Asia/Pontianak", new AbstractMap.SimpleEntry<>(-0.026330d, 109.342506d));
        TIMEZONES_MAPPER.put("Asia/Pyongyang", new AbstractMap.SimpleEntry<>(39.039219d, 125.762527d));
        TIMEZONES_MAPPER.put("Asia/Qatar", new AbstractMap.SimpleEntry<>(25.354826d, 51.183884d));
        TIMEZONES_MAPPER.put("Asia/Qostanay", new AbstractMap.SimpleEntry<>(53.208780d, 63.618410d));
        TIMEZONES_MAPPER.put("Asia/Qyzylorda", new AbstractMap.SimpleEntry<>(44.854000d, 65.506700d));
        TIMEZONES_MAPPER.put("Asia/Riyadh", new AbstractMap.SimpleEntry<>(24.713552d, 46.675297d));
        TIMEZONES_MAPPER.put("Asia/Sakhalin", new AbstractMap.SimpleEntry<>(52.838200d, 27.484659d));
        TIMEZONES_MAPPER.put("Asia/Samarkand", new AbstractMap.SimpleEntry<>(39.954868d, 66.312073d));
        TIMEZONES_MAPPER.put("Asia/Seoul", new AbstractMap.SimpleEntry<>(37.566536d, 126.977966d));
        // Unlike its neighbours, this latitude is boxed into a local Double before the entry is
        // built; the resulting entry holds the same value a literal would, and getKey returns it
        // the same way.
        Double shanghaiLocation = 31.230391d;
        // The Double object above is used as the latitude (key) of this entry.
        TIMEZONES_MAPPER.put("Asia/Shanghai", new AbstractMap.SimpleEntry<>(shanghaiLocation, 121.473701d));
        TIMEZONES_MAPPER.put("Asia/Singapore", new AbstractMap.SimpleEntry<>(1.352083d, 103.819839d));
        TIMEZONES_MAPPER.put("Asia/Srednekolymsk", new AbstractMap.SimpleEntry<>(67.455498d, 153.686798d));
        TIMEZONES_MAPPER.put("Asia/Taipei", new AbstractMap.SimpleEntry<>(25.032969d, 121.565414d));
        TIMEZONES_MAPPER.put("Asia/Tashkent", new AbstractMap.SimpleEntry<>(41.299496d, 69.240074d));
        TIMEZONES_MAPPER.put("Asia/Tbilisi", new AbstractMap.SimpleEntry<>(41.715137d, 44.827095d));
        TIMEZONES_MAPPER.put("Asia/Tehran", new AbstractMap.SimpleEntry<>(35.689198d, 51.388973d));
        TIMEZONES_MAPPER.put("Asia/Thimphu", new AbstractMap.SimpleEntry<>(27.472792d, 89.639282d));
        TIMEZONES_MAPPER.put("Asia/Tokyo", new AbstractMap.SimpleEntry<>(35.689487d, 139.691711d));
        TIMEZONES_MAPPER.put("Asia/Tomsk", new AbstractMap.SimpleEntry<>(56.501041d, 84.992455d));
        TIMEZONES_MAPPER.put("Asia/Ulaanbaatar", new AbstractMap.SimpleEntry<>(47.886398d, 106.905746d));
        TIMEZONES_MAPPER.put("Asia/Urumqi", new AbstractMap.SimpleEntry<>(43.825592d, 87.616852d));
        TIMEZONES_MAPPER.put("Asia/Ust-Nera", new AbstractMap.SimpleEntry<>(64.560730d, 143.226608d));
        TIMEZONES_MAPPER.put("Asia/Vientiane", new AbstractMap.SimpleEntry<>(17.975706d, 102.633102d));
        TIMEZONES_MAPPER.put("Asia/Vladivostok", new AbstractMap.SimpleEntry<>(43.119808d, 131.886917d));
        TIMEZONES_MAPPER.put("Asia/Yakutsk", new AbstractMap.SimpleEntry<>(62.035454d, 129.675476d));
        TIMEZONES_MAPPER.put("Asia/Yangon", new AbstractMap.SimpleEntry<>(16.866070d, 96.195129d));
        TIMEZONES_MAPPER.put("Asia/Yekaterinburg", new AbstractMap.SimpleEntry<>(56.838924d, 60.605701d));
        TIMEZONES_MAPPER.put("Asia/Yerevan", new AbstractMap.SimpleEntry<>(40.179188d, 44.499104d));
        // Atlantic island zones; their longitudes are mostly negative, from -5.715560 to
        // -64.750504, because they lie west of Greenwich.
        TIMEZONES_MAPPER.put("Atlantic/Azores", new AbstractMap.SimpleEntry<>(37.741249d, -25.675594d));
        TIMEZONES_MAPPER.put("Atlantic/Bermuda", new AbstractMap.SimpleEntry<>(32.307800d, -64.750504d));
        TIMEZONES_MAPPER.put("Atlantic/Canary", new AbstractMap.SimpleEntry<>(-35.992111d, 143.843582d));
        TIMEZONES_MAPPER.put("Atlantic/Cape_Verde", new AbstractMap.SimpleEntry<>(16.538799d, -23.041800d));
        TIMEZONES_MAPPER.put("Atlantic/Faroe", new AbstractMap.SimpleEntry<>(62.010170d, -6.773060d));
        TIMEZONES_MAPPER.put("Atlantic/Madeira", new AbstractMap.SimpleEntry<>(39.191139d, -84.363007d));
        TIMEZONES_MAPPER.put("Atlantic/Reykjavik", new AbstractMap.SimpleEntry<>(64.126518d, -21.817438d));
        TIMEZONES_MAPPER.put("Atlantic/South_Georgia", new AbstractMap.SimpleEntry<>(-54.274151d, -36.511219d));
        TIMEZONES_MAPPER.put("Atlantic/St_Helena", new AbstractMap.SimpleEntry<>(-15.927630d, -5.715560d));
        TIMEZONES_MAPPER.put("Atlantic/Stanley", new AbstractMap.SimpleEntry<>(36.748741d, -95.978859d));
        // Australian latitudes are negative (southern hemisphere) and longitudes positive (east).
        // Example: Australia/Sydney supplies -33.868820, 151.209290.
        TIMEZONES_MAPPER.put("Australia/Adelaide", new AbstractMap.SimpleEntry<>(-34.928497d, 138.600739d));
        TIMEZONES_MAPPER.put("Australia/Brisbane", new AbstractMap.SimpleEntry<>(-27.469770d, 153.025131d));
        TIMEZONES_MAPPER.put("Australia/Broken_Hill", new AbstractMap.SimpleEntry<>(-31.955891d, 141.465347d));
        TIMEZONES_MAPPER.put("Australia/Currie", new AbstractMap.SimpleEntry<>(55.896461d, -3.308390d));
        TIMEZONES_MAPPER.put("Australia/Darwin", new AbstractMap.SimpleEntry<>(37.095142d, -95.582413d));
        TIMEZONES_MAPPER.put("Australia/Eucla", new AbstractMap.SimpleEntry<>(-31.677130d, 128.889297d));
        TIMEZONES_MAPPER.put("Australia/Hobart", new AbstractMap.SimpleEntry<>(-42.882137d, 147.327194d));
        TIMEZONES_MAPPER.put("Australia/Lindeman", new AbstractMap.SimpleEntry<>(-20.454330d, 149.036890d));
        TIMEZONES_MAPPER.put("Australia/Lord_Howe", new AbstractMap.SimpleEntry<>(-31.526501d, 159.069321d));
        TIMEZONES_MAPPER.put("Australia/Melbourne", new AbstractMap.SimpleEntry<>(-37.813629d, 144.963058d));
        TIMEZONES_MAPPER.put("Australia/Perth", new AbstractMap.SimpleEntry<>(-31.950527d, 115.860458d));
        TIMEZONES_MAPPER.put("Australia/Sydney", new AbstractMap.SimpleEntry<>(-33.868820d, 151.209290d));
        // European zones. Example: a device in Europe/London with no saved location uses
        // 51.507351, -0.127758, so the theme turns dark once isDay reports that the sun has set at
        // that point.
        TIMEZONES_MAPPER.put("Europe/Amsterdam", new AbstractMap.SimpleEntry<>(52.370216d, 4.895168d));
        TIMEZONES_MAPPER.put("Europe/Andorra", new AbstractMap.SimpleEntry<>(42.506287d, 1.521801d));
        TIMEZONES_MAPPER.put("Europe/Astrakhan", new AbstractMap.SimpleEntry<>(46.347141d, 48.026459d));
        TIMEZONES_MAPPER.put("Europe/Athens", new AbstractMap.SimpleEntry<>(37.983810d, 23.727539d));
        TIMEZONES_MAPPER.put("Europe/Belgrade", new AbstractMap.SimpleEntry<>(44.786568d, 20.448921d));
        TIMEZONES_MAPPER.put("Europe/Berlin", new AbstractMap.SimpleEntry<>(52.520008d, 13.404954d));
        TIMEZONES_MAPPER.put("Europe/Bratislava", new AbstractMap.SimpleEntry<>(48.148598d, 17.107748d));
        TIMEZONES_MAPPER.put("Europe/Brussels", new AbstractMap.SimpleEntry<>(50.850346d, 4.351721d));
        TIMEZONES_MAPPER.put("Europe/Bucharest", new AbstractMap.SimpleEntry<>(44.426765d, 26.102537d));
        TIMEZONES_MAPPER.put("Europe/Budapest", new AbstractMap.SimpleEntry<>(47.497913d, 19.040236d));
        TIMEZONES_MAPPER.put("Europe/Busingen", new AbstractMap.SimpleEntry<>(47.697020d, 8.690480d));
        TIMEZONES_MAPPER.put("Europe/Chisinau", new AbstractMap.SimpleEntry<>(47.010452d, 28.863810d));
        TIMEZONES_MAPPER.put("Europe/Copenhagen", new AbstractMap.SimpleEntry<>(55.676098d, 12.568337d));
        TIMEZONES_MAPPER.put("Europe/Dublin", new AbstractMap.SimpleEntry<>(53.349804d, -6.260310d));
        TIMEZONES_MAPPER.put("Europe/Gibraltar", new AbstractMap.SimpleEntry<>(36.140751d, 5.353585d));
        TIMEZONES_MAPPER.put("Europe/Guernsey", new AbstractMap.SimpleEntry<>(49.465691d, -2.585278d));
        TIMEZONES_MAPPER.put("Europe/Helsinki", new AbstractMap.SimpleEntry<>(60.169857d, 24.938379d));
        TIMEZONES_MAPPER.put("Europe/Isle_of_Man", new AbstractMap.SimpleEntry<>(54.236107d, -4.548056d));
        // Europe/Istanbul is the key for this zone; only the spelling returned by TimeZone.getID
        // is matched, so the region prefix matters as much as the city.
        TIMEZONES_MAPPER.put("Europe/Istanbul", new AbstractMap.SimpleEntry<>(41.008240d, 28.978359d));
        TIMEZONES_MAPPER.put("Europe/Jersey", new AbstractMap.SimpleEntry<>(49.214439d, -2.131250d));
        TIMEZONES_MAPPER.put("Europe/Kaliningrad", new AbstractMap.SimpleEntry<>(54.720379d, 20.500891d));
        // The lookup uses this exact spelling, Kiev; an ID written any other way has no entry and
        // leads to the light fallback.
        TIMEZONES_MAPPER.put("Europe/Kiev", new AbstractMap.SimpleEntry<>(50.450100d, 30.523399d));
        TIMEZONES_MAPPER.put("Europe/Kirov", new AbstractMap.SimpleEntry<>(58.603531d, 49.666798d));
        TIMEZONES_MAPPER.put("Europe/Lisbon", new AbstractMap.SimpleEntry<>(38.722252d, -9.139337d));
        TIMEZONES_MAPPER.put("Europe/Ljubljana", new AbstractMap.SimpleEntry<>(46.056946d, 14.505752d));
        TIMEZONES_MAPPER.put("Europe/London", new AbstractMap.SimpleEntry<>(51.507351d, -0.127758d));
        TIMEZONES_MAPPER.put("Europe/Luxembourg", new AbstractMap.SimpleEntry<>(49.815273d, 6.129583d));
        TIMEZONES_MAPPER.put("Europe/Madrid", new AbstractMap.SimpleEntry<>(40.416775d, -3.703790d));
        TIMEZONES_MAPPER.put("Europe/Malta", new AbstractMap.SimpleEntry<>(35.937496d, 14.375416d));
        TIMEZONES_MAPPER.put("Europe/Mariehamn", new AbstractMap.SimpleEntry<>(60.096931d, 19.934820d));
        TIMEZONES_MAPPER.put("Europe/Minsk", new AbstractMap.SimpleEntry<>(53.904541d, 27.561523d));
        TIMEZONES_MAPPER.put("Europe/Monaco", new AbstractMap.SimpleEntry<>(43.738419d, 7.424616d));
        TIMEZONES_MAPPER.put("Europe/Moscow", new AbstractMap.SimpleEntry<>(55.755825d, 37.617298d));
        TIMEZONES_MAPPER.put("Europe/Oslo", new AbstractMap.SimpleEntry<>(59.913868d, 10.752245d));
        TIMEZONES_MAPPER.put("Europe/Paris", new AbstractMap.SimpleEntry<>(48.856613d, 2.352222d));
        TIMEZONES_MAPPER.put("Europe/Podgorica", new AbstractMap.SimpleEntry<>(42.438061d, 19.265551d));
        TIMEZONES_MAPPER.put("Europe/Prague", new AbstractMap.SimpleEntry<>(50.075539d, 14.437800d));
        TIMEZONES_MAPPER.put("Europe/Riga", new AbstractMap.SimpleEntry<>(56.949650d, 24.105186d));
        TIMEZONES_MAPPER.put("Europe/Rome", new AbstractMap.SimpleEntry<>(41.902782d, 12.496365d));
        TIMEZONES_MAPPER.put("Europe/Samara", new AbstractMap.SimpleEntry<>(53.241505d, 50.221245d));
        TIMEZONES_MAPPER.put("Europe/San_Marino", new AbstractMap.SimpleEntry<>(43.942360d, 12.457777d));
        TIMEZONES_MAPPER.put("Europe/Sarajevo", new AbstractMap.SimpleEntry<>(43.856258d, 18.413076d));
        TIMEZONES_MAPPER.put("Europe/Saratov", new AbstractMap.SimpleEntry<>(51.592365d, 45.960804d));
        TIMEZONES_MAPPER.put("Europe/Simferopol", new AbstractMap.SimpleEntry<>(44.952118d, 34.102417d));
        TIMEZONES_MAPPER.put("Europe/Skopje", new AbstractMap.SimpleEntry<>(41.997345d, 21.427996d));
        TIMEZONES_MAPPER.put("Europe/Sofia", new AbstractMap.SimpleEntry<>(42.697708d, 23.321867d));
        TIMEZONES_MAPPER.put("Europe/Stockholm", new AbstractMap.SimpleEntry<>(59.329323d, 18.068581d));
        TIMEZONES_MAPPER.put("Europe/Tallinn", new AbstractMap.SimpleEntry<>(59.436962d, 24.753574d));
        TIMEZONES_MAPPER.put("Europe/Tirane", new AbstractMap.SimpleEntry<>(41.327545d, 19.818699d));
        TIMEZONES_MAPPER.put("Europe/Ulyanovsk", new AbstractMap.SimpleEntry<>(54.318161d, 48.383793d));
        TIMEZONES_MAPPER.put("Europe/Uzhgorod", new AbstractMap.SimpleEntry<>(48.620800d, 22.287880d));
        TIMEZONES_MAPPER.put("Europe/Vaduz", new AbstractMap.SimpleEntry<>(47.141029d, 9.520928d));
        TIMEZONES_MAPPER.put("Europe/Vatican", new AbstractMap.SimpleEntry<>(41.902916d, 12.453389d));
        TIMEZONES_MAPPER.put("Europe/Vienna", new AbstractMap.SimpleEntry<>(48.208176d, 16.373819d));
        TIMEZONES_MAPPER.put("Europe/Vilnius", new AbstractMap.SimpleEntry<>(54.687157d, 25.279652d));
        TIMEZONES_MAPPER.put("Europe/Volgograd", new AbstractMap.SimpleEntry<>(48.708050d, 44.513302d));
        TIMEZONES_MAPPER.put("Europe/Warsaw", new AbstractMap.SimpleEntry<>(52.229675d, 21.012230d));
        TIMEZONES_MAPPER.put("Europe/Zagreb", new AbstractMap.SimpleEntry<>(45.815010d, 15.981919d));
        TIMEZONES_MAPPER.put("Europe/Zaporozhye", new AbstractMap.SimpleEntry<>(59.844311d, 32.358490d));
        TIMEZONES_MAPPER.put("Europe/Zurich", new AbstractMap.SimpleEntry<>(47.376888d, 8.541694d));
        // Indian Ocean zones. Example: Indian/Mauritius maps to -20.348404, 57.552151, which is
        // south of the equator and east of Greenwich.
        TIMEZONES_MAPPER.put("Indian/Antananarivo", new AbstractMap.SimpleEntry<>(-18.879190d, 47.507904d));
        TIMEZONES_MAPPER.put("Indian/Chagos", new AbstractMap.SimpleEntry<>(-20.938379d, 55.295219d));
        TIMEZONES_MAPPER.put("Indian/Christmas", new AbstractMap.SimpleEntry<>(28.532780d, -81.012398d));
        TIMEZONES_MAPPER.put("Indian/Cocos", new AbstractMap.SimpleEntry<>(-14.180230d, -44.535530d));
        TIMEZONES_MAPPER.put("Indian/Comoro", new AbstractMap.SimpleEntry<>(-5.882020d, 138.651642d));
        TIMEZONES_MAPPER.put("Indian/Kerguelen", new AbstractMap.SimpleEntry<>(47.774529d, -3.585760d));
        TIMEZONES_MAPPER.put("Indian/Mahe", new AbstractMap.SimpleEntry<>(11.720800d, 75.533699d));
        TIMEZONES_MAPPER.put("Indian/Maldives", new AbstractMap.SimpleEntry<>(3.202778d, 73.220680d));
        TIMEZONES_MAPPER.put("Indian/Mauritius", new AbstractMap.SimpleEntry<>(-20.348404d, 57.552151d));
        TIMEZONES_MAPPER.put("Indian/Mayotte", new AbstractMap.SimpleEntry<>(-12.827500d, 45.166245d));
        TIMEZONES_MAPPER.put("Indian/Reunion", new AbstractMap.SimpleEntry<>(-20.882980d, 55.450020d));
        // Pacific zones straddle the antimeridian, so the sign of the longitude alone encodes east
        // or west. Apia is -171.751358 while Fiji, further on, is +178.065033; each is passed as
        // stored, without any wrapping.
        TIMEZONES_MAPPER.put("Pacific/Apia", new AbstractMap.SimpleEntry<>(-13.850696d, -171.751358d));
        TIMEZONES_MAPPER.put("Pacific/Auckland", new AbstractMap.SimpleEntry<>(-36.848461d, 174.763336d));
        TIMEZONES_MAPPER.put("Pacific/Bougainville", new AbstractMap.SimpleEntry<>(49.870369d, 2.041890d));
        TIMEZONES_MAPPER.put("Pacific/Chatham", new AbstractMap.SimpleEntry<>(41.682091d, -69.959763d));
        TIMEZONES_MAPPER.put("Pacific/Chuuk", new AbstractMap.SimpleEntry<>(24.644819d, 83.091667d));
        TIMEZONES_MAPPER.put("Pacific/Easter", new AbstractMap.SimpleEntry<>(45.601521d, -96.896004d));
        TIMEZONES_MAPPER.put("Pacific/Efate", new AbstractMap.SimpleEntry<>(32.941521d, -96.379021d));
        TIMEZONES_MAPPER.put("Pacific/Enderbury", new AbstractMap.SimpleEntry<>(-27.939840d, 153.334d));
        TIMEZONES_MAPPER.put("Pacific/Fakaofo", new AbstractMap.SimpleEntry<>(-9.374305d, -171.264537d));
        // An entry close to +180: Fiji's longitude 178.065033 stays within the -180 to 180 range
        // used throughout the table.
        TIMEZONES_MAPPER.put("Pacific/Fiji", new AbstractMap.SimpleEntry<>(-17.713371d, 178.065033d));
        TIMEZONES_MAPPER.put("Pacific/Funafuti", new AbstractMap.SimpleEntry<>(-8.520470d, 179.199585d));
        TIMEZONES_MAPPER.put("Pacific/Galapagos", new AbstractMap.SimpleEntry<>(-0.383106d, -90.423332d));
        TIMEZONES_MAPPER.put("Pacific/Gambier", new AbstractMap.SimpleEntry<>(-37.828411d, 140.780655d));
        TIMEZONES_MAPPER.put("Pacific/Guadalcanal", new AbstractMap.SimpleEntry<>(38.091980d, -5.821160d));
        TIMEZONES_MAPPER.put("Pacific/Guam", new AbstractMap.SimpleEntry<>(13.444304d, 144.793732d));
        TIMEZONES_MAPPER.put("Pacific/Honolulu", new AbstractMap.SimpleEntry<>(21.306944d, -157.858337d));
        TIMEZONES_MAPPER.put("Pacific/Kiritimati", new AbstractMap.SimpleEntry<>(1.872135d, -157.427811d));
        TIMEZONES_MAPPER.put("Pacific/Kosrae", new AbstractMap.SimpleEntry<>(-27.947229d, 153.315475d));
        TIMEZONES_MAPPER.put("Pacific/Kwajalein", new AbstractMap.SimpleEntry<>(13.561130d, 144.909149d));
        TIMEZONES_MAPPER.put("Pacific/Majuro", new AbstractMap.SimpleEntry<>(7.116421d, 171.185776d));
        TIMEZONES_MAPPER.put("Pacific/Marquesas", new AbstractMap.SimpleEntry<>(-31.292419d, -64.313980d));
        TIMEZONES_MAPPER.put("Pacific/Midway", new AbstractMap.SimpleEntry<>(28.207216d, -177.373489d));
        TIMEZONES_MAPPER.put("Pacific/Nauru", new AbstractMap.SimpleEntry<>(-0.522778d, 166.931503d));
        TIMEZONES_MAPPER.put("Pacific/Niue", new AbstractMap.SimpleEntry<>(-19.054445d, -169.867233d));
        TIMEZONES_MAPPER.put("Pacific/Norfolk", new AbstractMap.SimpleEntry<>(36.850769d, -76.285873d));
        TIMEZONES_MAPPER.put("Pacific/Noumea", new AbstractMap.SimpleEntry<>(-22.271072d, 166.441650d));
        TIMEZONES_MAPPER.put("Pacific/Pago_Pago", new AbstractMap.SimpleEntry<>(-14.275632d, -170.702042d));
        TIMEZONES_MAPPER.put("Pacific/Palau", new AbstractMap.SimpleEntry<>(7.514980d, 134.582520d));
        TIMEZONES_MAPPER.put("Pacific/Pitcairn", new AbstractMap.SimpleEntry<>(-24.376755d, -128.324234d));
        TIMEZONES_MAPPER.put("Pacific/Pohnpei", new AbstractMap.SimpleEntry<>(6.892113d, 158.214691d));
        TIMEZONES_MAPPER.put("Pacific/Port_Moresby", new AbstractMap.SimpleEntry<>(-9.443800d, 147.180267d));
        TIMEZONES_MAPPER.put("Pacific/Rarotonga", new AbstractMap.SimpleEntry<>(-21.229237d, -159.776352d));
        TIMEZONES_MAPPER.put("Pacific/Saipan", new AbstractMap.SimpleEntry<>(15.185048d, 145.746719d));
        TIMEZONES_MAPPER.put("Pacific/Tahiti", new AbstractMap.SimpleEntry<>(-17.650921d, -149.426041d));
        TIMEZONES_MAPPER.put("Pacific/Tarawa", new AbstractMap.SimpleEntry<>(1.451817d, 172.971664d));
        TIMEZONES_MAPPER.put("Pacific/Tongatapu", new AbstractMap.SimpleEntry<>(-42.723999d, 147.190979d));
        TIMEZONES_MAPPER.put("Pacific/Wake", new AbstractMap.SimpleEntry<>(37.566158d, -76.424782d));
        // Last entry. After this call the map is non-empty, so the isEmpty guard at the start of
        // loadTimezones skips all of these puts on every later call in the same process.
        TIMEZONES_MAPPER.put("Pacific/Wallis", new AbstractMap.SimpleEntry<>(29.630779d, -96.063553d));
    }
}
