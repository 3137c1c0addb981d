/*
 * Holds promotion data: the offer terms on sale and the status of the current promotion, plus a
 * separate three-value holder. Short SerializedName keys map the JSON fields, while each class
 * also parcels itself by hand. In every class, writeToParcel and the Parcel constructor must
 * handle the fields in the same order, since a Parcel stores values by position, not by name.
 */
package com.drarotor.pasaj.model.profile.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromotionInfo implements Parcelable
{
    /**
     * Null when the data has no "a" object; hasAvailableOffers treats that as having no offers.
     */
    @SerializedName("a")
    private SponsorshipOffers mAvailableOffers;
    @SerializedName("c")
    private PromotionStatus mCurrentOffer;

    /**
     * Ordered and done counts of the current promotion.
     */
    public static class PromotionStatus implements Parcelable
    {
        @SerializedName("o")
        private int mOrdered;
        @SerializedName("d")
        private int mDone;

        public void setOrdered(int ordered)
        {
            mOrdered = ordered;
        }

        public void setDone(int done)
        {
            mDone = done;
        }

        public int getOrdered()
        {
            return mOrdered;
        }

        public int getDone()
        {
            return mDone;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order, ordered then done, must match the Parcel constructor; swapping either
            // side would swap the two values.
            dest.writeInt(mOrdered);
            dest.writeInt(mDone);
        }

        /**
         * Reads the two ints in the order writeToParcel wrote them.
         */
        public PromotionStatus(Parcel in)
        {
            mOrdered = in.readInt();
            mDone = in.readInt();
        }

        /**
         * Rebuilds through the Parcel constructor; newArray lets the framework create typed
         * arrays.
         */
        public static final Creator<PromotionStatus> CREATOR = new Creator<PromotionStatus>()
        {
            @Override
            public PromotionStatus createFromParcel(Parcel in)
            {
                return new PromotionStatus(in);
            }

            @Override
            public PromotionStatus[] newArray(int size)
            {
                return new PromotionStatus[size];
            }
        };
    }

    /**
     * Offer terms: maximum units, views per unit and price per unit.
     */
    public static class SponsorshipOffers implements Parcelable
    {
        @SerializedName("mu")
        private int mMaximumUnits;
        @SerializedName("uv")
        private int mUnitViews;
        @SerializedName("up")
        private int mUnitPrice;

        public void setMaximumUnits(int maximumUnits)
        {
            mMaximumUnits = maximumUnits;
        }

        public void setUnitViews(int unitViews)
        {
            mUnitViews = unitViews;
        }

        public void setUnitPrice(int unitPrice)
        {
            mUnitPrice = unitPrice;
        }

        public int getMaximumUnits()
        {
            return mMaximumUnits;
        }

        public int getUnitViews()
        {
            return mUnitViews;
        }

        public int getUnitPrice()
        {
            return mUnitPrice;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Three ints in this order; the Parcel constructor reads them back in the same order.
            dest.writeInt(mMaximumUnits);
            dest.writeInt(mUnitViews);
            dest.writeInt(mUnitPrice);
        }

        public SponsorshipOffers(Parcel in)
        {
            mMaximumUnits = in.readInt();
            mUnitViews = in.readInt();
            mUnitPrice = in.readInt();
        }

        public static final Creator<SponsorshipOffers> CREATOR = new Creator<SponsorshipOffers>()
        {
            @Override
            public SponsorshipOffers createFromParcel(Parcel in)
            {
                return new SponsorshipOffers(in);
            }

            @Override
            public SponsorshipOffers[] newArray(int size)
            {
                return new SponsorshipOffers[size];
            }
        };
    }

    public PromotionInfo()
    {
    }

    public void setAvailableOffers(SponsorshipOffers availableOffers)
    {
        mAvailableOffers = availableOffers;
    }

    public void setCurrentOffer(PromotionStatus currentOffer)
    {
        mCurrentOffer = currentOffer;
    }

    public SponsorshipOffers getAvailableOffers()
    {
        return mAvailableOffers;
    }

    public PromotionStatus getCurrentOffer()
    {
        return mCurrentOffer;
    }

    /**
     * False when offers are absent or their maximum is zero or negative. For example, mu = 0 gives
     * false even when unit price and views are set.
     */
    public boolean hasAvailableOffers()
    {
        return mAvailableOffers != null && mAvailableOffers.getMaximumUnits() > 0;
    }

    public boolean hasCurrentOffer()
    {
        // Checks presence only; a status with zero ordered and zero done still counts.
        return mCurrentOffer != null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable records each nested object's class name before its fields, and writes a
        // null marker for a null field, so either field may come back null.
        dest.writeParcelable(mAvailableOffers, flags);
        dest.writeParcelable(mCurrentOffer, flags);
    }

    public PromotionInfo(Parcel in)
    {
        // Reads in write order, passing each nested class's loader so the framework can resolve
        // the class name it stored.
        mAvailableOffers = in.readParcelable(SponsorshipOffers.class.getClassLoader());
        mCurrentOffer = in.readParcelable(PromotionStatus.class.getClassLoader());
    }

    public static final Creator<PromotionInfo> CREATOR = new Creator<PromotionInfo>()
    {
        @Override
        public PromotionInfo createFromParcel(Parcel in)
        {
            return new PromotionInfo(in);
        }

        @Override
        public PromotionInfo[] newArray(int size)
        {
            return new PromotionInfo[size];
        }
    };

    /**
     * Holds an ordered count, views per unit and price, set through the constructor or setters.
     * Unlike the other classes it has no SerializedName keys.
     */
    public static class OrderingUnits implements Parcelable
    {
        private int mOrdered;
        private int mUnitViews;
        private int mPrice;

        public OrderingUnits(int ordered, int unitViews, int price)
        {
            mOrdered = ordered;
            mUnitViews = unitViews;
            mPrice = price;
        }

        public void setOrdered(int ordered)
        {
            mOrdered = ordered;
        }

        public void setUnitViews(int unitViews)
        {
            mUnitViews = unitViews;
        }

        public void setPrice(int price)
        {
            mPrice = price;
        }

        public int getOrdered()
        {
            return mOrdered;
        }

        public int getUnitViews()
        {
            return mUnitViews;
        }

        public int getPrice()
        {
            return mPrice;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Same positional order as the Parcel constructor below; changing one side alone would
            // mix up the values.
            dest.writeInt(mOrdered);
            dest.writeInt(mUnitViews);
            dest.writeInt(mPrice);
        }

        public OrderingUnits(Parcel in)
        {
            mOrdered = in.readInt();
            mUnitViews = in.readInt();
            mPrice = in.readInt();
        }

        public static final Creator<OrderingUnits> CREATOR = new Creator<OrderingUnits>()
        {
            @Override
            public OrderingUnits createFromParcel(Parcel in)
            {
                return new OrderingUnits(in);
            }

            @Override
            public OrderingUnits[] newArray(int size)
            {
                return new OrderingUnits[size];
            }
        };
    }
}
