/*
 * Drives AdiveryInterstitialAds and AdiveryVideoAds against one OnDemandInterstitialAd under
 * Robolectric. ShadowDialog shows which ad dialog is up, and the item's getters show which ad is
 * loaded. The main looper is idled after each step, since the loads, shows and listener callbacks
 * are posted to it. The listener records each callback as a string, so the order of all of them is
 * checked once at the end.
 */
package com.drarotor.pasaj.util.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.adivery.sdk.AdiveryListener;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdiveryAdsTest {
    /**
     * Appended in callback order and compared in full at the end, so an extra, missing or
     * reordered callback fails.
     */
    private final List<String> events = new ArrayList<>();

    private final AdiveryListener listener = new AdiveryListener() {
        @Override public void onInterstitialAdLoaded(String placementId) { events.add("interstitial loaded"); }
        @Override public void onInterstitialAdShown(String placementId) { events.add("interstitial shown"); }
        @Override public void onInterstitialAdClosed(String placementId) { events.add("interstitial closed"); }
        @Override public void onRewardedAdLoaded(String placementId) { events.add("rewarded loaded"); }
        @Override public void onRewardedAdShown(String placementId) { events.add("rewarded shown"); }
        @Override public void onRewardedAdClosed(String placementId, boolean rewarded) { events.add("rewarded closed " + rewarded); }
    };

    /**
     * Runs every task posted to the main looper; without it the posted loads, shows and callbacks
     * would not yet have run when the asserts read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The market's on-demand ad holds an Adivery interstitial and rewarded video: nothing shows before a
     * load; each request loads the zone's ad into the item, the show opens it over the activity and
     * clears the item, and the close is passed on.
     */
    @Test
    public void interstitialAndRewardedVideoLoadAndShowThroughAdivery() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnDemandInterstitialAd ad = new OnDemandInterstitialAd();

        AdiveryInterstitialAds.show(activity, ad, AdiveryInterstitialAd.AdZones.ON_DEMAND);
        AdiveryVideoAds.show(activity, ad, AdiveryVideoAd.AdZones.ON_DEMAND);
        idle();
        // Null means no dialog has been created at all, since none was made earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());

        AdiveryInterstitialAds.request(activity, ad, AdiveryInterstitialAd.AdZones.ON_DEMAND, listener);
        idle();
        // The item holds the zone's id as its marker of a loaded interstitial.
        assertEquals(AdiveryInterstitialAd.ON_DEMAND_ID, ad.getAdiveryInterstitialAd());
        AdiveryInterstitialAds.show(activity, ad, AdiveryInterstitialAd.AdZones.ON_DEMAND);
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The show cleared the marker, so a second show would find nothing loaded, as in the first
        // step.
        assertNull(ad.getAdiveryInterstitialAd());
        // Dismissing the dialog and idling delivers the closed callback before the video is
        // requested.
        shown.dismiss();
        idle();

        AdiveryVideoAds.request(activity, ad, AdiveryVideoAd.AdZones.ON_DEMAND, listener);
        idle();
        assertEquals(AdiveryVideoAd.ON_DEMAND_ZONE_ID, ad.getAdiveryVideoAd());
        AdiveryVideoAds.show(activity, ad, AdiveryVideoAd.AdZones.ON_DEMAND);
        idle();
        // A new dialog, not the interstitial's, is now showing.
        assertTrue(ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        assertNull(ad.getAdiveryVideoAd());
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        // "rewarded closed true" means the video's close reported the reward as earned.
        assertEquals(List.of("interstitial loaded", "interstitial shown", "interstitial closed",
                "rewarded loaded", "rewarded shown", "rewarded closed true"), events);
    }
}
