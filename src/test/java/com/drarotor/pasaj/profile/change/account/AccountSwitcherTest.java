package com.drarotor.pasaj.profile.change.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;

/**
 * The account switcher, opened from the title of the profile tab: logging in to another account from its button signs
 * the current one out on the stand-in and lands on a main screen of the new one; the switcher then lists both
 * accounts, and choosing the first switches the session back to it on a new main screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSwitcherTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void addingAnAccount_andChoosingTheFirstAgain_switchesTheSession() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String nasrin = standIn.register("09120000085", "nasrin");
        standIn.register("09120000086", "kaveh");
        MainActivity main = OnMain.logIn(run, "09120000085");

        RecyclerView list = switcher(main);
        TextView add = OnMain.shownRow(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.button);
        assertEquals("Log in to another account", add.getText().toString()); // the word for what it does
        AppRun.tap(add); // log in to another account
        main = (MainActivity) logIn(run.follow(main), "09120000086");
        assertEquals("kaveh", SharedPreference.Default.getInstance().getUsername());

        list = switcher(main);
        List<String> shown = OnMain.texts(list);
        assertTrue(shown.toString(), shown.contains("nasrin") && shown.contains("kaveh"));
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = OnMain.shownRow(list, i);
            if ("nasrin".contentEquals(((TextView) row.findViewById(R.id.title)).getText())) AppRun.tap(row);
        }
        MainActivity before = main;
        AppRun.await(() -> shadowOf(before).peekNextStartedActivity() != null, 20000);
        main = (MainActivity) run.follow(before);

        assertEquals(nasrin, SharedPreference.Default.getInstance().getUserId(null));
        assertEquals("nasrin", standIn.asApp("GET", "/api/profile/digest").getString("u"));
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        MainActivity now = main;
        AppRun.await(() -> AppRun.visibleTexts(now).contains("nasrin"), 20000);
        AppRun.screenshot(main, new File("target/account-switched.png"));
    }

    /** Taps the title of the profile tab; the switcher's list. */
    private static RecyclerView switcher(MainActivity main) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        AppRun.tap(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.toolbar_title));
        return OnMain.shown(main, AccountSwitcherBSDialog.class).requireDialog().findViewById(R.id.recycler);
    }

    /** On the intro the switcher opened, goes to the login screen and logs in; the main screen it lands on. */
    private Activity logIn(Activity intro, String phone) {
        AppRun.tap(intro.findViewById(R.id.login_button));
        ((EditText) intro.findViewById(R.id.mobile_number_edit)).setText(phone);
        ((EditText) intro.findViewById(R.id.password_edit)).setText("pw-" + phone);
        AppRun.tap(intro.findViewById(R.id.login_button));
        AppRun.await(() -> shadowOf(intro).peekNextStartedActivity() != null, 20000);
        return run.follow(intro);
    }
}
