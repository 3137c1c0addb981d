package com.drarotor.pasaj.market.vip.dialog.required;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import com.drarotor.pasaj.model.market.vip.VipMembershipStatus;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP sheet, opened from the main screen: it shows the stand-in's plans, and buying one with an empty wallet
 * is refused: the coin store opens for the shortfall and no membership is set.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPTest {
    private MarketSocket market;

    @After
    public void stop() {
        market.stop();
    }

    @Test
    public void showsThePlans_andBuyingWithoutCoinsOpensTheCoinStore() throws Exception {
        market = new MarketSocket();
        MainActivity main = OnMain.open();
        main.showVipDialog();
        AppRun.idle();
        VIPBSDialog sheet = OnMain.shown(main, VIPBSDialog.class);
        VIPPresenter presenter = sheet.presenter;

        JSONObject answer = market.ask(Market.getMembershipPlans(), "loadMembershipPlans");
        long waitedOn = (Long) MarketSocket.field(presenter, "requestId");
        presenter.loadMembershipPlans(waitedOn, new GsonBuilder().create().fromJson(answer.toString(), VipMembershipStatus.class));
        AppRun.idle();
        assertEquals("1 month", ((VipMembershipStatus) MarketSocket.field(sheet, "status")).getSelectedPeriod().getTitle());

        sheet.onPurchaseMembershipClicked(false);
        AppRun.idle();

        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        assertEquals(CoinPacksFragment.REQUEST_CODE_SET_VIP_MEMBERSHIP, store.requireArguments().getInt(CoinPacksFragment.EXTRA_REQUEST_CODE));
        assertEquals(250, store.requireArguments().getInt(CoinPacksFragment.EXTRA_MIN_PRICE));
        assertFalse(sheet.isAdded());
        assertTrue(Config.isMembershipExpired(SharedPreference.Default.getInstance()));
    }
}
