package com.drarotor.pasaj.market.vip.dialog.required;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Grant;

/**
 * The VIP sheet, opened from the profile tab's VIP button: it shows the stand-in's plans; a plan dearer than the
 * wallet opens the coin store for the shortfall and sets no membership, and one the coins pay for is bought: the
 * coins go (the profile header shows what is left) and the sheet, opened again, tells of the membership's time left.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VIPTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void showsThePlans_opensTheCoinStoreForTooFewCoins_andBuysWithEnough() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000072";
        SocialStandIn.on(run.backend).register(phone, "mina");
        Grant.coins(run.backend, "mina", 250); // the first plan's price
        MainActivity main = OnMain.logIn(run, phone);
        RecyclerView list = sheet(main);
        int button = list.getAdapter().getItemCount() - 1;
        assertTrue(OnMain.texts(row(list, button - 2)).contains("۱ month")); // the stand-in's first plan, in the app's digits
        RecyclerView plans = OnMain.shownRow(list, button - 2).findViewById(R.id.plans);
        AppRun.tap(OnMain.inView(OnMain.shownRow(plans, 1).findViewById(R.id.button))); // three months, 600 coins

        AppRun.tap(OnMain.inView(OnMain.shownRow(list, button).findViewById(R.id.button)));
        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        assertEquals(CoinPacksFragment.REQUEST_CODE_SET_VIP_MEMBERSHIP, store.requireArguments().getInt(CoinPacksFragment.EXTRA_REQUEST_CODE));
        assertEquals(350, store.requireArguments().getInt(CoinPacksFragment.EXTRA_MIN_PRICE));
        assertTrue(Config.isMembershipExpired(SharedPreference.Default.getInstance()));

        main.onBackPressed();
        AppRun.idle();
        RecyclerView again = sheet(main);
        AppRun.tap(OnMain.inView(OnMain.shownRow(again, again.getAdapter().getItemCount() - 1).findViewById(R.id.button))); // one month, 250 coins
        AppRun.await(() -> !Config.isMembershipExpired(SharedPreference.Default.getInstance())
                && SharedPreference.SecureUserBasedDefault.getInstance().getCoins() == 0, 20000);
        AppRun.await(() -> OnMain.shown(main, VIPBSDialog.class) == null, 20000);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> { // the header's coins, on the screen, follow the purchase
            RecyclerView.ViewHolder header = profile.findViewHolderForAdapterPosition(0);
            TextView coins = header == null ? null : header.itemView.findViewById(R.id.coins);
            return coins != null && coins.isShown() && Config.separateCurrencyByThreeDigits(0).equals(coins.getText().toString());
        }, 20000);
        RecyclerView member = sheet(main);
        assertTrue(OnMain.texts(row(member, 1)).toString(), OnMain.texts(row(member, 1)).contains(main.getString(R.string.stay_reputed_via_extending_vip_subscription)));
    }

    /** The profile tab's VIP button, tapped; the sheet's list once the plans show. */
    private static RecyclerView sheet(MainActivity main) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        AppRun.tap(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.vip));
        RecyclerView list = OnMain.shown(main, VIPBSDialog.class).requireDialog().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 1, 20000);
        return list;
    }

    /** The sheet's row, the list measured at full length. */
    private static View row(RecyclerView list, int position) {
        return Lists.measured(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
