/*
 * Wraps the Google Mobile Ads SDK as an AdNetworkBase for the AD_MOB network. The constructor
 * registers the network and then initializes the SDK. initialize, isAvailable and canShowAd each
 * first pass the MobileAds class name to n_2.e; when that returns false they log an error instead
 * of going on, and canShowAd also reports it through TapsellHttpClient.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.ads.DataProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.common.util.concurrent.j0_2;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.n_2;

import app.ads.util.TapsellHttpClient;

import app.ads.network.AdNetworkBase;

public class AdMobNetwork extends AdNetworkBase {

   public AdMobNetwork(Context context) {
      super();
      AdNetworkEnum network = AdNetworkEnum.AD_MOB;
      initAdNetwork(network);
      // DataProvider's instance must already hold adNetworksInfo here, or this read fails before
      // the SDK is initialized.
      String adNetworkKey = DataProvider.getInstance().adNetworksInfo.adMobId;
      initialize(context);
   }

   /**
    * Static, so it can run without an instance; MobileAds.initialize is called only when the check
    * passes.
    */
   public static void initialize(final Context context) {
      if (!n_2.e("com.google.android.gms.ads.MobileAds"))
         j0_2.i("AdMobImp", "admob imp error");
      else {
         j0_2.h(j0_2.f("AdMobImp"), 3, "initialize", null);
         MobileAds.initialize(context);
      }
   }

   @Override
   public final void initInterstitial(String zoneId) {
      throw null;
   }

   @Override
   public final void initRewardedVideo(String zoneId) {
      throw null;
   }

   @Override
   public final void initStandardBanner(String zoneId) {
      throw null;
   }

   @Override
   public final void initNativeBanner(String zoneId) {
      throw null;
   }

   @Override
   public final boolean isAvailable() {
      j0_2.h(j0_2.f("AdMobImp"), 3, "checkClassExistInRequest", null);
      if (!n_2.e("com.google.android.gms.ads.MobileAds")) {
         j0_2.i("AdMobImp", "admob imp error");
         return false;
      }
      return true;
   }

   @Override
   public final boolean canShowAd(Activity activity) {
      j0_2.h(j0_2.f("AdMobImp"), 3, "checkClassExistInShowing", null);
      if (!n_2.e("com.google.android.gms.ads.MobileAds")) {
         j0_2.i("AdMobImp", "admob imp error");
         // Unlike isAvailable, this path also reports the error together with the activity.
         TapsellHttpClient.reportError(activity, "admob imp error");
         return false;
      } else return true;
   }
}
