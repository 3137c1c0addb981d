package com.drarotor.pasaj.profile.options.setting.logout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.options.ProfileOptionsFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Client;

/** Logging out from the start (profile tab, options, the user account's logout): confirming ends the session on the server and goes back to the intro. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoutTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void confirmingTheLogout_endsTheSession_andSignsOut() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000081";
        SocialStandIn.on(run.backend).register(phone, "sara");
        MainActivity main = OnMain.logIn(run, phone);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.options).performClick();
        AppRun.idle();
        click(OnMain.shown(main, ProfileOptionsFragment.class).requireView().findViewById(R.id.recycler_view), main.getString(R.string.user_account));
        click(OnMain.shown(main, ProfileSettingsFragment.class).requireView().findViewById(R.id.recycler_view), main.getString(R.string.logout));

        OnMain.shown(main, LogOutConfirmationDialog.class).requireDialog().findViewById(R.id.ok_text).performClick();
        AppRun.idle();
        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Client other = new Client(run.backend);
        other.token = other.json("POST", "/api/token", "grant_type", "password", "userName", phone, "password", "pw-" + phone,
                "client_id", "c-other").get("access_token").getAsString();
        // left: the session the stand-in's registration made, and the new one
        AppRun.await(() -> sessions(other).equals(java.util.Set.of("c-" + phone, "c-other")), 20000);
    }

    private static java.util.Set<String> sessions(Client client) {
        java.util.Set<String> clients = new java.util.HashSet<>();
        try {
            client.get("/api/account/activeSessions").getAsJsonArray("s").forEach(s -> clients.add(s.getAsJsonObject().get("ci").getAsString()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return clients;
    }

    private static void click(RecyclerView list, String title) {
        for (int i = 0; ; i++)
            if (OnMain.texts(OnMain.row(list, i)).contains(title)) {
                OnMain.row(list, i).performClick();
                AppRun.idle();
                return;
            }
    }
}
