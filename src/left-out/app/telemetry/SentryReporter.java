/*
 * Builds Sentry event payloads from the current Android device and app state, using the
 * ir.tapsell.sdk.sentry.model builders. buildErrorEvent turns a throwable into an exception event
 * with stack frames, and buildMessageEvent makes an event that carries only a message. Both share
 * buildContexts, which assembles device, app, OS and SDK contexts, and buildTags. Each event gets
 * a fresh random UUID and a timestamp taken from the current time. The class keeps no state, and
 * all of its methods are static.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.Time;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import ir.tapsell.sdk.sentry.model.TagsModel;
import ir.tapsell.sdk.sentry.model.contexts.AppContextModel;
import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.contexts.DeviceContextModel;
import ir.tapsell.sdk.sentry.model.contexts.OSContextModel;
import ir.tapsell.sdk.sentry.model.contexts.TapsellSDKContextModel;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionModel;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;
import ir.tapsell.sdk.sentry.model.stacktrace.StackFrameModel;
import ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import plugin.PluginInfo;

public final class SentryReporter {

    /**
     * The level comes from dsn.getValue(), where dsn is the EventLevel argument.
     */
    public static SentryEventPayload buildErrorEvent(Application application, Throwable throwable, EventLevel dsn) {
        SentryEventPayload.Builder builder = new SentryEventPayload.Builder()
                .setEventID(UUID.randomUUID().toString())
                .setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime()))
                .setPlatform("java")
                .setLevel(dsn.getValue())
                .setSdk(new SDKInterface.Builder().setName("sentry.java").setVersion("1.7.14").build());

        List<ExceptionModel> modelList = new ArrayList<>();

        ExceptionModel.Builder exceptionBuilder;
        String message;
        // When there is a cause, the type and message come from the cause alone, and
        // buildStackTrace also uses the cause's frames, so the wrapper is not reported. Only one
        // ExceptionModel is added, so deeper causes are dropped.
        if (throwable.getCause() == null) {
            exceptionBuilder = new ExceptionModel.Builder().setType(throwable.getClass().getCanonicalName());
            message = throwable.getMessage();
        } else {
            exceptionBuilder = new ExceptionModel.Builder().setType(throwable.getCause().getClass().getCanonicalName());
            message = throwable.getCause().getMessage();
        }

        ExceptionModel exceptionModel = exceptionBuilder
                .setValue(message)
                .setStacktrace(buildStackTrace(throwable))
                .build();

        modelList.add(exceptionModel);

        return builder.setException(new ExceptionInterface.Builder().setValues(modelList).build())
                .setContexts(buildContexts(application))
                .setMessage(new MessageInterface.Builder()
                        .setMessage(throwable.getCause() != null ? throwable.getCause().getMessage() : throwable.getMessage())
                        .build())
                .setTags(buildTags(application))
                .build();
    }

    /**
     * Produces no exception or stack trace; contexts and tags come from the activity.
     */
    public static SentryEventPayload buildMessageEvent(TapsellAdActivity mContext, String errorMessage, EventLevel dsn) {
        return new SentryEventPayload.Builder()
                .setEventID(UUID.randomUUID().toString())
                .setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime()))
                .setPlatform("java")
                .setLevel(dsn.getValue())
                .setSdk(new SDKInterface.Builder().setName("sentry.java").setVersion("1.7.14").build())
                .setContexts(buildContexts(mContext))
                .setMessage(new MessageInterface.Builder().setMessage(errorMessage).build())
                .setTags(buildTags(mContext))
                .build();
    }

    public static ContextsInterface buildContexts(ContextWrapper contextWrapper) {
        ContextsInterface.Builder builder = new ContextsInterface.Builder();

        // Stays null for orientations other than landscape or portrait, and becomes "" only when
        // reading the configuration throws.
        String orientation = null;
        DeviceContextModel.Builder deviceBuilder = new DeviceContextModel.Builder().setName(Build.MODEL);
        try {
            switch (contextWrapper.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    orientation = "landscape";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    orientation = "portrait";
                    break;
            }
        } catch (Exception ignored) {
            orientation = "";
        }
        deviceBuilder.setOrientation(orientation);

        // Stays null if any Build check throws. && binds tighter than ||, so that clause needs
        // both the brand and the device to start with "generic".
        Boolean emulator = null;
        try {
            emulator = Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception ignored) {
        }
        deviceBuilder.setSimulator(emulator);
        deviceBuilder.setModelId(Build.ID);
        deviceBuilder.setManufacturer(Build.MANUFACTURER);
        ConnectivityManager connectivityManager = (ConnectivityManager) contextWrapper.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Reported as offline when there is no active network or it is not connected.
        boolean out = networkInfo != null && networkInfo.isConnected();
        deviceBuilder.setOnline(out);
        deviceBuilder.setModel(Build.MODEL);
        deviceBuilder.setBrand(Build.BRAND);
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver this returns the last sticky battery broadcast and registers
        // nothing.
        Intent batteryStatus = contextWrapper.registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        deviceBuilder.setCharging(isCharging);
        Intent battery = contextWrapper.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        DeviceContextModel deviceContextModel = deviceBuilder
                .setBatteryLevel(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1))
                .setScreenDensity(contextWrapper.getResources().getDisplayMetrics().density)
                .setScreenDpi(contextWrapper.getResources().getDisplayMetrics().densityDpi)
                .setTimezone(Time.getCurrentTimezone())
                .build();

        // Memory figures are set on the built model, and only when the lookup succeeded.
        ActivityManager.MemoryInfo memoryInfo = null;
        try{
            ActivityManager activityManager = (ActivityManager) contextWrapper.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            memoryInfo = info;
        } catch (Exception ignored){}
        if (memoryInfo != null) {
            deviceContextModel.setFreeMemory(memoryInfo.availMem);
            deviceContextModel.setMemorySize(memoryInfo.totalMem);
            deviceContextModel.setLowMemory(memoryInfo.lowMemory);
        }

        builder.setDevice(deviceContextModel);

        // Stays "" when the package cannot be found.
        String version = "";
        PackageManager packageManager = contextWrapper.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(contextWrapper.getPackageName(), 1);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        AppContextModel appContextModel = new AppContextModel.Builder()
                .setAppName(contextWrapper.getApplicationInfo().nonLocalizedLabel != null ? contextWrapper.getApplicationInfo().nonLocalizedLabel.toString() : "")
                .setAppIdentifier(contextWrapper.getPackageName())
                .setAppVersion(version).build();
        builder.setApp(appContextModel);

        OSContextModel osContextModel = new OSContextModel.Builder()
                .setBuild(Build.DISPLAY)
                .setName("Android")
                .setVersion(Build.VERSION.RELEASE)
                .setRooted(isRooted())
                .setKernelVersion(System.getProperty("os.version"))
                .build();
        builder.setOs(osContextModel);

        // The SDK version values are fixed here; only the plugin version comes from PluginInfo.
        TapsellSDKContextModel tapsellSDKContextModel = new TapsellSDKContextModel.Builder()
                .setSdkVersionName("4.7.4").setSdkVersionCode(400700499).setSdkBuildType("release")
                .setSdkPluginVersion(PluginInfo.version).setSdkPlatform("android")
                .build();
        builder.setTapsellSDK(tapsellSDKContextModel);
        return builder.build();
    }

    /**
     * Frames keep the Throwable's order, with the top of the stack first. Every non-native frame
     * is marked in-app.
     */
    public static StackTraceInterface buildStackTrace(Throwable throwable) {

        StackTraceElement[] stack = throwable.getCause() != null ? throwable.getCause().getStackTrace() : throwable.getStackTrace();
        List<StackFrameModel> stackFrameModels = new ArrayList<>();
        for (StackTraceElement s : stack) {
            stackFrameModels.add(new StackFrameModel.Builder()
                    .setFilename(s.getFileName())
                    .setFunction(s.getMethodName())
                    .setLineno(s.getLineNumber())
                    .setModule(s.getClassName())
                    .setInApp(!s.isNativeMethod())
                    .build());
        }
        return new StackTraceInterface.Builder().setFrames(stackFrameModels).build();
    }

    /**
     * A device counts as rooted when the build tags contain test-keys or any listed path exists.
     * Errors on single paths are ignored.
     */
    private static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
            return true;
        for (String s : new String[]{"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk", "/system/app/Superuser", "/system/app/Superuser.apk", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su"}) {
            try {
                if (new File(s).exists())
                    return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * The target SDK tag is added only when package info is found; otherwise the same tags go out
     * without it.
     */
    public static TagsModel buildTags(ContextWrapper contextWrapper) {
        try {
            PackageInfo pInfo = contextWrapper.getPackageManager().getPackageInfo(contextWrapper.getPackageName(), 0);
            return new TagsModel.Builder()
                    .setAppID(contextWrapper.getPackageName())
                    .setAppTarget(pInfo.applicationInfo.targetSdkVersion)
                    .setBrand(Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("4.7.4")
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            return new TagsModel.Builder()
                    .setAppID(contextWrapper.getPackageName())
                    .setBrand(Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("4.7.4")
                    .build();
        }
    }

}
