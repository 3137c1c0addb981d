package com.drarotor.pasaj.component.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The start command: runs the app from its launcher against the backend stand-in and shows where
 * it lands (the screen's class, its visible texts, target/start.png). Signed out it lands on the
 * intro; with -Dstart.signedIn=true it first logs in through the intro and lands on the main tabs.
 * Without -Dstart.behindCheck=true it stops at the app's signature check and says so.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start(Boolean.getBoolean("start.behindCheck"));
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void start_landsOnItsScreen() throws Exception {
        boolean signedIn = Boolean.getBoolean("start.signedIn");
        if (signedIn) SignIn.logInThroughIntro(run, SignIn.registerAccount(run.backend, "09120000001", "secret123", "sara"), "secret123");
        Activity landing;
        try {
            landing = run.launch();
        } catch (RuntimeException | LinkageError e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            System.out.println("Start stopped by the app's signature check (AppInitializer, Native.ensure): " + cause);
            throw e;
        }

        System.out.println("Start landed on " + landing.getClass().getName() + " (" + screenOf(landing) + ")");
        System.out.println("Visible texts: " + AppRun.visibleTexts(landing));
        AppRun.screenshot(landing, new File("target/start.png"));
        assertEquals(signedIn ? MainActivity.class : IntroActivity.class, landing.getClass());
        assertEquals(Lifecycle.State.RESUMED, ((FragmentActivity) landing).getLifecycle().getCurrentState());
        assertTrue(landing.getWindow().getDecorView().isLaidOut());
    }

    private static String screenOf(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return "";
        StringBuilder names = new StringBuilder();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f.isVisible()) names.append(names.length() == 0 ? "" : ", ").append(f.getClass().getSimpleName());
        return names.toString();
    }
}
