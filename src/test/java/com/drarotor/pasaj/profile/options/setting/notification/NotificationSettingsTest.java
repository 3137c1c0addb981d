package com.drarotor.pasaj.profile.options.setting.notification;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingsValue;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.WsClient;

/**
 * The notification settings screen: a setting the phone keeps (follow notifications) is switched off in the
 * app's preferences, and one the server keeps (grouping likes) shows what the stand-in holds and is switched off
 * there. As in PrivacySettingsTest, a test socket sends the requests the presenter builds and hands the answers
 * to the presenter (the app's socket answers through the locked database).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    private static final int FOLLOW_ROW = 6, GROUPING_ROW = 26; // after the sound rows and the titles

    private ClubRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void switchingSettingsOff_keepsThemOnThePhoneAndOnTheServer() throws Exception {
        run = ClubRun.start();
        WsClient sara = run.user("0951", "sara");
        NotificationSettingsValue on = new NotificationSettingsValue();
        on.add(NotificationSettingsValue.TRUE);
        ask(sara, Preferences.setNotificationSetting(NotificationSettingType.NOTIFICATION_GROUPING, on), "Preferences.setNotificationSetting");
        SocialHost host = Robolectric.buildActivity(SocialHost.class).setup().get();
        NotificationSettingsFragment screen = NotificationSettingsFragment.newInstance("NotificationSettings");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        NotificationSettingsPresenter presenter = (NotificationSettingsPresenter) field(screen, "mPresenter");
        presenter.loadNotificationSettings((long) field(presenter, "mRequestId"), load(sara));
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        assertEquals(host.getString(R.string.getting_followed), ((TextView) row(list, FOLLOW_ROW).findViewById(R.id.title)).getText().toString());
        assertTrue(((CompoundButton) row(list, FOLLOW_ROW).findViewById(R.id.check)).isChecked());
        assertTrue(((CompoundButton) row(list, GROUPING_ROW).findViewById(R.id.check)).isChecked());

        row(list, FOLLOW_ROW).performClick();
        assertFalse(SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(101)); // read where a follow is notified

        row(list, GROUPING_ROW).performClick();
        // What NotificationSettingsPresenter.setNotificationSetting sends for it, and its answer handed on.
        NotificationSetting set = new Gson().fromJson(ask(sara, Preferences.setNotificationSetting(NotificationSettingType.NOTIFICATION_GROUPING,
                new NotificationSettingsValue()), "Preferences.setNotificationSetting"), NotificationSetting.class);
        presenter.setNotificationSetting(0, set);
        assertFalse(((CompoundButton) row(list, GROUPING_ROW).findViewById(R.id.check)).isChecked());
        assertFalse(load(sara).isSettingEnabled(NotificationSettingType.NOTIFICATION_GROUPING));
    }

    /** The settings the stand-in keeps, read as Preferences.loadNotificationSettings reads them. */
    private static NotificationSettings load(WsClient socket) throws Exception {
        return new Gson().fromJson(ask(socket, Preferences.getNotificationSettings(), "Preferences.loadNotificationSettings"), NotificationSettings.class);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static View row(RecyclerView list, int position) {
        AppRun.idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
