/*
 * Checks the lottery screen opened from the profile header. Mina is registered and a jackpot spin
 * is posted under her phone before she logs in. The test waits for her username in the profile
 * header, taps its lottery view and waits for one prize name to show. It then checks the other
 * prizes and a chance count of one in the list's texts, and that the coins button brings up the
 * coin packs.
 */
package com.drarotor.pasaj.profile.lottery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * The lottery, from the profile tab's header: it shows the week's prizes and the chances the account has earned (one
 * for its coin transaction), and its coins button opens the coin packs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LotteryTest {
    /**
     * Phone number of the only account, used for registration, the spin call and the login.
     */
    private static final String MINA = "09120000082";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theLottery_showsThePrizesAndTheChances_andCoinsOpenTheCoinPacks() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(MINA, "mina");
        // Made before login, so whatever the spin records is already on the backend when the
        // lottery loads.
        standIn.as(MINA, "POST", "/api/profile/spinJackpot", "{}");
        MainActivity main = OnMain.logIn(run, MINA);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        // The username showing means the header row is bound, so its lottery view exists to be
        // tapped.
        AppRun.await(() -> OnMain.texts(OnMain.row(profile, 0)).contains("mina"), 20000);
        AppRun.tap(OnMain.inView(OnMain.shownRow(profile, 0).findViewById(R.id.lottery)));

        LotteryFragment screen = OnMain.shown(main, LotteryFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        // The wait watches for one prize name; after it, the list's texts are read once more for
        // the full check.
        AppRun.await(() -> OnMain.texts(Lists.measured(list)).contains("VIP month"), 20000);
        List<String> shown = OnMain.texts(list);
        // The plural form for a count of 1, with 1 as its format argument, so it matches the text
        // the screen shows for a single chance.
        String chances = main.getResources().getQuantityString(R.plurals.count_chances, 1, 1);
        assertTrue(shown.toString(), shown.contains("Phone") && shown.contains("Coin chest") && shown.contains(chances));

        AppRun.tap(screen.requireView().findViewById(R.id.coins));
        // The coin packs screen is checked right after the tap, with no wait.
        assertNotNull(OnMain.shown(main, CoinPacksFragment.class));
    }
}
