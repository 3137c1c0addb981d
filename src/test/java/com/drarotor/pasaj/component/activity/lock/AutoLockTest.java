package com.drarotor.pasaj.component.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.token.UserCredential;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.options.setting.security.SecuritySettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureDefault;
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureUserBasedDefault;

import java.io.File;
import java.time.Duration;
import java.util.HexFormat;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemClock;

/** The app lock on the main screen: unlocked, the app asks for the passcode again after it was away longer than the auto lock period (a minute, which its picker keeps). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoLockTest {
    private static final String SARA = "09120000361";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void lockShowsAgainAfterTimeAway() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);
        // a passcode set in the app lock's settings (AppLockActivityTest sets one there), asked for on the return and entered
        UserCredential credential = SecureDefault.getInstance().getUserCredential();
        credential.setPasscodeHash(HexFormat.of().formatHex(Config.md5("1234".getBytes())));
        SecureDefault.getInstance().setUserCredential(credential).commit();
        // its settings (privacy and security, app lock, the passcode): the auto lock picker opens on the stored minute, Confirm keeps it
        RecyclerView security = Options.open(main, Options.PRIVACY_AND_SECURITY, 1, SecuritySettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> OnMain.row(security, 0).findViewById(R.id.switch_compat) != null, 20000); // loaded
        AppRun.tap(OnMain.shownRow(security, 1));
        AppLockActivity settings = (AppLockActivity) run.follow(main);
        for (int position : new int[]{0, 1, 2, 3})
            AppRun.tap(settings.<RecyclerView>findViewById(R.id.digits).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button));
        AppRun.tap(OnMain.shownRow(settings.findViewById(R.id.recycler), 3));
        DialogFragment picker = (DialogFragment) settings.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().findFragmentByTag("AutoLockPeriodPickerBSDialog");
        View periods = picker.requireDialog().findViewById(R.id.picker), overlay = picker.requireDialog().findViewById(R.id.picker_overlay);
        Rect list = new Rect(), marks = new Rect();
        periods.getGlobalVisibleRect(list);
        overlay.getGlobalVisibleRect(marks);
        assertTrue("the overlay lies over the list's middle entry: " + marks + " " + list, marks.contains(list.centerX(), list.centerY()) && overlay.getBackground() != null);
        AppRun.tap(picker.requireDialog().findViewById(R.id.button));
        assertEquals(60, SecureUserBasedDefault.getInstance().getAutoAppLockPeriod(0));
        settings.onBackPressed();
        AppLockActivity lock = (AppLockActivity) away(main, Duration.ofSeconds(5));
        RecyclerView digits = lock.findViewById(R.id.digits);
        for (int position : new int[]{0, 1, 2, 3}) // the keys 1, 2, 3 and 4
            AppRun.tap(digits.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button));
        assertTrue(lock.isFinishing());
        shadowOf(main).receiveResult(lock.getIntent(), shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());

        // away for less than the period the main screen comes back; away longer, the lock screen shows again
        assertSame(main, away(main, Duration.ofSeconds(30)));
        Activity back = away(main, Duration.ofSeconds(90));
        AppRun.screenshot(back, new File("target/auto-lock.png"));
        assertTrue(AppRun.visibleTexts(back).contains(back.getString(R.string.enter_your_passcode)));
    }

    /**
     * The app leaves the foreground for the time given and comes back to the main screen, as the system takes it: the
     * main screen stops, the process lifecycle tells the application, the clock moves on; the screen then shown.
     */
    @SuppressWarnings("unchecked")
    private Activity away(MainActivity main, Duration time) throws Exception {
        ActivityController<?> screen = ((List<ActivityController<?>>) AppRun.field(run, "controllers")).stream()
                .filter(c -> c.get() == main).findFirst().get();
        MainApplication app = (MainApplication) main.getApplication();
        screen.pause().stop();
        app.onStop(ProcessLifecycleOwner.get());
        ShadowSystemClock.advanceBy(time);
        screen.restart();
        app.onStart(ProcessLifecycleOwner.get());
        screen.resume();
        return run.follow(main);
    }
}
