/*
 * Round-trips every preference of the SharedPreference stores by reflection. For each store
 * instance the test finds the public one-argument setters that return a SharedPreference and
 * writes a sample value through each. It commits, then reads the value back through a getter found
 * by name and type. A getter that takes a default receives a different value, so returning that
 * default can never pass as a correct read.
 */
package com.drarotor.pasaj.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {
    private Context context;

    @Before
    public void setUp() {
        // Must run before any getInstance, since the secure stores reach the AndroidKeyStore
        // provider when they are built.
        FakeAndroidKeyStore.install();
        context = ApplicationProvider.getApplicationContext();
    }

    /** The stores are process-wide singletons: dropped here, so the sample values stay out of later tests. */
    @After
    public void forgetStores() throws Exception {
        // Walks every nested class of SharedPreference and nulls each static field named instance,
        // whatever its type.
        for (Class<?> store : SharedPreference.class.getDeclaredClasses())
            for (Field instance : store.getDeclaredFields())
                if (Modifier.isStatic(instance.getModifiers()) && instance.getName().equals("instance")) {
                    instance.setAccessible(true);
                    instance.set(null, null);
                }
    }

    /**
     * Walks every store: each value a setter stages is committed and read back by the getter of the
     * same preference (getX, isX, hasX, areX, shouldX), which catches a value written under one key
     * and read under another.
     */
    @Test
    public void eachSetterIsReadBackByItsGetter() throws Exception {
        // Each store is built from the application context; LudoSettings is reached through its
        // Kotlin Companion.
        List<SharedPreference> stores = Arrays.asList(
                SharedPreference.Default.getInstance(context),
                SharedPreference.UserBasedDefault.getInstance(context),
                SharedPreference.SecureDefault.getInstance(context),
                SharedPreference.SecureUserBasedDefault.getInstance(context),
                SharedPreference.Cache.getInstance(context),
                SharedPreference.ChatInterfaceSettings.getInstance(context),
                SharedPreference.Miscellaneous.getInstance(context),
                SharedPreference.NotificationSettings.getInstance(context),
                SharedPreference.UserInterfaceSettings.getInstance(context),
                SharedPreference.AutoDownloadSettings.getInstance(context),
                SharedPreference.BattleshipSettings.getInstance(context),
                SharedPreference.BingoSettings.getInstance(context),
                SharedPreference.LudoSettings.Companion.getInstance(context),
                SharedPreference.TriviaSettings.getInstance(context),
                SharedPreference.SnakesSettings.getInstance(context),
                SharedPreference.WordGameSettings.getInstance(context),
                SharedPreference.WrongWaySettings.getInstance(context));
        List<String> checked = new ArrayList<>();
        List<String> wrong = new ArrayList<>();
        for (SharedPreference store : stores) {
            // getMethods lists public methods, inherited ones included, so setters declared on a
            // common superclass are walked for each store.
            for (Method setter : store.getClass().getMethods()) {
                String name = setter.getName();
                // Keeps only instance setX methods with an upper-case X, one parameter and a
                // SharedPreference return; a bare "set" or a name such as "settle" is skipped.
                if (!name.startsWith("set") || name.length() < 4 || !Character.isUpperCase(name.charAt(3))
                        || setter.getParameterCount() != 1 || Modifier.isStatic(setter.getModifiers())
                        || !SharedPreference.class.isAssignableFrom(setter.getReturnType())) continue;
                Class<?> type = setter.getParameterTypes()[0];
                Object value = sample(type);
                // Parameter types without a sample, anything but int, long, boolean, float or
                // String, are skipped.
                if (value == null) continue;
                Method getter = getter(store.getClass(), name.substring(3), type);
                // A setter with no matching getter is skipped rather than failed, and is not
                // counted in checked.
                if (getter == null) continue;
                ((SharedPreference) setter.invoke(store, value)).commit();
                Object read = getter.getParameterCount() == 0 ? getter.invoke(store) : getter.invoke(store, other(type));
                String pref = store.getClass().getSimpleName() + "." + name;
                checked.add(pref);
                // equals works on the boxed values: a sample of 7 read back as Integer 7 passes,
                // and 1.5f has to come back exactly.
                if (!value.equals(read)) wrong.add(pref + ": wrote " + value + ", read " + read);
            }
        }
        // Comparing against an empty list prints every wrong pair in the failure message.
        assertEquals(new ArrayList<String>(), wrong);
        // More than 120 round-trips must have run, so a filter that quietly skipped most setters
        // fails here.
        assertTrue("walked " + checked, checked.size() > 120);
    }

    /**
     * Tries getX, isX, areX, shouldX and the lower-cased x, in that order, and the return type
     * must match after boxing. For each name, a method with one parameter of the setter's type is
     * preferred over one with none. For setFoo(int), getFoo(int) returning int or Integer wins
     * over getFoo().
     */
    private static Method getter(Class<?> store, String property, Class<?> type) {
        String lower = Character.toLowerCase(property.charAt(0)) + property.substring(1);
        String[] names = { "get" + property, "is" + property, "are" + property, "should" + property, lower };
        for (String candidate : names) {
            for (Method m : store.getMethods()) {
                if (!m.getName().equals(candidate) || Modifier.isStatic(m.getModifiers())) continue;
                // Boxing both sides lets an int setter pair with a getter that returns Integer,
                // and the reverse.
                if (box(m.getReturnType()) != box(type)) continue;
                if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == type) return m;
            }
            for (Method m : store.getMethods())
                if (m.getName().equals(candidate) && m.getParameterCount() == 0 && box(m.getReturnType()) == box(type)) return m;
        }
        return null;
    }

    // Values unlike any default; the long keeps 001 in its last three digits, where the banner
    // setters count the hidings.
    private static Object sample(Class<?> type) {
        // Each value differs from the one other() gives for the same type, so a sample and a
        // default never match.
        if (type == int.class) return 7;
        if (type == long.class) return 1_700_000_000_001L;
        if (type == boolean.class) return true;
        if (type == float.class) return 1.5f;
        if (type == String.class) return "fa";
        return null;
    }

    /**
     * Defaults for one-argument getters. Any type other than the four primitives gets "en", and
     * String is the only other type sample lets through.
     */
    private static Object other(Class<?> type) {
        if (type == int.class) return 3;
        if (type == long.class) return 5L;
        if (type == boolean.class) return false;
        if (type == float.class) return 2f;
        return "en";
    }

    /**
     * Maps the four primitives that sample handles to their wrappers; other classes, String
     * included, come back unchanged.
     */
    private static Class<?> box(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        return c;
    }
}
