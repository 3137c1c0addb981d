package com.drarotor.pasaj.data;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import org.robolectric.Shadows;

/**
 * Begins behind the signature check: opens the signed-in user's PatoghDB as DB.getInstance does once it
 * has its key from the check's native library, with a key of the test's own, and makes it DB's instance
 * (DB loads no native library in the host: robolectric.properties instruments it). Also signs a user in
 * the way the app records it (the Default preferences that PatoghDB reads for the database name and the
 * own user row) and drops the process-wide singletons between tests, since Robolectric gives each test a
 * new application but keeps static fields.
 */
public final class TestDatabase {
    public static final String USER_ID = "u1";
    public static final int USER_SID = 42;

    /** Set in a run begun behind the check: DB.getInstance opens the database when asked (ShadowDB). */
    public static volatile boolean opensOnDemand;

    /** The test's own key; the stand-in of SQLCipher keeps the file plain. */
    private static final byte[] KEY = "test-key".getBytes();

    /** Opens the signed-in user's database, named, seeded and registered as DB.getInstance does. */
    public static PatoghDB open() {
        PatoghDB db = Room.databaseBuilder(MainApplication.getAppContext(), PatoghDB.class, PatoghDB.getDatabaseName())
                .openHelperFactory(new SupportOpenHelperFactory(KEY, null, true))
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase database) {
                        DB.seedDatabase(database);
                    }
                })
                .fallbackToDestructiveMigration()
                .build();
        try {
            instance().set(null, db);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        MainApplication.getInstance().registerComponentCallbacks(db);
        return db;
    }

    /** Opens the database once a user is signed in and none is open (DB.getInstance would ask the check for its key). */
    public static void openWhenSignedIn() {
        synchronized (DB.class) {
            try {
                if (instance().get(null) == null && PatoghDB.areDatabaseOperationsAllowed()) open();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Field instance() {
        try {
            Field field = DB.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    public static void signIn() {
        FakeAndroidKeyStore.install();
        // A test of the database shows no screen: the app is in the background (the JVM's process lifecycle stays
        // started from an earlier test), else its messaging socket would refresh this session's token, which it has
        // none of, and the app would sign the user out (AuthHelper.check with no token expiry).
        if (MainApplication.isAppInForeground()) MainApplication.getInstance().onStop(ProcessLifecycleOwner.get());
        resetSingletons();
        MainApplication.isOnTestingEnvironment = true;
        MainApplication.setUserSId(USER_SID);
        SharedPreference.Default.getInstance()
                .setUserId(USER_ID)
                .setUserSId(USER_SID)
                .setUserFullName("Own Name")
                .setUserPictureVersion(3)
                .setLoggedIn(true)
                .commit();
    }

    public static void tearDown() {
        DB.clearInstance(true);
        resetSingletons();
        MainApplication.isOnTestingEnvironment = false; // signIn's, not for the app runs after it
    }

    /**
     * Waits for a presenter answer; answers the DAOs post to the UI thread (the test's own
     * thread) run while waiting.
     */
    public static boolean await(CountDownLatch answered) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!answered.await(10, TimeUnit.MILLISECONDS)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
    }

    /** Runs the work on the database thread, as the DAOs' worker-thread methods are called. */
    public static <V> V onDbThread(FragmentExecutorHelper.WorkerThreadCallable<V> work) {
        return DB.getInstance().callOnNonUiThread(work);
    }

    /**
     * A presenter of the given contract that records each call (method name, then arguments) and
     * counts down when one arrives; DAOs answer their presenters from the database thread.
     */
    public static <T> T recorder(Class<T> contract, List<Object[]> calls, CountDownLatch answered) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[] { contract }, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(calls, args);
            Object[] call = new Object[(args == null ? 0 : args.length) + 1];
            call[0] = method.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            answered.countDown();
            return null;
        }));
    }

    public static void resetSingletons() {
        for (Class<?> store : SharedPreference.class.getDeclaredClasses()) {
            try {
                Field instance = store.getDeclaredField("instance");
                if (!Modifier.isStatic(instance.getModifiers())) continue;
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    private TestDatabase() { }
}
