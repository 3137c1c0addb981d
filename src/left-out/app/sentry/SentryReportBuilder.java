/*
 * Builds error and message reports from device, OS, app and stack-trace details, and also holds
 * many small interface implementations whose behaviour can depend on the type field. createMessage
 * and createCrashReport each fill an EventBuilder with a random event id, a local timestamp, the
 * level and SDK info. They then add device data from buildDeviceInfo and app data from
 * buildAppInfo, and wrap the result in a Report; the crash path also adds a single exception entry
 * whose frames come from buildStackTrace. The static builders share no state and need no call
 * order. Among the instance methods, accept and a branch on type: accept sends a binder call to
 * one of two remote services, and a returns a JCA engine object.
 */
package app.sentry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetParcel;
import appset.AppSetService;
import appset.RecordBuilder;

import attribute.AttributeStore;

import base.EventBuilder;
import base.ServiceClient;

import cache.FileNameGenerator;

import callback.ResultCallback;

import collection.MapFactory;

import com.google.android.exoplayer2.extractor.c_2;
import com.google.android.exoplayer2.extractor.m_2;
import com.google.android.exoplayer2.extractor.u_2;
import com.google.android.exoplayer2.extractor.x_2;
import com.google.android.exoplayer2.source.a1_2;
import com.google.android.exoplayer2.source.hls.playlist.j_2;
import com.google.android.exoplayer2.source.hls.playlist.p;
import com.google.android.exoplayer2.source.i_2;
import com.google.android.exoplayer2.upstream.s0_2;
import com.google.android.gms.appset.zza;
import com.google.android.gms.measurement.internal.k_2;
import com.google.crypto.tink.subtle.s_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.f;
import com.google.firebase.messaging.w_2;

import config.Config;

import device.AppDetails;
import device.DeviceBuilder;
import device.DeviceInfo;
import device.MemoryInfo;
import device.OsDetails;
import device.OsInfo;
import device.ThreadInfo;

import event.Event;
import event.EventStore;

import exception.ExceptionValue;
import exception.ExceptionWrapper;

import app.executor.MediaPeriodArray;

import extra.ExtraData;

import java.io.File;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import report.AppInfo;
import report.Report;

import sdk.SdkInfo;

import services.ReportLevel;

import sms.PlaybackCallback;
import sms.SmsParcel;
import sms.SmsRetrieverCallback;
import sms.SmsRetrieverService;

import stacktrace.StackFrame;
import stacktrace.StackFrameItem;
import stacktrace.StackTraceHolder;

import task.TaskCallback;

