package com.drarotor.pasaj.market.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.CoinPacksPresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.model.market.coin.InAppPurchase;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The market's billing, as the coin store uses it: when the test's own call makes the billing complete a purchase,
 * the app consumes it, keeps it as unverified and asks the backend to verify it; the stand-in takes no store purchase
 * as paid, so the purchase is refused and no coins are added. (An unpaid purchase is CoinPacksTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseTest {
    private MarketSocket market;

    @After
    public void stop() {
        // The preferences singleton outlives the test: leave no unverified purchase for the next tests' application to send.
        SharedPreference.Cache.getInstance().setUnverifiedPurchases("{}").commit();
        market.stop();
    }

    @Test
    public void aPurchaseTheBillingCompletes_isRefusedByTheBackend() throws Exception {
        market = new MarketSocket();
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        MainActivity main = OnMain.open();
        main.onCoinExchangeClicked(null);
        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        CoinPacksPresenter presenter = (CoinPacksPresenter) store.getPresenter();
        JSONObject answer = market.ask(Market.getCoinPacks(), "loadCoinPacks");
        presenter.loadMarketCoinPacks(presenter.getRequestId(), new Gson().fromJson(answer.toString(), CoinPacks.class));
        AppRun.idle();
        CoinPacks packs = (CoinPacks) MarketSocket.field(store, "mCoinPacks");

        IabHelper.completeNextPurchaseForTest("iab-test-token");
        store.onCoinPackSelected(packs.getCoinPack(1), 1f, true);
        AppRun.idle();

        assertTrue(store.isShowingActivityProgress());
        InAppPurchase bought = new Gson().fromJson(new JSONObject(SharedPreference.Cache.getInstance().getUnverifiedPurchases("{}"))
                .getString("iab-test-token"), InAppPurchase.class);
        assertEquals("12", new JSONObject(bought.getData()).getString("productId"));
        // The verification the presenter asked for, and the stand-in's refusal handed on as the Market model does.
        market.ask(Market.handleInAppPurchase("iab-test-token", bought.getPaymentProvider(), bought.getData(), bought.getCouponCode(),
                bought.getOfferId(), null, bought.getSignature()), "handleInAppPurchaseFailed");
        presenter.failedToCompleteInAppPurchase(presenter.getPaymentId());
        AppRun.idle();

        assertFalse(store.isShowingActivityProgress());
        assertFalse((Boolean) MarketSocket.field(store, "mResult"));
        assertEquals(0, market.ask(Market.getCoinPacks(), "loadCoinPacks").getInt("cb"));
    }
}
