package com.drarotor.pasaj.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleManager
{
    public static final String LOCALE_ENGLISH               = "en";
    public static final String LOCALE_ENGLISH_WITH_COUNTRY  = LOCALE_ENGLISH + "-US";
    public static final String LOCALE_PERSIAN               = "fa";
    public static final String LOCALE_PERSIAN_WITH_COUNTRY  = LOCALE_PERSIAN + "-IR";

    /*
    @return  The loaded language from user's preferences
    */
    public static String getLanguage(Context context) {
        // A null context falls back to the application context, so callers without a context still
        // read the stored preference.
        if(context == null) context = MainApplication.getAppContext();
        return SharedPreference.UserBasedDefault.getInstance(context).getLocale();
    }

    /*
    @return  The currently set locale of <code>resources</code>
    */
    public static Locale getLocale(Resources resources) {
        Configuration config = resources.getConfiguration();
        // From API 24 the configuration holds a list of locales and the first entry is the one in
        // use; older versions have only the single locale field.
        return isAtLeastVersion(Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }

    private static boolean isAtLeastVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isEnglish(Context context) {
        return LOCALE_ENGLISH.equals(SharedPreference.UserBasedDefault.getInstance(context).getLocale());
    }

    @SuppressLint("ApplySharedPref")
    private static void persistLanguage(@NonNull String language) {
        // commit() writes synchronously, unlike apply()
        SharedPreference.UserBasedDefault.getInstance().setLocale(language).commit();
    }

    public static void setLanguageKeyForCrashlytics(Context context) {
        FirebaseCrashlytics.getInstance().setCustomKey("language", getLanguage(context));
    }

    /**
    * Set the app locale to the user desired locale.
    * Reads the user's locale pref, creates a new Locale from it and applies it to the app configuration.
    *
    * @return  An updated context with the correct user language based on the app's persisted shared prefs
    */
    public static Context setLocale(Context context)
    {
        String language = getLanguage(context);
        return updateResources(context, language);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void setLocaleForApi24(Configuration config, Locale target)
    {
        // LinkedHashSet keeps insertion order and drops duplicates, so the target stays first even
        // when it is also among the system locales.
        Set<Locale> set = new LinkedHashSet<>();
        // bring the target locale to the front of the list
        set.add(target);

        // The system locales follow the target as fallbacks, e.g. target "fa" with system list
        // [en-US, fa] gives [fa, en-US].
        LocaleList all = LocaleList.getDefault();
        for (int i = 0; i < all.size(); i++) {
            // append other locales supported by the user
            set.add(all.get(i));
        }

        Locale[] locales = set.toArray(new Locale[0]);
        config.setLocales(new LocaleList(locales));
    }

    /**
    * Persists the new language on app's shared prefs, reports it to Crashlytics
    * and updates the resources to use the newly selected locale.
    *
    * @param context  current context, which will be used to perform the resources update.
    * @param language new language tag to set as the new app locale.
    *
    * @return         A context based on the passed in <code>context</code> parameter containing the updated resources.
    */
    public static Context setNewLocale(Context context, String language)
    {
        // The preference is written before the Crashlytics key, because that key is read back from
        // the stored preference, not from the language argument.
        persistLanguage(language);
        setLanguageKeyForCrashlytics(context);
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language)
    {
        if(context == null) context = MainApplication.getAppContext();
        // Only a language code is used, with no country, so "fa" becomes a locale without a
        // region.
        Locale locale = new Locale(language);
        // The JVM default locale is changed too, so formatting that reads Locale.getDefault()
        // follows the app language.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // A copy is changed, so the configuration held by the existing resources is left as it
        // was.
        Configuration config = new Configuration(res.getConfiguration());
        if(isAtLeastVersion(Build.VERSION_CODES.N))
        {
            setLocaleForApi24(config, locale);
            config.setLayoutDirection(locale);
            // On newer versions a new context carries the configuration, and the caller must use
            // the returned context to see it.
            context = context.createConfigurationContext(config);
        }
        else if(isAtLeastVersion(17))
        {
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            context = context.createConfigurationContext(config);
        }
        else
        {
            config.locale = locale;
            config.setLayoutDirection(locale);
            // The oldest branch updates the existing resources in place and returns the same
            // context.
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return context;
    }
}
