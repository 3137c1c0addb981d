package com.drarotor.pasaj.profile.rankperks;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.model.Profile;
import com.drarotor.pasaj.model.profile.rankperks.RankPerks;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import server.WsClient;

/**
 * The rank perks screen, opened from the main screen: it shows the account's rank and the perk groups the stand-in
 * returns, and switching a perk on asks for it and, once configured, keeps it on (the stand-in stores it). As in
 * LotteryTest, the test's socket asks the stand-in what the screen asks and hands the answers to its presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class RankPerksTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void thePerkGroupsShow_andSwitchingAPerkOnConfiguresIt() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000083";
        standIn.register(phone, "mina");
        standIn.signIn(phone);
        MainActivity main = OnMain.open();
        WsClient socket = new WsClient(standIn.backend, SharedPreference.SecureDefault.getInstance().getAccessToken());
        try {
            // The app runs signed out from here (its socket drops what it sends).
            SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
            main.onRankPerksClicked();
            AppRun.idle();
            RankPerksFragment screen = OnMain.shown(main, RankPerksFragment.class);
            RankPerksPresenter presenter = (RankPerksPresenter) field(screen, "presenter");
            long asked = (long) field(presenter, "requestId");
            presenter.loadRankPerks(asked, new Gson().fromJson(ask(socket, Profile.getRankPerks(), "Profile.loadRankPerks").toString(), RankPerks.class));
            RecyclerView list = screen.requireView().findViewById(R.id.recycler);
            AppRun.await(() -> OnMain.texts(Lists.measured(list)).contains("Golden name"), 10000);
            List<String> shown = OnMain.texts(list);
            assertTrue(shown.toString(), shown.contains("1") && shown.contains("Top players") && shown.contains("Custom app icon") && shown.contains("Elite players"));

            // The rows as measured (a full layout never runs off screen): the first group's first perk.
            list.getChildAt(1).<RecyclerView>findViewById(R.id.perks).getChildAt(0).findViewById(R.id.clickable_view).performClick();
            assertNotEquals("the switch asked for the perk", asked, (long) field(presenter, "requestId"));
            JsonObject configured = ask(socket, Profile.configureRankPerk(1, 1), "Profile.configureRankPerk");
            presenter.configureRankPerk((long) field(presenter, "requestId"), configured.get("i").getAsInt(), configured.get("v").getAsInt());
            CompoundButton toggle = Lists.measured(list).getChildAt(1).<RecyclerView>findViewById(R.id.perks).getChildAt(0).findViewById(R.id.toggle);
            assertTrue(toggle.isChecked());
            assertEquals(1, ask(socket, Profile.getRankPerks(), "Profile.loadRankPerks").getAsJsonArray("pg").get(0).getAsJsonObject()
                    .getAsJsonArray("p").get(0).getAsJsonObject().get("v").getAsInt());
        } finally {
            socket.closeBlocking();
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
