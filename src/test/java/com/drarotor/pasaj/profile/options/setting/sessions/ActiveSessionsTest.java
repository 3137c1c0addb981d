package com.drarotor.pasaj.profile.options.setting.sessions;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The active sessions, from the profile tab's options (privacy and security): the screen lists this device and the
 * other one, and revoking the other ends it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActiveSessionsTest {
    private static final String SARA = "09120000061";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void listsTheSessions_andRevokingAnotherEndsIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(SARA, "sara"); // signed in on another device (client "c-" + phone)
        // this phone's id, which the app sends as its client id and finds its session by
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        MainActivity main = OnMain.logIn(run, SARA);
        ActiveSessionsFragment screen = Options.open(main, Options.PRIVACY_AND_SECURITY, 2, ActiveSessionsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 5, 20000); // its header, two titles and two sessions
        assertEquals(main.getString(R.string.your_device), OnMain.texts(OnMain.row(list, 1)).get(0));
        assertEquals(main.getString(R.string.other_active_sessions), OnMain.texts(OnMain.row(list, 3)).get(0));

        AppRun.tap(OnMain.shownRow(list, 4).findViewById(R.id.revoke_layout));
        AppRun.tap(OnMain.shown(main, TerminateSessionConfirmationDialog.class).requireDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> list.getAdapter().getItemCount() == 4, 20000);

        JSONArray left = standIn.asApp("GET", "/api/account/activeSessions").getJSONArray("s");
        assertEquals(1, left.length());
        assertEquals("this-phone", left.getJSONObject(0).getString("ci"));
    }
}
