package com.drarotor.pasaj.component.activity.main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.component.app.MainApplication;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * A host for the main screen's screens that injects them as MainActivity does: through the main
 * screen's own subcomponent of the app's Dagger component (MainActivity itself can't be brought up
 * here whole: its first tab's timeline fails in this host).
 */
public class MainInjectedHost extends AppCompatActivity implements HasAndroidInjector {
    private final MainActivity main = new MainActivity();
    private AndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        if (injector == null) {
            MainApplication.getInstance().androidInjector().inject(main);
            injector = main.androidInjector();
        }
        return injector;
    }

    /** Puts a screen on top, as MainActivity.pushFragment does. */
    public void push(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
}
