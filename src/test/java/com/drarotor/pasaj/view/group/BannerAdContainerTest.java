/*
 * Inflates the banner layout through view binding and drives its BannerAdContainer with setAdUnit,
 * switching between the test ad zone and null. Idling the main looper lets queued work finish, and
 * the tests expect the load to be over after that. Visibility, the AdView inside adContainer and
 * isBannerAdLoaded are checked before and after that point.
 */
package com.drarotor.pasaj.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.drarotor.pasaj.databinding.BannerAdLayoutBinding;
import com.drarotor.pasaj.util.ad.BannerAd;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdContainerTest {
    /** The banner stays hidden until its zone's ad has loaded, and a cleared zone empties and hides it. */
    @Test
    public void theBannerShowsOnlyOnceItsZonesAdHasLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdLayoutBinding binding = BannerAdLayoutBinding.inflate(activity.getLayoutInflater());
        BannerAdContainer banner = binding.bannerAdContainer;

        // Asking for VISIBLE before any ad has loaded still leaves the container GONE.
        banner.setVisibility(View.VISIBLE);
        assertEquals(View.GONE, banner.getVisibility());

        // The AdView is added at once, but the container stays hidden while the load is pending.
        banner.setAdUnit(BannerAd.AdZones.ADMOB_TEST);
        assertTrue(binding.adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isBannerAdLoaded());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Clearing the zone removes the AdView and hides the container again.
        banner.setAdUnit(null);
        assertFalse(banner.isBannerAdLoaded());
        assertEquals(0, binding.adContainer.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** A zone cleared while its ad is still loading leaves the banner empty and hidden when the load ends. */
    @Test
    public void aZoneClearedBeforeItsAdLoadsStaysHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdLayoutBinding binding = BannerAdLayoutBinding.inflate(activity.getLayoutInflater());
        BannerAdContainer banner = binding.bannerAdContainer;

        banner.setAdUnit(BannerAd.AdZones.ADMOB_TEST);
        // The zone is cleared before the looper runs, so the load ends after its zone is gone, and
        // it must neither show the banner nor put an AdView back.
        banner.setAdUnit(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(banner.isBannerAdLoaded());
        assertEquals(0, binding.adContainer.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
