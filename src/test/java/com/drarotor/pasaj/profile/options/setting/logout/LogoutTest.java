package com.drarotor.pasaj.profile.options.setting.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Client;

/** Logging out from the settings: confirming ends the session on the server and hands the app back to its sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    /** The main screen as the dialog's listener: it signs the app out. */
    public static class Host extends SocialHost {
        boolean signedOut;

        @Override
        public void showUnauthorized() {
            signedOut = true;
        }
    }

    @Test
    public void confirmingTheLogout_endsTheSession_andSignsOut() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000081";
        standIn.register(phone, "sara");
        standIn.signIn(phone);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LogOutConfirmationDialog dialog = LogOutConfirmationDialog.newInstance("LogOut");
        dialog.showNow(host.getSupportFragmentManager(), "LogOut");
        AppRun.idle();

        dialog.requireDialog().findViewById(R.id.ok_text).performClick();
        AppRun.idle();
        assertTrue(host.signedOut);

        Client other = new Client(standIn.backend);
        other.token = other.json("POST", "/api/token", "grant_type", "password", "userName", phone, "password", "pw-" + phone,
                "client_id", "c-other").get("access_token").getAsString();
        AppRun.await(() -> {
            try {
                return other.get("/api/account/activeSessions").getAsJsonArray("s").size() == 1;
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }, 20000);
        assertEquals("c-other", other.get("/api/account/activeSessions").getAsJsonArray("s").get(0).getAsJsonObject().get("ci").getAsString());
    }
}
