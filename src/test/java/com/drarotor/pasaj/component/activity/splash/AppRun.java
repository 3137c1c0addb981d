package com.drarotor.pasaj.component.activity.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkManagerInitializer;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.network.OkHttpClientSingleton;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.util.ThemeManager;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;

import server.Backend;

/**
 * Runs the app in its host as a device would: its preferences point it at the backend stand-in
 * (localhost mode, "LocalhostAddress") before the application is created from the manifest, the
 * launcher activity is started from the launcher intent, and each activity an activity starts is
 * brought up in turn. Tests that use it run with the application loaded lazily.
 * A run begun behind the signature check lets the check fail as it does here (its native library is
 * absent), runs the startup provider's other initializers as a device does, and opens the database with
 * a key of the test's own once a user is signed in (TestDatabase).
 */
public final class AppRun {
    private static final String PACKAGE = "com.drarotor.pasaj";
    public final Backend backend;
    private final boolean behindCheck;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private AppRun(Backend backend, boolean behindCheck) {
        this.backend = backend;
        this.behindCheck = behindCheck;
    }

    public static AppRun start() throws IOException {
        return start(false);
    }

    /**
     * Starts the stand-in and writes the app's settings for it; the application is created by the
     * first activity launched.
     */
    public static AppRun start(boolean behindCheck) throws IOException {
        FakeAndroidKeyStore.install();
        endEarlierSocketLoops();
        forgetEarlierActivities();
        // what earlier tests in this process left in the database's and the preferences' singletons (none before the first application)
        if (behindCheck && MainApplication.getInstance() != null) TestDatabase.tearDown();
        Backend backend = Backend.start(0);
        File prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir")
                .resolve("shared_prefs").toFile();
        prefs.mkdirs();
        String xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <boolean name=\"IsOnLocalhost\" value=\"true\" />\n"
                + "    <string name=\"LocalhostAddress\">" + backend.url() + "</string>\n</map>\n";
        Files.write(new File(prefs, PACKAGE + "_preferences.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
        TestDatabase.opensOnDemand = behindCheck;
        // The shared OkHttp client outlives the application too: one an earlier test built off localhost mode
        // would not trust the stand-in's certificate (the app's socket then never connects).
        try {
            Field okHttp = OkHttpClientSingleton.class.getDeclaredField("sInstance");
            okHttp.setAccessible(true);
            okHttp.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return new AppRun(backend, behindCheck);
    }

    /** Launches the manifest's launcher activity and follows the activities it starts. */
    public Activity launch() {
        // As a device does before the first activity: the manifest's androidx.startup provider runs the app's
        // initializer, the signature check (component/startup/AppInitializer -> Native.ensure).
        try {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, PACKAGE + ".androidx-startup");
        } catch (RuntimeException e) {
            if (!behindCheck) throw e;
            androidx.startup.AppInitializer startup = androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication());
            startup.initializeComponent(ProcessLifecycleInitializer.class);
            startup.initializeComponent(WorkManagerInitializer.class);
        }
        // The endpoints' base address is static: an earlier run in this process left its stand-in's there.
        Endpoints.resetBaseUrls();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        return follow(bring(launcher));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Activity bring(Intent intent) {
        if (behindCheck) TestDatabase.openWhenSignedIn();
        try {
            Class<? extends Activity> type = (Class) Class.forName(intent.getComponent().getClassName());
            ActivityController<?> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings up each activity the given one starts, and returns the one that stays. */
    public Activity follow(Activity activity) {
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            activity = bring(next);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** A screen's or model's field the test reads (declared by its class or a superclass). */
    public static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper's due work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view as a finger does: a touch down and up at its centre, sent through its window, where the view on
     * top at that point takes it. A view that is not shown, has no size or lies outside its window can't be tapped.
     * While the app's progress covers the screen (it takes every touch), the finger waits for it to go.
     */
    public static void tap(View view) {
        tap(view, 1);
    }

    /** Taps the view as {@link #tap(View)} does, the given number of times in quick succession: nothing the app
     *  posts meanwhile runs between the taps. */
    public static void tap(View view, int times) {
        idle();
        View progress = view.getRootView().findViewById(R.id.main_progress_layout);
        if (progress != null) await(() -> !progress.isShown(), 20000);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
            throw new AssertionError(name + " is not shown or has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())
            throw new AssertionError(name + "'s centre (" + x + ", " + y + ") lies outside its window (" + root.getWidth() + "x" + root.getHeight() + ")");
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            root.dispatchTouchEvent(down);
            down.recycle();
            View taker = touchTaker(root);
            if (!related(taker, view))
                throw new AssertionError(name + " is covered: the touch at its centre went to " + taker);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            root.dispatchTouchEvent(up);
            up.recycle();
        }
        idle();
    }

    /** The view that took the touch down in progress: each group's first touch target, followed down from the root. */
    private static View touchTaker(View root) {
        View view = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (view instanceof ViewGroup) {
                Object target = first.get(view);
                if (target == null) break;
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return view;
    }

    /** Whether one view holds the other (or is it). */
    private static boolean related(View a, View b) {
        return holds(a, b) || holds(b, a);
    }

    private static boolean holds(View outer, View inner) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v == outer) return true;
        return false;
    }

    /** The texts shown on the activity's screen, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The view as it draws itself, in a bitmap of its size. */
    public static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        Bitmap bitmap = drawn(activity.getWindow().getDecorView());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Each earlier test had an application of its own, whose messaging socket runs its connection loop while the app is in
     * the foreground; only a run of this class lets its app leave the foreground. As on a device, those apps leave it
     * (the flag is static in each sandbox's MainApplication), so their loops end before this run's app comes up: they
     * read this run's preferences through their own applications, and a leftover loop signed the user out or sent the
     * login to an earlier stand-in.
     */
    private static void endEarlierSocketLoops() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
            for (StackTraceElement frame : thread.getValue())
                if (frame.getMethodName().equals("keepConnectedLoop"))
                    try {
                        Field foreground = Class.forName(MainApplication.class.getName(), false, thread.getKey().getContextClassLoader())
                                .getDeclaredField("sIsAppInForeground");
                        foreground.setAccessible(true);
                        foreground.set(null, false);
                    } catch (ReflectiveOperationException ignored) {
                    }
        long end = System.currentTimeMillis() + 5000; // a loop sleeps at most 4 s
        while (System.currentTimeMillis() < end && socketLoopRunning())
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
    }

    /**
     * AppCompat keeps the activities it recreates on a night mode change in a static set that outlives the test: an
     * earlier test's activity that was never destroyed (one built by the test itself) stayed there, was recreated by
     * this run's switch to the dark theme, and its destroy unregistered a receiver that went with its test.
     */
    private static void forgetEarlierActivities() {
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the app's messaging socket still runs its connection loop (WebSocketChatClient.keepConnectedLoop) on some thread. */
    private static boolean socketLoopRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getMethodName().equals("keepConnectedLoop")) return true;
        return false;
    }

    /** Whether the app's notification centre still has a refresh due (NotificationCenter's *NotifyMillis, Long.MAX_VALUE when none). */
    private static boolean notificationRefreshDue() {
        for (String due : new String[]{"personalNotifyMillis", "messagingNotifyMillis", "joinRequestsNotifyMillis", "callsNotifyMillis", "personalizedOfferNotifyMillis"})
            try {
                Field field = NotificationCenter.class.getDeclaredField(due);
                field.setAccessible(true);
                if ((long) field.get(null) != Long.MAX_VALUE) return true;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        return false;
    }

    public void stop() {
        TestDatabase.opensOnDemand = false;
        for (ActivityController<?> c : controllers)
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        // As on a device the app then leaves the foreground (MainApplication.onStop, which the process lifecycle calls,
        // lets the messaging socket go; the lifecycle itself is the JVM's and stays started for the next test's
        // application), and the socket's connection loop, which wakes each second, ends before the next test (a run
        // begun behind the check connects it): its threads outlive the test and would read the next test's preferences
        // through this one's application.
        if (behindCheck) {
            // the theme this app read and set: the next test's app reads its own settings, and starts from the light mode
            ThemeManager.clearCachedSelection();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            ((MainApplication) RuntimeEnvironment.getApplication()).onStop(ProcessLifecycleOwner.get());
            // The main looper runs meanwhile: the socket's presenters wait for what they post to it (runBlockingOnUiThread),
            // and Robolectric drops what is left there at the test's end; such a waiter would wait for good, and take the
            // wake-up of the next test's waiter on the same presenter (the presenters the socket holds are static).
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                try {
                    idle();
                } catch (RuntimeException leftByADestroyedScreen) {
                    // what the destroyed screens left there (a recreate, a delayed view update) no longer has a screen
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // The notification centre outlives the application too: a refresh it has due (2 s after a message or a join
        // request) would rebuild the preferences' singletons from this test's signed-in app after the tear-down below.
        if (behindCheck) {
            long end = System.currentTimeMillis() + 4000;
            boolean due = notificationRefreshDue();
            try {
                while (System.currentTimeMillis() < end && notificationRefreshDue()) Thread.sleep(50);
                if (due) Thread.sleep(500); // the refresh itself
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // the database, and the preferences' singletons that outlive the test's application (the next run would start signed in)
        if (behindCheck) TestDatabase.tearDown();
        backend.stop();
    }
}
