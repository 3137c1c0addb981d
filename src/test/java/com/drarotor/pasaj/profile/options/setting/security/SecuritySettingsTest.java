package com.drarotor.pasaj.profile.options.setting.security;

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
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySettingsValue;
import com.drarotor.pasaj.user.SocialHost;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.WsClient;

/**
 * The security settings screen: it shows the two-factor setting the stand-in keeps and the app lock entry, and
 * switching two-factor on is kept by the server. As in PrivacySettingsTest, a test socket sends the requests the
 * presenter builds (the app's socket answers through the locked database) and hands the answers to the presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    private ClubRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void switchingTwoFactorOn_isKeptByTheServer() throws Exception {
        run = ClubRun.start();
        WsClient sara = run.user("0941", "sara");
        ask(sara, Preferences.setSecuritySetting(new JSONObject("{\"s\":1,\"v\":0}")), "Preferences.setSecuritySetting");
        SocialHost host = Robolectric.buildActivity(SocialHost.class).setup().get();
        SecuritySettingsFragment screen = SecuritySettingsFragment.newInstance("SecuritySettings");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        SecuritySettingsPresenter presenter = (SecuritySettingsPresenter) field(screen, "mPresenter");
        presenter.loadSecuritySettings((long) field(presenter, "mRequestId"), load(sara));
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        View toggle = row(list, 0);
        assertEquals(host.getString(R.string.two_factor_authentication), ((TextView) toggle.findViewById(R.id.title_text)).getText().toString());
        assertFalse(((CompoundButton) toggle.findViewById(R.id.switch_compat)).isChecked());
        assertEquals(host.getString(R.string.app_lock), ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());

        toggle.performClick();
        @SuppressWarnings("unchecked") SecuritySetting changed = ((List<SecuritySetting>) field(screen, "mSecuritySettings")).get(0);
        assertTrue(changed.hasValue(SecuritySettingsValue.TRUE));
        // What SecuritySettingsPresenter.updateSecuritySetting sends for it.
        ask(sara, Preferences.setSecuritySetting(new JSONObject(new GsonBuilder().create().toJson(changed, SecuritySetting.class))), "Preferences.setSecuritySetting");

        assertTrue(((CompoundButton) row(list, 0).findViewById(R.id.switch_compat)).isChecked());
        assertTrue(load(sara).get(0).hasValue(SecuritySettingsValue.TRUE));
    }

    /** The settings the stand-in keeps, read as Preferences.loadSecuritySettings reads them. */
    private static ArrayList<SecuritySetting> load(WsClient socket) throws Exception {
        return new Gson().fromJson(ask(socket, Preferences.getSecuritySettings(), "Preferences.loadSecuritySettings").getAsJsonArray("s"),
                new TypeToken<ArrayList<SecuritySetting>>() {}.getType());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
