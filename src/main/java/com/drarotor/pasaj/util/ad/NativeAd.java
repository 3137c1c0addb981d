/*
 * Base zone for native ads that can keep one cached ad holder with a 30-second lifetime and carry
 * it through Parcel writes. setCacheExpiryTime stamps a deadline and isCacheExpired compares it
 * with the clock. A zone built with canCache false holds no ad and never reports its cache as
 * expired.
 */
package com.drarotor.pasaj.util.ad;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.util.ParcelableUtils;

public interface NativeAd extends Ad
{
    abstract class AdZones extends Ad.AdZones
    {

    }

    abstract class AdZone<CachedAdHolder extends Parcelable> extends Ad.AdZone implements Parcelable
    {
        public static final String EXTRA_AD_ZONE = "ad_zone";
        public static final String ACTION_AD_EXPIRY = "com.drarotor.pasaj.NATIVE_AD_EXPIRED";

        private long mCacheExpiryTime;
        private final boolean mCanCache;
        private CachedAdHolder mCachedNativeAd;

        public AdZone(int zone, String zoneId, boolean canCache, CachedAdHolder cachedClass)
        {
            super(zone, zoneId);

            // The holder is kept only when caching is allowed; otherwise the field stays null and
            // getCachedNativeAd returns null.
            mCanCache = canCache;
            if (canCache) {
                mCachedNativeAd = cachedClass;
            }
        }

        @Override
        public String getZoneLogTag()
        {
            return "";
        }

        public boolean canCache()
        {
            return mCanCache;
        }

        public CachedAdHolder getCachedNativeAd()
        {
            return mCachedNativeAd;
        }

        public boolean isCacheExpired()
        {
            // Until setCacheExpiryTime runs, the deadline is 0, so a caching zone counts as
            // expired at once.
            return mCanCache && mCacheExpiryTime < System.currentTimeMillis();
        }

        public void setCacheExpiryTime()
        {
            // Example: stamped at 1,000,000 ms, the deadline is 1,030,000 ms, and isCacheExpired
            // turns true from 1,030,001 ms.
            mCacheExpiryTime = System.currentTimeMillis() + (CACHED_AD_EXPIRY_SECONDS * 1000);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order here (base fields, holder, deadline, flag) must match the reads in the
            // Parcel constructor below.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(mCachedNativeAd, flags);
            dest.writeLong(mCacheExpiryTime);
            ParcelableUtils.write(dest, mCanCache);
        }

        public AdZone(Parcel in, @Nullable ClassLoader cl)
        {
            super(in);
            mCachedNativeAd = in.readParcelable(cl);
            mCacheExpiryTime = in.readLong();
            mCanCache = ParcelableUtils.readBoolean(in);
        }
    }
}
