/*
 * A deferred task that delivers an Advert either to a native-ad view holder or to the timeline
 * fragment, chosen by index.
 */
package com.drarotor.pasaj.followings;

import com.drarotor.pasaj.model.market.ad.Advert;

public final class NativeAdRunnable implements Runnable {
    public final int index;
    public final Object owner;
    public final Advert ad;

    public NativeAdRunnable(final Object owner, final Advert ad, final int index) {
        this.index = index;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // 0 rebinds the ad into the PrimaryNativeAdViewHolder held as owner. Any other value
        // passes the ad to the fragment's updateAdvert, so owner must then be a
        // FollowingsTimelineFragment.
        switch (index) {
            case 0:
                FollowingsTimelineAdapter.PrimaryNativeAdViewHolder.rebindAd((FollowingsTimelineAdapter.PrimaryNativeAdViewHolder)owner, ad);
                break;
            default:
                FollowingsTimelineFragment.updateAdvert((FollowingsTimelineFragment)owner, ad);
                break;
        }
    }
}
