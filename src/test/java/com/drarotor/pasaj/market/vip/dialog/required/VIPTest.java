package com.drarotor.pasaj.market.vip.dialog.required;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

/**
 * The VIP sheet, opened from the profile tab's VIP button: it shows the stand-in's plans, and buying one with an
 * empty wallet is refused: the coin store opens for the shortfall and no membership is set.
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
    public void showsThePlans_andBuyingWithoutCoinsOpensTheCoinStore() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000072";
        SocialStandIn.on(run.backend).register(phone, "mina");
        MainActivity main = OnMain.logIn(run, phone);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.vip).performClick();
        AppRun.idle();
        VIPBSDialog sheet = OnMain.shown(main, VIPBSDialog.class);
        RecyclerView list = sheet.requireDialog().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 1, 20000);
        int button = list.getAdapter().getItemCount() - 1;
        assertTrue(OnMain.texts(row(list, button - 2)).contains("۱ month")); // the stand-in's first plan, in the app's digits

        row(list, button).findViewById(R.id.button).performClick();
        AppRun.idle();

        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        assertEquals(CoinPacksFragment.REQUEST_CODE_SET_VIP_MEMBERSHIP, store.requireArguments().getInt(CoinPacksFragment.EXTRA_REQUEST_CODE));
        assertEquals(250, store.requireArguments().getInt(CoinPacksFragment.EXTRA_MIN_PRICE));
        assertFalse(sheet.isAdded());
        assertTrue(Config.isMembershipExpired(SharedPreference.Default.getInstance()));
    }

    /** The sheet's row, the list measured at full length. */
    private static View row(RecyclerView list, int position) {
        return Lists.measured(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
