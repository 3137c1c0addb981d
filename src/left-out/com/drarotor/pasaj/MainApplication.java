/*
 * Sets up process-wide state at startup and keeps it in static fields. onCreate stores the
 * instance, forces the Persian locale and installs a crash handler that relaunches the splash
 * screen. It then configures uploads, fonts, crash reporting, emoji support and ads, and loads the
 * saved user id and recent emojis before connecting the message router. Static helpers track which
 * screens are enabled, the last known location and a map of recent emojis that is read from and
 * written back to shared preferences. The emoji load and save go through getAppContext, which
 * dereferences the instance, so they need onCreate to have run first.
 */
package com.drarotor.pasaj;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.text.emoji.e_2;
import android.support.v4.provider.FontRequest;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.messaging.router.MessageRouter;
import com.drarotor.pasaj.model.im.sticker.emoji.EmojiItem;
import com.drarotor.pasaj.util.AppUtils;

import io.fabric.sdk.android.Fabric;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.v;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainApplication extends MultiDexApplication
{
    /**
     * Set to true only after the gms initialization call in onCreate returns without throwing.
     */
    private static boolean gmsInitialized;
    private static MainApplication instance;
    private static Location lastLocation;
    /**
     * Keyed by each EmojiItem's getKey, so an emoji appears at most once; any order comes only
     * from the sort in getRecentEmojiList.
     */
    private static Map<String, EmojiItem> recentEmojis = new HashMap<>();
    /**
     * Per-screen flags keyed by class name; entries are overwritten but never removed, so a screen
     * once recorded keeps its last state here.
     */
    private static Map<String, Boolean> screenStates = new HashMap<>();
    private static String userId;

    static
    {
        // Runs once when the class loads, so AppCompat vector resources are enabled before any
        // screen needs them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * True as soon as one screen's flag is true; an empty map, or one holding only false flags,
     * yields false.
     */
    public static boolean isAnyEnabled()
    {
        for (Map.Entry<String, Boolean> entry : screenStates.entrySet())
        {
            if (entry.getValue())
            {
                return true;
            }
        }
        return false;
    }

    public static void enableFor(String className)
    {
        // This is a substring test on the login activity's full class name, so its simple name,
        // its full name or an empty string are all ignored and never recorded.
        if (LoginRegisterActivity.class.getName().contains(className))
        {
            return;
        }
        screenStates.put(className, true);
    }

    public static void disableFor(String className)
    {
        // Same substring filter as enableFor, so the login screen never gets a flag either way.
        if (LoginRegisterActivity.class.getName().contains(className))
        {
            return;
        }
        screenStates.put(className, false);
    }

    public static Map<String, EmojiItem> getRecentEmojis()
    {
        // Returns the live map, so changes made by callers are what the next save writes.
        return recentEmojis;
    }

    public static List<EmojiItem> getRecentEmojiList()
    {
        // Copies the values and sorts them by EmojiItem's natural ordering; the map itself stays
        // unordered.
        List<EmojiItem> list = new ArrayList<>(recentEmojis.values());
        Collections.sort(list);
        return list;
    }

    public static void loadRecentEmojis()
    {
        try
        {
            SharedPreferences sharedpreferences = getAppContext().getSharedPreferences("recent_emoji", 0);
            // The stored value is a JSON object keyed "0", "1", ... whose values are EmojiItem
            // JSON strings; an absent preference parses as an empty object and loads nothing.
            JSONObject jsonobject = new JSONObject(sharedpreferences.getString("list", "{}"));
            Gson gson = (new GsonBuilder()).create();
            // Keys are read by count, so they must run from 0 with no gaps; a missing index
            // throws, which ends the loop and keeps whatever was already read. Loaded items are
            // merged into the map without clearing it first.
            for (int i = 0; i < jsonobject.length(); i++)
            {
                EmojiItem emojiitem = gson.fromJson(jsonobject.getString(String.valueOf(i)), EmojiItem.class);
                recentEmojis.put(emojiitem.getKey(), emojiitem);
            }

        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    // Stores the recent emojis in their sorted order, keyed by position
    public static void saveRecentEmojis()
    {
        List<EmojiItem> list = getRecentEmojiList();
        // Clearing and re-putting leaves the same entries in the map; only the saved index order
        // depends on the sort.
        recentEmojis.clear();
        SharedPreferences sharedpreferences = getAppContext().getSharedPreferences("recent_emoji", 0);
        JSONObject jsonobject = new JSONObject();
        Gson gson = (new GsonBuilder()).create();
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            EmojiItem emojiitem = list.get(i);
            try
            {
                // Each item is stored as a JSON string rather than a nested object, which matches
                // the getString then fromJson path in loadRecentEmojis. Three sorted items give
                // {"0":"...","1":"...","2":"..."}.
                jsonobject.put(String.valueOf(i), gson.toJson(emojiitem, EmojiItem.class));
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            recentEmojis.put(emojiitem.getKey(), emojiitem);
        }
        // apply writes the preference asynchronously.
        sharedpreferences.edit().putString("list", jsonobject.toString()).apply();
    }

    private void applyLocale()
    {
        // Sets the Persian locale both as the JVM default and on the base context's resources, so
        // formatting and resource lookups agree.
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    public static MainApplication getInstance()
    {
        return instance;
    }

    public static Context getAppContext()
    {
        return instance.getApplicationContext();
    }

    public static Location getLastLocation()
    {
        return lastLocation;
    }

    public static String getUserId()
    {
        return userId;
    }

    public static boolean isGmsInitialized()
    {
        return gmsInitialized;
    }

    public static void setLastLocation(Location location)
    {
        lastLocation = location;
    }

    public static void setUserId(String id)
    {
        userId = id;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Re-applied after each configuration change so the forced locale is kept.
        applyLocale();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned first because getAppContext, the crash handler and loadRecentEmojis all go
        // through this field.
        instance = this;
        applyLocale();
        // This builder is finished when the upload stack is set up further down.
        v.a_2 clientBuilder = (new v.a_2()).a(15L, TimeUnit.SECONDS).c(90L, TimeUnit.SECONDS).b(90L, TimeUnit.SECONDS);
        Thread.setDefaultUncaughtExceptionHandler((new Thread.UncaughtExceptionHandler() {

            // Reports the crash and schedules a restart of the app
            @Override
            public void uncaughtException(Thread thread, Throwable throwable)
            {
                // Logs the message, the cause and the full string of the throwable, then passes it
                // to Crashlytics, which Fabric.with sets up later in onCreate.
                Log.e("exception", (new StringBuilder()).append(throwable.getMessage()).append(" : ").append(throwable.getCause()).append(" : ").append(throwable.toString()).toString());
                Crashlytics.logException(throwable);
                Intent intent = new Intent(instance, SplashActivity.class);
                intent.addFlags(0x14008000);
                PendingIntent pendingintent = PendingIntent.getActivity(getInstance().getBaseContext(), 0, intent, intent.getFlags());
                ((AlarmManager)getInstance().getBaseContext().getSystemService("alarm")).set(1, System.currentTimeMillis() + 1000L, pendingintent);
                // Ending the process right after scheduling the alarm one second ahead means the
                // pending intent starts SplashActivity in a fresh process.
                System.exit(2);
            }

        }));
        UploadService.NAMESPACE = "com.drarotor.pasaj";
        // Uploads use the timeouts set on the builder at the start of onCreate.
        UploadService.HTTP_STACK = new OkHttpStack(clientBuilder.a());
        CalligraphyConfig.initDefault((new CalligraphyConfig.Builder()).setDefaultFontPath("fonts/IRANSansPlusMobile.ttf").setFontAttrId(R.attr.fontPath).build());
        Fabric.with(this, (new Crashlytics.Builder()).core((new CrashlyticsCore.Builder()).disabled(false).build()).build());
        try
        {
            // If this call throws, the exception is printed, the flag stays false and startup
            // continues.
            com.google.android.gms.c.a_2.a(this);
            gmsInitialized = true;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            gmsInitialized = false;
        }
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
        // The emoji font comes through the downloadable fonts provider; the callback's no-argument
        // method logs success and the Throwable one logs failure.
        android.support.text.emoji.a_2.a((new e_2(this, fontRequest)).a(true).a(new android.support.text.emoji.a_2.d_2() {

            @Override
            public void a()
            {
                AppLogger.log(MainApplication.class, "EmojiCompat initialized");
            }

            @Override
            public void a(Throwable throwable)
            {
                AppLogger.log(MainApplication.class, "EmojiCompat initialization failed", throwable);
            }

        }));
        TapsellConfiguration tapsellConfiguration = new TapsellConfiguration(this);
        tapsellConfiguration.setPermissionHandlerMode(0);
        tapsellConfiguration.setDebugMode(false);
        Tapsell.initialize(this, tapsellConfiguration, "YOUR_TAPSELL_APP_KEY");
        // An empty string is returned when no user id has been stored.
        userId = AppUtils.getPreferences(this).getString("user_id", "");
        loadRecentEmojis();
        // Connects last, once the user id and recent emojis are in place.
        MessageRouter.getInstance().connect();
    }

    @Override
    protected void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded during the rest of startup.
        MultiDex.install(this);
    }
}
