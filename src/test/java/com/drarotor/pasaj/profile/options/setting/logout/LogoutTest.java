/*
 * Drives a logout end to end under Robolectric. It starts the app against a local backend,
 * registers the SARA account through SocialStandIn and logs in. It then opens entry index 5 of the
 * account options, reads the confirmation dialog and taps its OK. Next it follows MainActivity to
 * the next activity, expecting the intro screen with its login button. Finally it polls the
 * backend until SARA's session list, read as the registered client, holds one session. The run
 * field is set by the test and torn down by stop after it.
 */
package com.drarotor.pasaj.profile.options.setting.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Logging out from the profile tab's options (user account -> log out, confirmed): the app's session ends on the
 * server, the other device's stays, and the app goes back to the intro.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {
    /**
     * Phone number the account is registered and logged in with; the session expected to survive
     * has a client id built from it.
     */
    private static final String SARA = "09120000081";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void confirmingTheLogout_endsTheSession_andSignsOut() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(SARA, "sara"); // signed in on another device (client "c-" + phone)
        MainActivity main = OnMain.logIn(run, SARA);
        // Entry index 5 of the account group is expected to open LogOutConfirmationDialog.
        LogOutConfirmationDialog confirm = Options.open(main, Options.ACCOUNT, 5, LogOutConfirmationDialog.class);
        assertTrue("the question reads on the dialog", OnMain.readable(confirm.requireDialog().findViewById(R.id.message)));
        AppRun.tap(confirm.requireDialog().findViewById(R.id.ok_text));

        Activity intro = run.follow(main);
        assertEquals(IntroActivity.class, intro.getClass());
        assertNotNull(intro.findViewById(R.id.login_button));
        // The logout reaches the server asynchronously, so the session count is polled for up to
        // 20 seconds instead of read once.
        AppRun.await(() -> sessions(standIn).length() == 1, 20000);
        // The session left must be the registration's client, "c-" plus the phone number, which
        // shows the app ended its own session and not the other.
        assertEquals("c-" + SARA, sessions(standIn).getJSONObject(0).getString("ci"));
    }

    /** Sara's sessions, as the other device sees them. */
    private static JSONArray sessions(SocialStandIn standIn) {
        try {
            // Queries as SARA's registered client, which still works after the app has logged out.
            // Any failure is rethrown as an AssertionError, so the await lambda can call this
            // without declaring checked exceptions.
            return standIn.as(SARA, "GET", "/api/account/activeSessions", null).getJSONArray("s");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
