/*
 * Reports whether AdColony support is usable by passing the AdColony class name to n_2.e. A true
 * result means success. A false result is logged under the AdColonyImp tag.
 */
package ads.adcolony;

import android.app.Activity;

import com.google.common.util.concurrent.j0_2;

import ir.tapsell.plus.n_2;

import app.ads.util.TapsellHttpClient;

import app.ads.network.AdNetworkBase;

public final class AdColonyProvider extends AdNetworkBase {
    @Override
    public final boolean canShowAd(final Activity activity) {
        if (n_2.e("com.adcolony.sdk.AdColony"))
            return true;
        j0_2.i("AdColonyImp", "adcolony imp error");
        TapsellHttpClient.reportError(activity, "adcolony imp error");
        return false;
    }

    @Override
    public final void initInterstitial(String zoneId) {
        throw null;
    }

    @Override
    public final boolean isAvailable() {
        if (n_2.e("com.adcolony.sdk.AdColony"))
            return true;
        j0_2.i("AdColonyImp", "adcolony imp error");
        return false;
    }

    @Override
    public final void initRewardedVideo(String zoneId) {
        throw null;
    }

    @Override
    public final void initStandardBanner(String zoneId) {
        throw null;
    }
}
