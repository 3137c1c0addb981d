package ir.tapsell.plus.adNetworks.tapsell;

import android.app.Activity;

import app.ads.network.ActivityHolder;
import ir.tapsell.plus.model.ZoneModel;

/**
 * A Tapsell ad that a request loaded, as its request listener reports it: the activity it is shown
 * over, the ad id Tapsell gave it and the zone whose show options apply (none until a show sets the
 * default).
 */
public final class PlaybackCallback extends ActivityHolder {
    public final Activity ad;
    public final String adId;
    public ZoneModel zone;

    public PlaybackCallback(Activity ad, String adId) {
        this.ad = ad;
        this.adId = adId;
    }
}