public final class SentryReportBuilder implements TaskCallback, f, c_2, m_2, i_2, com.google.android.exoplayer2.source.chunk.f, p, s_2,
        FileNameGenerator, MapFactory, AttributeStore, EventStore, ResultCallback {

    public static SentryReportBuilder instance;

    // Selects which behaviour the shared methods use.
    public final int type;

    /**
     * Stores only the selector. accept treats 20 as the app-set request and anything else as the
     * SMS retriever request. a treats 11, 12 and 13 as Cipher, KeyFactory and Mac, and anything
     * else as Signature. The static builders pass 22 for their SdkInfo instance.
     */
    public SentryReportBuilder(int type) {
        this.type = type;
    }

    /**
     * Builds a report with no exception section; the free text goes into the extra payload
     * instead. Each call gets a fresh UUID, and the timestamp is local time with a numeric offset
     * such as +0000, because of the Z pattern letter.
     */
    public static Report createMessage(Context context, String str, ReportLevel reportLevel) {
        Log.d("SentryReportBuilder", "createMessage");
        EventBuilder builder = new EventBuilder();
        builder.eventId = UUID.randomUUID().toString();
        builder.timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        builder.level = reportLevel.getValue();
        builder.sdk = new SdkInfo(new SentryReportBuilder(22));
        builder.device = buildDeviceInfo(context);
        MediaPeriodArray extraHolder = new MediaPeriodArray();
        extraHolder.payload = str;
        builder.extra = new ExtraData(extraHolder);
        builder.app = buildAppInfo(context);
        return new Report(builder);
    }

    /**
     * Unwraps only one level of cause. When a cause exists, the class name, message, stack frames
     * and extra payload all come from the cause, not the outer throwable. A deeper chain is not
     * followed. The message can be null, so the extra payload may be null too.
     */
    public static Report createCrashReport(Context context, Throwable th, ReportLevel reportLevel) {
        Log.d("SentryReportBuilder", "createCrashReport");
        EventBuilder builder = new EventBuilder();
        builder.eventId = UUID.randomUUID().toString();
        builder.timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        builder.level = reportLevel.getValue();
        builder.sdk = new SdkInfo(new SentryReportBuilder(22));
        ArrayList arrayList = new ArrayList();
        ExceptionValue exceptionValue;
        if (th.getCause() == null) {
            RecordBuilder recordBuilder = new RecordBuilder(22);
            recordBuilder.name = th.getClass().getCanonicalName();
            recordBuilder.text = th.getMessage();
            recordBuilder.detail = buildStackTrace(th);
            exceptionValue = new ExceptionValue(recordBuilder);
        } else {
            RecordBuilder recordBuilder = new RecordBuilder(22);
            recordBuilder.name = th.getCause().getClass().getCanonicalName();
            recordBuilder.text = th.getCause().getMessage();
            recordBuilder.detail = buildStackTrace(th);
            exceptionValue = new ExceptionValue(recordBuilder);
        }
        arrayList.add(exceptionValue);
        // The list holds exactly one entry, so a chained throwable still yields one exception
        // value.
        ir.tapsell.sdk.utils.c_2 exceptionList = new ir.tapsell.sdk.utils.c_2();
        exceptionList.a = arrayList;
        builder.exception = new ExceptionWrapper(exceptionList);
        builder.device = buildDeviceInfo(context);
        MediaPeriodArray extraHolder = new MediaPeriodArray();
        Throwable reported = th;
        if (th.getCause() != null) {
            reported = th.getCause();
        }
        extraHolder.payload = reported.getMessage();
        builder.extra = new ExtraData(extraHolder);
        builder.app = buildAppInfo(context);
        return new Report(builder);
    }

    /**
     * Collects device, memory, app, OS and thread sections. Most lookups fall back quietly instead
     * of failing the report: an orientation error gives an empty string, a failed emulator check
     * leaves simulator null, a failed memory query leaves the memory fields unset, and a missing
     * package leaves the version empty.
     */
    public static DeviceInfo buildDeviceInfo(Context context) {
        String orientationName;
        String versionName = "";
        w_2 infoBuilder = new w_2(14, false);
        DeviceBuilder deviceBuilder = new DeviceBuilder();
        String model = Build.MODEL;
        deviceBuilder.name = model;
        try {
            int orientation = context.getResources().getConfiguration().orientation;
            // Orientation 1 maps to portrait and 2 to landscape; any other value, such as an
            // undefined orientation, records null.
            if (orientation != 1) {
                if (orientation != 2) {
                    orientationName = null;
                } else {
                    orientationName = "landscape";
                }
            } else {
                orientationName = "portrait";
            }
        } catch (Exception unused) {
            orientationName = "";
        }
        deviceBuilder.orientation = orientationName;
        Boolean simulator = null;
        try {
            String fingerprint = Build.FINGERPRINT;
            String buildModel;
            boolean isSimulator;
            // Treats the device as an emulator if any of these build fingerprints, model strings,
            // manufacturer, product, or the brand-and-device pair matches a known emulator
            // pattern. Brand and device must both start with generic to count.
            if (!fingerprint.startsWith("generic") && !fingerprint.startsWith("unknown")
                    && !(buildModel = Build.MODEL).contains("google_sdk")
                    && !buildModel.contains("Emulator") && !buildModel.contains("Android SDK built for x86")
                    && !Build.MANUFACTURER.contains("Genymotion")
                    && (!Build.BRAND.startsWith("generic") || !Build.DEVICE.startsWith("generic"))
                    && !"google_sdk".equals(Build.PRODUCT)) {
                isSimulator = false;
            } else {
                isSimulator = true;
            }
            simulator = isSimulator;
        } catch (Exception unused) {
        }
        deviceBuilder.simulator = simulator;
        deviceBuilder.buildId = Build.ID;
        deviceBuilder.manufacturer = Build.MANUFACTURER;
        // Offline is recorded both when there is no active network and when the active one is not
        // connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        deviceBuilder.online = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        deviceBuilder.model = model;
        deviceBuilder.brand = Build.BRAND;
        boolean charging = true;
        // Registering a null receiver just returns the current sticky battery intent. Status
        // values 2 and 5 count as charging; a missing extra gives -1, which counts as not
        // charging.
        int status = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", -1);
        if (status != 2 && status != 5) {
            charging = false;
        }
        deviceBuilder.charging = charging;
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // Battery level is a percentage: level 45 with scale 100 gives 45.0. If both extras are
        // missing, -1 * 100 / -1 yields 100.0.
        deviceBuilder.batteryLevel = (float) (batteryIntent.getIntExtra("level", -1) * 100) / batteryIntent.getIntExtra("scale", -1);
        deviceBuilder.screenDensity = context.getResources().getDisplayMetrics().density;
        deviceBuilder.screenDpi = context.getResources().getDisplayMetrics().densityDpi;
        deviceBuilder.timezone = Time.getCurrentTimezone();
        // The memory section wraps the same device builder, so the device fields set above are
        // carried into it before the memory values are added.
        MemoryInfo memory = new MemoryInfo(deviceBuilder);
        ActivityManager.MemoryInfo memoryInfo = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo systemMemoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(systemMemoryInfo);
            memoryInfo = systemMemoryInfo;
        } catch (Exception unused) {
        }
        if (memoryInfo != null) {
            memory.setAvailableMemory(memoryInfo.availMem);
            memory.setTotalMemory(memoryInfo.totalMem);
            memory.setLowMemory(memoryInfo.lowMemory);
        }
        infoBuilder.b = memory;
        RecordBuilder appBuilder = new RecordBuilder(20);
        // Only the non-localized label is read, so an app whose label is a string resource gets an
        // empty name here.
        CharSequence label = context.getApplicationInfo().nonLocalizedLabel;
        appBuilder.text = label != null ? label.toString() : "";
        appBuilder.name = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 1).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        appBuilder.detail = versionName;
        infoBuilder.d_2 = new AppDetails(appBuilder);
        OsInfo osInfo = new OsInfo();
        osInfo.display = Build.DISPLAY;
        osInfo.name = "Android";
        osInfo.version = Build.VERSION.RELEASE;
        String tags = Build.TAGS;
        boolean rooted = true;
        // Rooted when built with test keys or when any known su binary or app exists.
        checkRoot: {
            if (tags == null || !tags.contains("test-keys")) {
                String[] paths = {"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin",
                        "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk", "/system/app/Superuser",
                        "/system/app/Superuser.apk", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su",
                        "/system/xbin/daemonsu", "/system/xbin/su"};
                for (int i = 0; i < 15; i++) {
                    String path = paths[i];
                    try {
                        if (new File(path).exists()) {
                            break checkRoot;
                        }
                    } catch (Exception unused) {
                    }
                }
                rooted = false;
            }
        }
        osInfo.rooted = rooted;
        osInfo.kernelVersion = System.getProperty("os.version");
        infoBuilder.c = new OsDetails(osInfo);
        infoBuilder.e = new ThreadInfo(new ir.tapsell.sdk.utils.b_2(21));
        return new DeviceInfo(infoBuilder);
    }

    public static StackTraceHolder buildStackTrace(Throwable th) {
        // Frames come from the direct cause when there is one, which matches the name and message
        // chosen in createCrashReport. Each element keeps its file, method, line number, class and
        // native flag, in the original top-first order.
        StackTraceElement[] stackTrace = (th.getCause() != null ? th.getCause() : th).getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            StackFrame stackFrame = new StackFrame();
            stackFrame.fileName = stackTraceElement.getFileName();
            stackFrame.methodName = stackTraceElement.getMethodName();
            stackFrame.lineNumber = stackTraceElement.getLineNumber();
            stackFrame.className = stackTraceElement.getClassName();
            stackFrame.nativeMethod = stackTraceElement.isNativeMethod();
            arrayList.add(new StackFrameItem(stackFrame));
        }
        com.airbnb.lottie.model.content.a_2 frameList = new com.airbnb.lottie.model.content.a_2();
        frameList.a = arrayList;
        return new StackTraceHolder(frameList);
    }

    /**
     * Both branches set the package name, brand, platform and a fixed SDK version string. If the
     * package lookup throws, the target SDK field is simply left unset rather than failing the
     * report.
     */
    public static AppInfo buildAppInfo(Context context) {
        try {
            com.google.android.exoplayer2.extractor.ogg.l_2 appBuilder = new com.google.android.exoplayer2.extractor.ogg.l_2();
            appBuilder.c = context.getPackageName();
            appBuilder.a = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            appBuilder.b = Build.BRAND;
            appBuilder.e = "android";
            appBuilder.d = "2.1.7";
            return new AppInfo(appBuilder);
        } catch (PackageManager.NameNotFoundException unused) {
            com.google.android.exoplayer2.extractor.ogg.l_2 fallbackBuilder = new com.google.android.exoplayer2.extractor.ogg.l_2();
            fallbackBuilder.c = context.getPackageName();
            fallbackBuilder.b = Build.BRAND;
            fallbackBuilder.e = "android";
            fallbackBuilder.d = "2.1.7";
            return new AppInfo(fallbackBuilder);
        }
    }

    @Override
    public final k_2 getLongClickHandler(String str) {
        return null;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            switch (type) {
                case 20: {
                    ServiceClient client = (AppSetClient) obj;
                    com.google.android.gms.tasks.i_2 taskSource = (com.google.android.gms.tasks.i_2) obj2;
                    AppSetService service = (AppSetService) client.getService();
                    zza request = new zza(null, null);
                    AppSetCallback callback = new AppSetCallback(taskSource);
                    Parcel data = Parcel.obtain();
                    // Writes the interface token, then the marker 1 that AIDL uses for a present
                    // parcelable, then the request and the callback binder. The remote side reads
                    // them in this order.
                    data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    int flag = AppSetParcel.flag;
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    data.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        // readException rethrows any exception the remote service wrote into the
                        // reply. The finally block recycles both parcels whether or not the
                        // transaction or that check throws.
                        service.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                default: {
                    ServiceClient client = (PlaybackCallback) obj;
                    com.google.android.gms.tasks.i_2 taskSource = (com.google.android.gms.tasks.i_2) obj2;
                    SmsRetrieverService service = (SmsRetrieverService) client.getService();
                    SmsRetrieverCallback callback = new SmsRetrieverCallback(taskSource);
                    Parcel data = Parcel.obtain();
                    // This request carries no parcelable, only the token and the callback binder,
                    // so no presence marker is written.
                    data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
                    int flag = SmsParcel.flag;
                    data.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        service.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onEvent(Event event) {
    }

    @Override
    public final long c(long j10) {
        return j10;
    }

    @Override
    public final long d() {
        // Always throws, because this instance holds no element to report.
        throw new NoSuchElementException();
    }

    @Override
    public final MediaPeriodArray e(a1_2... periods) {
        return new MediaPeriodArray(periods);
    }

    @Override
    public final long f() {
        throw new NoSuchElementException();
    }

    @Override
    public final s0_2 g() {
        // Builds a playlist holder from the shared static value and no media playlist.
        return new com.google.android.exoplayer2.source.hls.playlist.o_2(com.google.android.exoplayer2.source.hls.playlist.m_2.n,
                null);
    }

    @Override
    public final Event getTrack(int index) {
        return null;
    }

    @Override
    public final void putAttribute(String str, k_2 value) {
    }

    @Override
    public final List getList() {
        return null;
    }

    @Override
    public final void k(u_2 seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final s0_2 l(com.google.android.exoplayer2.source.hls.playlist.m_2 masterPlaylist, j_2 mediaPlaylist) {
        // Pairs the given master and media playlists in a new holder; both are passed through as
        // given.
        return new com.google.android.exoplayer2.source.hls.playlist.o_2(masterPlaylist, mediaPlaylist);
    }

    @Override
    public final void update(int index, long start, long end) {
    }

    @Override
    public final void n() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final x_2 p(int id, int trackType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove(int index) {
    }

    // Replaces the factory of every named component with a wrapping one.
    public final List u(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (com.google.firebase.components.a_2 component : (List<com.google.firebase.components.a_2>) componentRegistrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                androidx.navigation.ui.d factory = new androidx.navigation.ui.d(2, name, component);
                component = new com.google.firebase.components.a_2(name, component.b, component.c, component.d, component.e, factory, component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    /**
     * The config argument is ignored; only the type is stored.
     */
    public SentryReportBuilder(Config config, int type) {
        this.type = type;
    }

    @Override
    public final String hashName(String str) {
        String extension;
        int lastIndexOf = str.lastIndexOf(46);
        int lastSlash = str.lastIndexOf(47);
        if (lastIndexOf == -1 || lastIndexOf <= lastSlash || lastIndexOf + 6 <= str.length()) {
            extension = "";
        } else {
            extension = str.substring(lastIndexOf + 1, str.length());
        }
        try {
            // getBytes uses the platform default charset, so the hash depends on that encoding for
            // non-ASCII names.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte value : digest) {
                sb.append(String.format("%02x", Byte.valueOf(value)));
            }
            String hash = sb.toString();
            // A trailing dot yields an empty extension and so the bare hash. Otherwise the hash, a
            // dot and the extension are passed to the helper to form the name.
            if (TextUtils.isEmpty(extension)) {
                return hash;
            }
            return androidx.compose.ui.graphics.colorspace.a_2.j(hash, ".", extension);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is expected on every Java platform, so a missing algorithm is surfaced as an
            // unchecked error.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final HashMap newMap() {
        return new HashMap();
    }

    @Override
    public Object a(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (this.type) {
            case 11:
                if (provider == null) {
                    return Cipher.getInstance(str);
                }
                return Cipher.getInstance(str, provider);
            case 12:
                if (provider == null) {
                    return KeyFactory.getInstance(str);
                }
                return KeyFactory.getInstance(str, provider);
            case 13:
                if (provider == null) {
                    return Mac.getInstance(str);
                }
                return Mac.getInstance(str, provider);
            default:
                if (provider == null) {
                    return Signature.getInstance(str);
                }
                return Signature.getInstance(str, provider);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable escapes as is. The
        // declared return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
