/*
 * Checks TapsellNativeAds.show for a zone that caches its native ad. An AdHolder is inflated from
 * the post details ad layout. After the main looper is idled, the loaded ad's id sits on the
 * zone's shared CachedAdHolder and not on the item. The show listener's onOpened fires once, with
 * that same response id.
 */
package com.drarotor.pasaj.util.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;

@RunWith(RobolectricTestRunner.class)
public class TapsellNativeAdTest {
    /** A screen that holds a native ad, as the post details screen does. */
    private static final class Item implements TapsellNativeAd {
        String id;
        boolean requested;

        @Override public String getNativeAdId() { return id; }
        @Override public void setNativeAdId(String id) { this.id = id; }
        @Override public boolean getRequestedNativeAd() { return requested; }
        @Override public void setRequestedNativeAd(boolean requested) { this.requested = requested; }
        @Override public boolean isAd() { return true; }
    }

    @Test
    public void aCacheableZoneLoadsItsSharedAdAndShowsItInTheHolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflates post_details_native_ad1_item into a fresh FrameLayout that serves as the ad's
        // container.
        AdHolder adHolder = TapsellPlus.createAdHolder(activity, new FrameLayout(activity), R.layout.post_details_native_ad1_item);
        TapsellNativeAd.AdZone zone = TapsellNativeAd.AdZones.POST_DETAILS_PLUS;
        Item item = new Item();
        List<String> opened = new ArrayList<>();

        // The listener records the response id of each opened ad.
        TapsellNativeAds.show(activity, adHolder, item, null, zone, new AdShowListener() {
            @Override public void onOpened(TapsellPlusAdModel adModel) { opened.add(adModel.getResponseId()); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The ad is kept on the zone's shared holder (not on the item) until the cache expires.
        TapsellNativeAd.CachedAdHolder shared = zone.getCachedNativeAd();
        assertNotNull(shared.getNativeAdId());
        assertFalse(shared.getRequestedNativeAd());
        assertNull(item.id);
        // The cache was filled just now, so it has not yet expired.
        assertFalse(zone.isCacheExpired());
        assertEquals(1, opened.size());
        // The opened ad is the cached one: its response id equals the id on the shared holder.
        assertEquals(shared.getNativeAdId(), opened.get(0));
    }
}
