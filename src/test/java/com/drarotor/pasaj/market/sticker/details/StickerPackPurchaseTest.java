package com.drarotor.pasaj.market.sticker.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Grant;

/**
 * A market sticker pack's page, opened from the sticker store of the messaging tab: getting a pack that costs more
 * coins than the user has opens the coin store for the shortfall; with the coins on the stand-in, getting it buys it
 * there, the page shows it owned and the store the coins left.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackPurchaseTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void withoutCoinsOpensTheCoinStore_withCoinsBuysThePack() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000073";
        SocialStandIn.on(run.backend).register(phone, "mina");
        MainActivity main = OnMain.logIn(run, phone);
        OnMain.tab(main, MainActivity.TAB_MESSAGING);
        AppRun.tap(OnMain.shown(main, MessagingFragment.class).requireView().findViewById(R.id.more_stickers_button));
        RecyclerView packs = OnMain.shown(main, StickerPacksFragment.class).requireView().findViewById(R.id.recycler_view);
        assertTrue("the store's title reads", OnMain.readable(OnMain.shown(main, StickerPacksFragment.class).requireView().findViewById(R.id.toolbar_title)));

        StickerPackDetailsFragment page = open(main, packs); // pack 1, "Cats", 20 coins
        AppRun.tap(get(page));
        CoinPacksFragment store = OnMain.shown(main, CoinPacksFragment.class);
        assertEquals(CoinPacksFragment.REQUEST_CODE_STICKER_PACK_PURCHASE_COINS, store.requireArguments().getInt(CoinPacksFragment.EXTRA_REQUEST_CODE));
        assertEquals(20, store.requireArguments().getInt(CoinPacksFragment.EXTRA_MIN_PRICE));
        main.onBackPressed();
        main.onBackPressed();
        AppRun.idle();

        Grant.coins(run.backend, "mina", 25);
        StickerPackDetailsFragment bought = open(main, packs);
        AppRun.tap(get(bought));
        String delete = main.getString(R.string.delete);
        AppRun.await(() -> delete.equals(((TextView) header(bought).findViewById(R.id.get_text)).getText().toString()), 20000);
        AppRun.await(() -> balance(bought) == 5, 20000); // the stand-in's new balance, which follows the pack
        AppRun.tap(bought.requireView().findViewById(R.id.back_button)); // to the store, which shows the coins left
        String left = main.getResources().getQuantityString(R.plurals.count_coins, 5, Config.separateCurrencyByThreeDigits(5));
        AppRun.await(() -> AppRun.visibleTexts(main).contains(left), 20000);
    }

    /** Taps "Cats" in the sticker store once the stand-in's packs show; its page, once it shows the pack. */
    private static StickerPackDetailsFragment open(MainActivity main, RecyclerView packs) {
        AppRun.await(() -> cats(packs) != null, 20000);
        AppRun.tap(cats(packs));
        StickerPackDetailsFragment page = OnMain.shown(main, StickerPackDetailsFragment.class);
        AppRun.await(() -> header(page) != null && "Cats".equals(((TextView) header(page).findViewById(R.id.title_text)).getText().toString()), 20000);
        return page;
    }

    /** The balance the page keeps for the pack's price. */
    private static int balance(StickerPackDetailsFragment page) {
        try {
            return ((StickerPackDetails) AppRun.field(page, "mStickerPackDetails")).getCoinsBalance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View cats(RecyclerView packs) {
        Lists.measured(packs);
        for (int i = 0; i < packs.getChildCount(); i++)
            if (OnMain.texts(packs.getChildAt(i)).contains("Cats")) return OnMain.shownRow(packs, packs.getChildAdapterPosition(packs.getChildAt(i)));
        return null;
    }

    /** The header's get button, as the page shows it. */
    private static View get(StickerPackDetailsFragment page) {
        return OnMain.inView(OnMain.shownRow(page.requireView().findViewById(R.id.recycler_view), 0).findViewById(R.id.get_button));
    }

    /** The page's header (the pack, its price and its get button). */
    private static View header(StickerPackDetailsFragment page) {
        RecyclerView list = Lists.measured(page.requireView().findViewById(R.id.recycler_view));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null || holder.itemView.findViewById(R.id.get_button) == null ? null : holder.itemView;
    }
}
