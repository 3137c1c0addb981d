/*
 * Opens the security settings, entry index 1 of the privacy and security group, for a freshly
 * registered account. It checks that row 0 is the two-factor switch, unchecked, and row 1 the app
 * lock entry. After tapping the switch it opens a WebSocket as SARA. It polls the backend with the
 * app's own security-settings request until two-factor reads as TRUE, then closes the socket and
 * expects the switch to show checked.
 */
package com.drarotor.pasaj.profile.options.setting.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySettingsValue;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * The security settings of a new account, from the profile tab's options: the screen shows the two-factor setting,
 * off as a new account has it, and the app lock entry, and switching two-factor on is kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SecuritySettingsTest {
    /**
     * Phone number used to register, to log in and to fetch the token the checking socket signs in
     * with.
     */
    private static final String SARA = "09120000141";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void switchingTwoFactorOn_isKeptByTheServer() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);

        SecuritySettingsFragment screen = Options.open(main, Options.PRIVACY_AND_SECURITY, 1, SecuritySettingsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        // Row 0 starts as a loading row with no switch, so its switch_compat appearing marks the
        // settings as loaded.
        AppRun.await(() -> OnMain.row(list, 0).findViewById(R.id.switch_compat) != null, 20000); // loaded: no longer the loading row
        View toggle = OnMain.row(list, 0);
        assertEquals(main.getString(R.string.two_factor_authentication), ((TextView) toggle.findViewById(R.id.title_text)).getText().toString());
        assertFalse(((CompoundButton) toggle.findViewById(R.id.switch_compat)).isChecked());
        // The app lock row is a plain entry whose title is read through R.id.title, not the switch
        // row's title_text.
        assertEquals(main.getString(R.string.app_lock), ((TextView) OnMain.row(list, 1).findViewById(R.id.title)).getText().toString());

        AppRun.tap(OnMain.shownRow(list, 0));
        // The socket signs in with the token SocialStandIn holds for SARA, acting as a second
        // client of the same account.
        WsClient device = new WsClient(run.backend, standIn.token(SARA));
        // The save reaches the server asynchronously, so twoFactorKept is retried for up to 20
        // seconds.
        AppRun.await(() -> twoFactorKept(device), 20000);
        device.closeBlocking();
        // Read only after the server has kept the value, so the switch must still be checked once
        // the server has answered.
        assertTrue(((CompoundButton) OnMain.row(list, 0).findViewById(R.id.switch_compat)).isChecked());
    }

    /** Whether the stand-in keeps two-factor on, read as Preferences.loadSecuritySettings reads it. */
    private static boolean twoFactorKept(WsClient device) {
        try {
            // Takes element 0 of the reply's s array as the two-factor setting and decodes it into
            // SecuritySetting; it passes only if that setting holds SecuritySettingsValue.TRUE.
            return new Gson().fromJson(ClubRun.ask(device, Preferences.getSecuritySettings(), "Preferences.loadSecuritySettings")
                    .getAsJsonArray("s").get(0), SecuritySetting.class).hasValue(SecuritySettingsValue.TRUE);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
