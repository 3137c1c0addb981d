package com.drarotor.pasaj.profile.options.setting.privacy;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.user.SocialHost;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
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
 * The privacy settings screen: it shows the settings the stand-in keeps, and switching the private account on
 * makes the account private (a follow becomes a request). The app's socket answers through the database (whose key
 * the absent licence library holds), so, as in ClubRun, a test socket sends the requests the screen's presenter
 * builds and hands the answers to the presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {
    private ClubRun run;

    @After
    public void stop() {
        run.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void switchingThePrivateAccountOn_makesFollowsRequests() throws Exception {
        run = ClubRun.start();
        WsClient sara = run.user("0931", "sara");
        run.user("0932", "bob");
        ask(sara, Preferences.setPrivacySetting(new JSONObject("{\"s\":4,\"v\":0}")), "Preferences.setPrivacySetting");
        SocialHost host = Robolectric.buildActivity(SocialHost.class).setup().get();
        PrivacySettingsFragment screen = PrivacySettingsFragment.newInstance("PrivacySettings");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        PrivacySettingsPresenter presenter = (PrivacySettingsPresenter) field(screen, "mPresenter");
        JsonObject loaded = ask(sara, Preferences.getPrivacySettings(), "Preferences.loadPrivacySettings");
        ArrayList<PrivacySetting> settings = new Gson().fromJson(loaded.getAsJsonArray("s"), new TypeToken<ArrayList<PrivacySetting>>() {}.getType());
        presenter.loadPrivacySettings((long) field(presenter, "mRequestId"), settings);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        View row = row(list);
        assertEquals(host.getString(new PrivacySetting((byte) 4, (byte) 0).getTitleResId()), ((android.widget.TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertFalse(((CompoundButton) row.findViewById(R.id.switch_compat)).isChecked());

        row.performClick();
        @SuppressWarnings("unchecked") PrivacySetting changed = ((List<PrivacySetting>) field(screen, "mPrivacySettings")).get(0);
        assertEquals(1, changed.getValue());
        // What PrivacySettingsPresenter.updatePrivacySetting sends for it.
        ask(sara, Preferences.setPrivacySetting(new JSONObject(new GsonBuilder().create().toJson(changed, PrivacySetting.class))), "Preferences.setPrivacySetting");

        assertTrue(((CompoundButton) row(list).findViewById(R.id.switch_compat)).isChecked());
        run.client("bob").json("PUT", "/api/user/follow", "userId", run.id("sara"), "follow", true);
        assertEquals(0, run.client("sara").get("/api/user/followers?id=" + run.id("sara")).getAsJsonArray("u").size());
        assertEquals(1, run.client("sara").get("/api/profile/followRequests").getAsJsonArray("fr").size());
    }

    private static View row(RecyclerView list) {
        AppRun.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
