package com.drarotor.pasaj.market.offer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.iab.MarketIabHelper;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personalized offer sheet, opened in a host activity: buying a coin pack for cash through the market's billing. */
@RunWith(RobolectricTestRunner.class)
public class OfferPurchaseTest {
    @Test
    public void cashCoinPack_goesToTheMarketsBilling_andIsRefusedAsUnpaid() {
        FakeAndroidKeyStore.install();
        // The host is created but not shown: the sheet's offer cards don't lay out here (the card list's
        // placeholder item layouts have no width, and ChildLayoutManager then scales them by 0/0).
        AppCompatActivity host = Robolectric.buildActivity(SocialHost.class).create().get();
        // A device with the market app, and the market's billing set up as MainActivity.onCreate sets it up (the
        // stand-in answers unpaid).
        PackageInfo market = new PackageInfo();
        market.packageName = "ir.mservices.market";
        shadowOf(host.getPackageManager()).installPackage(market);
        MarketIabHelper.createInstance(null);
        AppRun.idle();
        PersonalizedOffers offers = new Gson().fromJson("{\"i\":\"o1\",\"t\":\"2\",\"h\":\"Coins\",\"c\":\"2\",\"pp\":\"-1\",\"e\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"co\":[{\"c\":100,\"op\":20000,\"sp\":15000,\"sku\":11},"
                + "{\"c\":500,\"op\":90000,\"sp\":60000,\"sku\":12}]}", PersonalizedOffers.class);
        PersonalizedOfferBSDialog sheet = PersonalizedOfferBSDialog.newInstance("PersonalizedOfferBSDialog", offers, false);
        host.getSupportFragmentManager().beginTransaction().add(sheet, "PersonalizedOfferBSDialog").commitNow();
        AppRun.idle();
        PersonalizedOffer pack = offers.getPersonalizedOffers().get(1);

        sheet.onOfferClicked(pack);
        assertTrue(pack.isInProgress());
        AppRun.idle();

        assertFalse(pack.isInProgress());
        assertTrue(sheet.isAdded());
    }
}
