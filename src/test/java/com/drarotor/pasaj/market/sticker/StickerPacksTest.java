package com.drarotor.pasaj.market.sticker;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksPresenter;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsPresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.drarotor.pasaj.profile.OnMain;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The sticker store, opened from the main screen: it lists the stand-in's packs, a pack's page shows it, and
 * getting a pack that costs more coins than the wallet holds is refused: the coin store opens for the shortfall.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    private MarketSocket market;

    @After
    public void stop() {
        market.stop();
    }

    @Test
    public void listsThePacks_andGettingOneWithoutCoinsOpensTheCoinStore() throws Exception {
        market = new MarketSocket();
        MainActivity main = OnMain.open();
        main.onAllStickerPacksClicked();
        StickerPacksFragment all = OnMain.shown(main, StickerPacksFragment.class);
        StickerPacksPresenter packs = (StickerPacksPresenter) MarketSocket.field(all, "mPresenter");
        JSONObject answer = market.ask(Market.getStickerPacks(new JSONObject()), "loadStickerPacks");
        packs.loadStickerPacks((Long) MarketSocket.field(packs, "mRequestId"), new Gson().fromJson(answer.getJSONArray("s").toString(),
                TypeToken.getParameterized(List.class, StickerPackDigest.class).getType()), null);
        AppRun.idle();
        @SuppressWarnings("unchecked")
        List<StickerPackDigest> shown = (List<StickerPackDigest>) MarketSocket.field(all, "mPacks");
        assertEquals("Cats", shown.get(0).getTitle());

        all.onStickerPackClicked(shown.get(0));
        StickerPackDetailsFragment page = OnMain.shown(main, StickerPackDetailsFragment.class);
        StickerPackDetailsPresenter details = (StickerPackDetailsPresenter) MarketSocket.field(page, "mPresenter");
        answer = market.ask(Market.getStickerPackDetails(shown.get(0).getId()), "loadStickerPackDetails");
        details.loadStickerPackDetails((Long) MarketSocket.field(details, "mRequestId"), new Gson().fromJson(answer.toString(), StickerPackDetails.class));
        AppRun.idle();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_button).performClick();
        AppRun.idle();

        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        assertEquals(CoinPacksFragment.REQUEST_CODE_STICKER_PACK_PURCHASE_COINS, store.requireArguments().getInt(CoinPacksFragment.EXTRA_REQUEST_CODE));
        assertEquals(200, store.requireArguments().getInt(CoinPacksFragment.EXTRA_MIN_PRICE));
        assertEquals(1, ((StickerPackDetails) MarketSocket.field(page, "mStickerPackDetails")).getOwnership());
    }
}
