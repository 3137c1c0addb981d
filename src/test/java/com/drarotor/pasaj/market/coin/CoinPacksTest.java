package com.drarotor.pasaj.market.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.profile.OnMain;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coin store, opened from the main screen: it shows the stand-in's coin packs, and buying one goes to the
 * market's billing, which the main screen set up, and is refused as unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPacksTest {
    private MarketSocket market;

    @After
    public void stop() {
        market.stop();
    }

    @Test
    public void showsThePacks_andBuyingOneIsRefusedAsUnpaid() throws Exception {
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
        RecyclerView list = store.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(5, list.getAdapter().getItemCount()); // header, benefit, two packs, coupon
        CoinPacks packs = (CoinPacks) MarketSocket.field(store, "mCoinPacks");
        assertEquals(500, packs.getCoinPack(1).getCoins());
        store.onCoinPackSelected(packs.getCoinPack(1), 1f, true);
        assertTrue(store.isShowingActivityProgress());
        AppRun.idle();

        assertFalse(store.isShowingActivityProgress());
        assertFalse((Boolean) MarketSocket.field(store, "mResult"));
    }
}
