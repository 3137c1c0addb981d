package com.drarotor.pasaj.profile.options.setting.sessions;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Client;

/** The active sessions screen from the settings: it lists this device and the others, and revoking another ends it. */
@RunWith(RobolectricTestRunner.class)
public class ActiveSessionsTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listsTheSessions_andRevokingAnotherEndsIt() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000061";
        standIn.register(phone, "sara"); // signed in on another device (client "c-" + phone)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        Config.loggedInOperations(new JSONObject(new Client(standIn.backend).json("POST", "/api/token", "grant_type", "password",
                "userName", phone, "password", "pw-" + phone, "client_id", Config.getClientId()).toString()));
        MainActivity main = OnMain.open();
        main.onViewActiveSessionsClicked();
        ActiveSessionsFragment screen = OnMain.shown(main, ActiveSessionsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 5, 20000); // its header, two titles and two sessions
        assertEquals(main.getString(R.string.your_device), OnMain.texts(row(list, 1)).get(0));
        assertEquals(main.getString(R.string.other_active_sessions), OnMain.texts(row(list, 3)).get(0));

        row(list, 4).findViewById(R.id.revoke_layout).performClick();
        AppRun.idle();
        TerminateSessionConfirmationDialog confirm = OnMain.shown(main, TerminateSessionConfirmationDialog.class);
        confirm.requireDialog().findViewById(R.id.ok_text).performClick();
        AppRun.await(() -> list.getAdapter().getItemCount() == 4, 20000);

        assertEquals("this-phone", standIn.asApp("GET", "/api/account/activeSessions").getJSONArray("s").getJSONObject(0).getString("ci"));
        assertEquals(1, standIn.asApp("GET", "/api/account/activeSessions").getJSONArray("s").length());
    }

    /** The list's row at the position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
