package com.drarotor.pasaj.market.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Online;
import server.Push;

/**
 * A personalized offer the server pushes (Market.showOffer, to the app's socket) opens its sheet on
 * the main screen; buying a coin pack for cash goes to the market's billing, which answers
 * unpaid. The run starts behind the check, on a device with the market app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferPurchaseTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aPushedOfferOpensOnTheMainScreen_andACashCoinPackIsRefusedAsUnpaid() throws Exception {
        run = AppRun.start(true);
        PackageInfo market = new PackageInfo();
        market.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        SignIn.registerAccount(run.backend, "09120000042", "pw-09120000042", "sara");
        MainActivity main = OnMain.logIn(run, "09120000042");
        AppRun.await(() -> Online.is(run.backend, "sara"), 20000); // the app's socket is up
        Push.to(run.backend, "sara", "Market.showOffer", "{\"i\":\"o1\",\"t\":\"2\",\"h\":\"Coins\",\"c\":\"2\",\"pp\":\"-1\",\"e\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"co\":[{\"c\":100,\"op\":20000,\"sp\":15000,\"sku\":11},"
                + "{\"c\":500,\"op\":90000,\"sp\":60000,\"sku\":12}]}");

        AppRun.await(() -> OnMain.shown(main, PersonalizedOfferBSDialog.class) != null, 20000);
        PersonalizedOfferBSDialog sheet = OnMain.shown(main, PersonalizedOfferBSDialog.class);
        AppRun.idle();
        PersonalizedOffer pack = sheet.requireArguments().<PersonalizedOffers>getParcelable("offer").getPersonalizedOffers().get(1);
        RecyclerView cards = sheet.requireDialog().findViewById(R.id.offers_recycler);
        View opened = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view); // the 500 coins card, whole as the sheet opens
        Rect whole = new Rect();
        assertTrue(opened.getGlobalVisibleRect(whole) && whole.height() == opened.getHeight());
        View first = OnMain.shownRow(cards, 0), card = first.findViewById(R.id.card_view); // the 100 coins card lies whole in the sheet
        int[] at = new int[2];
        card.getLocationInWindow(at);
        assertTrue(at[0] >= 0 && at[0] + card.getWidth() <= cards.getRootView().getWidth());
        TextView buy = first.findViewById(R.id.purchase_button);
        assertEquals(main.getString(R.string.purchase), buy.getText().toString());
        assertTrue(OnMain.readable(first.findViewById(R.id.price)) && OnMain.readable(buy)); // on the price's picture, on the card
        for (int words : new int[]{R.id.offer_tag, R.id.title_text, R.id.striked_price}) // on its tag, on the card
            assertTrue(main.getResources().getResourceEntryName(words) + " reads", OnMain.wordsRead(first.findViewById(words)));
        AppRun.tap(OnMain.inView(OnMain.shownRow(cards, 1).findViewById(R.id.purchase_button))); // the 500 coins card's Purchase
        assertFalse(pack.isInProgress());
        assertTrue(sheet.isAdded());
    }
}
