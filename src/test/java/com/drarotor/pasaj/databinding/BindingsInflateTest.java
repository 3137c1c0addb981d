/*
 * Checks that every generated view binding class inflates and binds its views. It lists the class
 * files of the binding package on the test classpath and loads each one named …Binding that
 * implements ViewBinding. Each is inflated through its static inflate method into a fresh
 * FrameLayout, and every public instance field and the root are then checked for null. Problems
 * are gathered into one list rather than thrown, so a single assertion reports every broken
 * binding at once. A final count guards against a scan that found almost nothing.
 */
package com.drarotor.pasaj.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** Every binding class of the package inflates its layout and finds each of its views there. */
    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // The coins balance views read the secured preferences, whose master key lives in the key store.
        FakeAndroidKeyStore.install();
        // Inflated in an activity, as the app inflates them: a FragmentContainerView that names its
        // fragment (the app lock's NavHostFragment) only inflates within a FragmentActivity.
        Context context = new ContextThemeWrapper(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), R.style.AppTheme);
        // Taken from the themed context, so theme attributes in the layouts resolve against
        // AppTheme.
        LayoutInflater inflater = LayoutInflater.from(context);
        // The set drops names that appear under more than one classpath root, and its sorting
        // keeps the failure report in a stable order.
        TreeSet<String> names = new TreeSet<>();
        // getResources returns one URL for each classpath entry that holds this package path; each
        // is read as a directory listing.
        for (URL url : Collections.list(getClass().getClassLoader().getResources("com/drarotor/pasaj/databinding"))) {
            names.addAll(Arrays.asList(new File(url.toURI()).list()));
        }
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : names) {
            // This skips other classes in the package and nested classes, whose names such as
            // "XBinding$1.class" do not end with "Binding.class".
            if (!name.endsWith("Binding.class")) continue;
            Class<?> c = Class.forName("com.drarotor.pasaj.databinding." + name.replace(".class", ""));
            // This skips classes whose names end in Binding but that are not view bindings.
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            try {
                // A new parent for each binding keeps views from earlier inflations from piling
                // up.
                ViewGroup parent = new FrameLayout(context);
                Object binding;
                try {
                    // This is the usual three-argument form, with attachToParent false. Bindings
                    // for layouts whose root is a merge tag only have the two-argument inflate,
                    // which attaches to the parent, and the catch below falls back to it.
                    Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                View root = ((ViewBinding) binding).getRoot();
                // getFields returns only public fields, the binding's view references; static ones
                // are skipped. A null field is recorded and the scan goes on.
                for (Field f : c.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                        failures.add(c.getSimpleName() + ": " + f.getName() + " is null");
                    }
                }
                if (root == null) failures.add(c.getSimpleName() + ": no root");
                // This counts every binding that inflated without throwing, even if it recorded
                // null fields.
                bound++;
            } catch (Throwable t) {
                // Reflection wraps errors in InvocationTargetException and inflation often wraps
                // them again. Walking to the innermost cause reports the real error, such as a
                // missing class or attribute.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(c.getSimpleName() + ": " + cause);
            }
        }
        // The message lists one failure per line; the test passes only when the list is empty.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Without this lower bound, a lookup that found no class files would leave the loop empty
        // and the test would pass without checking anything.
        assertTrue("bindings inflated: " + bound, bound > 300);
    }
}
