/*
 * Shared base for the app's ad types: SDK keys, a parcelable zone that pairs an int zone code with
 * a provider zone id, and callback adapters with empty bodies. Ad interfaces such as BannerAd and
 * NativeAd subclass AdZone to supply a log tag. Callers extend the adapters and override only the
 * callbacks they need.
 */
package com.drarotor.pasaj.util.ad;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import listeners.AdPoleLoadCallback;

public interface Ad
{
    String TAPSELL_KEY = "YOUR_TAPSELL_KEY";
    String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    String ADIVERY_APP_ID = "YOUR_ADIVERY_APP_ID";

    abstract class AdZone implements Parcelable
    {
        private String mZoneId;
        protected int mZone;

        /**
         * Lifetime of a cached ad in seconds. NativeAd.AdZone multiplies it by 1000, giving a
         * 30000 ms window.
         */
        static final int CACHED_AD_EXPIRY_SECONDS = 30;

        public AdZone(int zone, String zoneId)
        {
            mZone = zone;
            mZoneId = zoneId;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public boolean equals(@Nullable Object obj)
        {
            // Zones are equal when their zone ids match, whatever their zone codes, so the code
            // plays no part in equality. Objects that are not zones fall back to identity
            // comparison.
            if (obj instanceof AdZone) {
                return mZoneId.equals(((AdZone) obj).mZoneId);
            }
            return super.equals(obj);
        }

        public String getZoneId()
        {
            return mZoneId;
        }

        abstract public String getZoneLogTag();

        @NonNull
        @Override
        public String toString()
        {
            return getZoneLogTag() + ":" + mZoneId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The write order (code, then id) must match the read order in the Parcel constructor,
            // and subclasses append their own fields after these two.
            dest.writeInt(mZone);
            dest.writeString(mZoneId);
        }

        public AdZone(Parcel in)
        {
            mZone = in.readInt();
            mZoneId = in.readString();
        }
    }

    abstract class AdZones {}

    boolean isAd();

    /**
     * Both methods are empty, so a subclass overrides only the response or the error it cares
     * about.
     */
    abstract class SimpleAdRequestCallback extends AdRequestCallback
    {
        @Override
        public void response(TapsellPlusAdModel tapsellPlusAdModel) {}

        @Override
        public void error(String s) {}
    }

    abstract class SimpleAdShowListener extends AdShowListener
    {
        @Override
        public void onOpened(TapsellPlusAdModel tapsellPlusAd) {}

        @Override
        public void onClosed(TapsellPlusAdModel tapsellPlusAd) {}

        @Override
        public void onRewarded(TapsellPlusAdModel tapsellPlusAd) {}

        @Override
        public void onError(TapsellPlusErrorModel error) {}
    }

    /**
     * Both load callbacks are empty, so an instance handed to
     * IxvaRiaInterstitialAds.requestWithListener overrides only the one it needs.
     */
    abstract class SimpleIxvaRiaLoadDataListener implements AdPoleLoadCallback
    {
        @Override
        public void onAdFailedToLoad() {}

        @Override
        public void onAdLoaded() {}
    }
}
