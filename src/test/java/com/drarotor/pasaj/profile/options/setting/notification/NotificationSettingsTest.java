package com.drarotor.pasaj.profile.options.setting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * The notification settings of a new account, from the profile tab's options: a setting the phone keeps (follow
 * notifications) is switched off in the app's preferences, and one the server keeps (grouping likes, on as a new
 * account has it) shows what the stand-in holds and is switched off there.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationSettingsTest {
    private static final String SARA = "09120000151";
    private static final int FOLLOW_ROW = 6, GROUPING_ROW = 26; // after the sound rows and the titles
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void switchingSettingsOff_keepsThemOnThePhoneAndOnTheServer() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);

        NotificationSettingsFragment screen = Options.open(main, Options.SETTINGS, 1, NotificationSettingsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        assertEquals(main.getString(R.string.getting_followed), ((TextView) OnMain.row(list, FOLLOW_ROW).findViewById(R.id.title)).getText().toString());
        AppRun.tap(OnMain.shownRow(list, FOLLOW_ROW));
        assertFalse(SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(101)); // read where a follow is notified

        AppRun.await(() -> ((CompoundButton) OnMain.row(list, GROUPING_ROW).findViewById(R.id.check)).isChecked(), 20000);
        AppRun.tap(OnMain.shownRow(list, GROUPING_ROW));
        WsClient device = new WsClient(run.backend, standIn.token(SARA));
        AppRun.await(() -> !groupingKept(device), 20000);
        device.closeBlocking();
        AppRun.await(() -> !((CompoundButton) OnMain.row(list, GROUPING_ROW).findViewById(R.id.check)).isChecked(), 20000);
    }

    /** Whether the stand-in keeps likes grouped, read as Preferences.loadNotificationSettings reads it. */
    private static boolean groupingKept(WsClient device) {
        try {
            return new Gson().fromJson(ClubRun.ask(device, Preferences.getNotificationSettings(), "Preferences.loadNotificationSettings"), NotificationSettings.class)
                    .isSettingEnabled(NotificationSettingType.NOTIFICATION_GROUPING);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
