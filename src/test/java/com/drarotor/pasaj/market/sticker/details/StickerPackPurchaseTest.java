package com.drarotor.pasaj.market.sticker.details;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.im.sticker.Stickers;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.profile.OnMain;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A market sticker pack's page, opened from the main screen: getting a pack that costs more coins than the user has
 * opens the coin store for the shortfall; with the coins on the stand-in, getting it buys it there and the page
 * shows it owned.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPackPurchaseTest {
    private MarketSocket market;

    @After
    public void stop() {
        market.stop();
    }

    /** Opens pack 1 ("Cats", 20 coins) and hands it the stand-in's details, as the Market model's handler does. */
    private StickerPackDetailsFragment open(MainActivity main) throws Exception {
        main.onStickerPackClicked(1);
        StickerPackDetailsFragment page = OnMain.shown(main, StickerPackDetailsFragment.class);
        StickerPackDetailsPresenter presenter = (StickerPackDetailsPresenter) MarketSocket.field(page, "mPresenter");
        JSONObject details = market.ask(Market.getStickerPackDetails(1), "loadStickerPackDetails");
        presenter.loadStickerPackDetails((Long) MarketSocket.field(presenter, "mRequestId"), new Gson().fromJson(details.toString(), StickerPackDetails.class));
        AppRun.idle();
        return page;
    }

    /** The page's header (the pack, its price and its get button), as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View header(StickerPackDetailsFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void withoutCoinsOpensTheCoinStore_withCoinsBuysThePack() throws Exception {
        market = new MarketSocket();
        MainActivity main = OnMain.open();
        View header = header(open(main));
        assertEquals("Cats", ((TextView) header.findViewById(R.id.title_text)).getText().toString());
        header.findViewById(R.id.get_button).performClick();
        AppRun.idle();
        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        assertEquals(CoinPacksFragment.REQUEST_CODE_STICKER_PACK_PURCHASE_COINS, store.requireArguments().getInt(CoinPacksFragment.EXTRA_REQUEST_CODE));
        assertEquals(20, store.requireArguments().getInt(CoinPacksFragment.EXTRA_MIN_PRICE));
        main.onBackPressed();
        main.onBackPressed();

        market.grantCoins(25);
        StickerPackDetailsFragment page = open(main);
        header(page).findViewById(R.id.get_button).performClick();
        StickerPackDetailsPresenter presenter = (StickerPackDetailsPresenter) MarketSocket.field(page, "mPresenter");
        JSONObject added = market.ask(Market.addStickerPack(1), "Sticker.addPack");
        presenter.addStickerPacks(0, new Gson().fromJson(added.toString(), Stickers.class), List.of(added.getJSONArray("sp").getJSONObject(0).getInt("id")));
        presenter.setMarketCoins(0, 0, market.next("setCoins").getInt("c"), null);
        AppRun.idle();

        assertEquals(page.getString(R.string.delete), ((TextView) header(page).findViewById(R.id.get_text)).getText().toString());
        StickerPackDetails shown = (StickerPackDetails) MarketSocket.field(page, "mStickerPackDetails");
        assertEquals(5, shown.getCoinsBalance());
        assertEquals(3, market.ask(Market.getStickerPackDetails(1), "loadStickerPackDetails").getInt("o"));
    }
}
