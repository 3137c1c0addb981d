package com.drarotor.pasaj.profile.lottery;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.request.model.Profile;
import com.drarotor.pasaj.model.profile.lottery.Lottery;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import server.WsClient;

/**
 * The lottery, opened from the main screen: it shows the week's prizes and the chances the account has earned (one
 * for its coin transaction), and its coins button opens the coin packs. The app's socket answers through the
 * database (key behind the licence check), so the test's socket asks the stand-in what the screen asks, and the
 * answer goes to the screen's presenter as the Profile model hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theLottery_showsThePrizesAndTheChances_andCoinsOpenTheCoinPacks() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000082";
        standIn.register(phone, "mina");
        standIn.as(phone, "POST", "/api/profile/spinJackpot", "{}");
        standIn.signIn(phone);
        MainActivity main = OnMain.open();
        WsClient socket = new WsClient(standIn.backend, SharedPreference.SecureDefault.getInstance().getAccessToken());
        try {
            // The app runs signed out from here (its socket drops what it sends).
            SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
            main.onLotteryClicked();
            AppRun.idle();
            LotteryFragment screen = OnMain.shown(main, LotteryFragment.class);
            LotteryPresenter presenter = (LotteryPresenter) field(screen, "presenter");
            Lottery lottery = new Gson().fromJson(ask(socket, Profile.getLotteryInfo(), "Profile.loadLotteryInfo").toString(), Lottery.class);
            presenter.loadLotteryInfo((long) field(presenter, "requestId"), lottery);
            RecyclerView list = screen.requireView().findViewById(R.id.recycler);
            AppRun.await(() -> OnMain.texts(Lists.measured(list)).contains("VIP month"), 10000);
            List<String> shown = OnMain.texts(list);
            String chances = main.getResources().getQuantityString(R.plurals.count_chances, 1, 1);
            assertTrue(shown.toString(), shown.contains("Phone") && shown.contains("Coin chest") && shown.contains(chances));

            screen.requireView().findViewById(R.id.coins).performClick();
            AppRun.idle();
            assertNotNull(OnMain.shown(main, CoinPacksFragment.class));
        } finally {
            socket.closeBlocking();
        }
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
