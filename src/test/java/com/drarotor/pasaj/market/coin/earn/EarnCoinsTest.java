package com.drarotor.pasaj.market.coin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.Client;
import server.WsClient;

/**
 * The ways to earn coins, opened from the coins button of the profile tab: the list shows the rewarded-ads choice the
 * stand-in keeps for the user (turned off on another device of hers) beside the other ways; turning rewarded ads on
 * is saved on the stand-in through the app's own socket, and the buying coins and transactions rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnCoinsTest {
    private AppRun run;
    private WsClient otherDevice;

    @After
    public void stop() {
        otherDevice.close();
        run.stop();
    }

    @Test
    public void showsTheWaysToEarn_savesRewardedAds_andOpensTheCoinStore() throws Exception {
        run = AppRun.start(true);
        Client mina = new Client(run.backend);
        mina.signUp("09120000073", "mina");
        otherDevice = new WsClient(run.backend, mina.token);
        ClubRun.ask(otherDevice, Preferences.updateCoinSetting(new JSONObject().put("s", 1).put("v", -1)), "Preferences.setCoinSetting");
        MainActivity main = OnMain.logIn(run, "09120000073");
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        AppRun.tap(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.coins));
        EarnCoinsFragment earn = OnMain.shown(main, EarnCoinsFragment.class);
        assertTrue("the title reads", OnMain.readable(earn.requireView().findViewById(R.id.toolbar_title)));

        RecyclerView list = earn.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> EarnCoinsAdapter.getCoinSettingModel((EarnCoinsAdapter) list.getAdapter()) != null, 20000); // the stand-in's setting came
        AppRun.screenshot(main, new File("target/earn-coins.png"));
        assertEquals(9, list.getAdapter().getItemCount()); // description, buying coins, rewarded ads, five ways, transactions
        assertEquals(earn.getResources().getStringArray(R.array.earn_coins_titles)[0], ((TextView) OnMain.row(list, 3).findViewById(R.id.title)).getText().toString());
        assertFalse(((CompoundButton) OnMain.row(list, 2).findViewById(R.id.vibration_switch)).isChecked());
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 2).findViewById(R.id.clickable_view)));
        AppRun.await(() -> setting() == 1, 20000);

        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 1).findViewById(R.id.button)));
        assertNotNull(OnMain.shown(main, CoinPacksFragment.class));
        main.onBackPressed();
        AppRun.idle();
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 8).findViewById(R.id.button)));
        assertNotNull(OnMain.shown(main, TransactionsFragment.class));
    }

    /** The rewarded-ads setting the stand-in keeps for the user, as her other device loads it. */
    private int setting() {
        try {
            return ClubRun.ask(otherDevice, Preferences.getCoinSettings(), "Preferences.loadCoinSettings").getAsJsonArray("s").get(0).getAsJsonObject().get("v").getAsInt();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
