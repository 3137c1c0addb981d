/*
 * Checks IxvaRiaInterstitialAds.requestAndShow with a minimal item. With a null context the item
 * stays empty. With an activity, once the main looper is idled, the zone's id is in the item and a
 * dialog is showing.
 */
package com.drarotor.pasaj.util.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IxvaRiaInterstitialAdTest {
    /** An item that holds an on-demand interstitial, as the market's on-demand ad does. */
    private static final class Item implements IxvaRiaInterstitialAd {
        /**
         * Null until a load; the test reads the field directly rather than through the getter.
         */
        String ad;

        @Override public String getIxvaRiaInterstitialAd() { return ad; }
        @Override public void setIxvaRiaInterstitialAd(String ad) { this.ad = ad; }
        @Override public boolean isAd() { return true; }
    }

    @Test
    public void anOnDemandInterstitialLoadsIntoTheItemAndShowsOverTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Item item = new Item();

        // Nothing happens without a context.
        IxvaRiaInterstitialAds.requestAndShow(null, item, IxvaRiaInterstitialAd.AdZones.ON_DEMAND);
        // Idled so that anything the call posted has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(item.ad);

        IxvaRiaInterstitialAds.requestAndShow(activity, item, IxvaRiaInterstitialAd.AdZones.ON_DEMAND);
        // A single idle runs the posted load and show before the asserts below.
        shadowOf(Looper.getMainLooper()).idle();

        // The loaded ad marks the item with its zone id and is shown at once.
        assertEquals(IxvaRiaInterstitialAd.AdZones.ON_DEMAND.getZoneId(), item.ad);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
    }
}
