/*
 * Carries a club's promotion state between Android components: a coin balance, the offer terms on
 * sale, and the progress of an offer already running. Gson fills the fields from short JSON keys.
 * Parcel transport writes plain ints in a fixed order, and each nested object goes through
 * writeParcelable, so a null one comes back null. OrderingUnits has no JSON keys and is filled
 * only by its constructors or a Parcel. In each class, the Parcel constructor must read fields in
 * exactly the order its writeToParcel writes them.
 */
package com.drarotor.pasaj.model.im.club.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Either nested object may be null, for example when Gson parses JSON without "a" or "c", and the
 * has* methods are the null checks callers rely on.
 */
public class PromotionInfo implements Parcelable {
    @SerializedName("cc")
    private int mClubCoins;
    @SerializedName("a")
    private PromotionOffers mAvailableOffers;
    @SerializedName("c")
    private PromotionStatus mCurrentOffer;

    public PromotionOffers getAvailableOffers() {
        return mAvailableOffers;
    }

    public int getClubCoins() {
        return mClubCoins;
    }

    public PromotionStatus getCurrentOffer() {
        return mCurrentOffer;
    }

    /**
     * An offers object alone is not enough: with mu at 0 this returns false, so only a positive
     * maximum unit count counts as available.
     */
    public boolean hasAvailableOffers() {
        return mAvailableOffers != null && mAvailableOffers.getMaximumUnits() > 0;
    }

    public boolean hasCurrentOffer() {
        return mCurrentOffer != null;
    }

    public void setAvailableOffers(PromotionOffers availableOffers) {
        mAvailableOffers = availableOffers;
    }

    public void setClubCoins(int clubCoins) {
        mClubCoins = clubCoins;
    }

    public void setCurrentOffer(PromotionStatus activeOffer) {
        mCurrentOffer = activeOffer;
    }

    public static class PromotionOffers implements Parcelable {
        @SerializedName("mu")
        private int mMaximumUnits;
        @SerializedName("uv")
        private int mUnitViews;
        @SerializedName("up")
        private int mUnitPrice;

        /**
         * Reads the three ints in writeToParcel's order: maximum units, unit views, then unit
         * price. Swapping either side silently mixes up the values instead of failing.
         */
        public PromotionOffers(Parcel in) {
            mMaximumUnits = in.readInt();
            mUnitViews = in.readInt();
            mUnitPrice = in.readInt();
        }

        public static final Creator<PromotionOffers> CREATOR = new Creator<PromotionOffers>() {
            @Override
            public PromotionOffers createFromParcel(Parcel in) {
                return new PromotionOffers(in);
            }

            @Override
            public PromotionOffers[] newArray(int size) {
                return new PromotionOffers[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getMaximumUnits() {
            return mMaximumUnits;
        }

        public int getUnitPrice() {
            return mUnitPrice;
        }

        public int getUnitViews() {
            return mUnitViews;
        }

        public void setMaximumUnits(int maximumUnits) {
            mMaximumUnits = maximumUnits;
        }

        public void setUnitPrice(int unitPrice) {
            mUnitPrice = unitPrice;
        }

        public void setUnitViews(int unitViews) {
            mUnitViews = unitViews;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mMaximumUnits);
            dest.writeInt(mUnitViews);
            dest.writeInt(mUnitPrice);
        }
    }

    /**
     * Holds the ordered and done counts of the running offer. hasCurrentOffer only checks that
     * this object exists, not what the counts are.
     */
    public static class PromotionStatus implements Parcelable {
        @SerializedName("o")
        private int mOrdered;
        @SerializedName("d")
        private int mDone;

        /**
         * The order is ordered count, then done count, matching writeToParcel.
         */
        public PromotionStatus(Parcel in) {
            mOrdered = in.readInt();
            mDone = in.readInt();
        }

        public static final Creator<PromotionStatus> CREATOR = new Creator<PromotionStatus>() {
            @Override
            public PromotionStatus createFromParcel(Parcel in) {
                return new PromotionStatus(in);
            }

            @Override
            public PromotionStatus[] newArray(int size) {
                return new PromotionStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getDone() {
            return mDone;
        }

        public int getOrdered() {
            return mOrdered;
        }

        public void setDone(int done) {
            mDone = done;
        }

        public void setOrdered(int ordered) {
            mOrdered = ordered;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mOrdered);
            dest.writeInt(mDone);
        }
    }

    /**
     * Unlike the other two nested classes, nothing here is annotated for Gson. Values come from
     * the two-argument constructor or a Parcel, with the ordered count before the price.
     */
    public static class OrderingUnits implements Parcelable {
        private int mOrdered;
        private int mPrice;

        public OrderingUnits(int ordered, int price) {
            mOrdered = ordered;
            mPrice = price;
        }

        public OrderingUnits(Parcel in) {
            mOrdered = in.readInt();
            mPrice = in.readInt();
        }

        public static final Creator<OrderingUnits> CREATOR = new Creator<OrderingUnits>() {
            @Override
            public OrderingUnits createFromParcel(Parcel in) {
                return new OrderingUnits(in);
            }

            @Override
            public OrderingUnits[] newArray(int size) {
                return new OrderingUnits[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getOrdered() {
            return mOrdered;
        }

        public int getPrice() {
            return mPrice;
        }

        public void setOrdered(int ordered) {
            mOrdered = ordered;
        }

        public void setPrice(int price) {
            mPrice = price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mOrdered);
            dest.writeInt(mPrice);
        }
    }

    /**
     * Builds an empty instance with zero coins and both nested objects null.
     */
    public PromotionInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Coins come first as a plain int. Each nested object is then read with its own class loader,
     * and a null written by writeParcelable reads back as null.
     */
    public PromotionInfo(Parcel in) {
        mClubCoins = in.readInt();
        mAvailableOffers = in.readParcelable(PromotionOffers.class.getClassLoader());
        mCurrentOffer = in.readParcelable(PromotionStatus.class.getClassLoader());
    }

    public static final Creator<PromotionInfo> CREATOR = new Creator<PromotionInfo>() {
        @Override
        public PromotionInfo createFromParcel(Parcel in) {
            return new PromotionInfo(in);
        }

        @Override
        public PromotionInfo[] newArray(int size) {
            return new PromotionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of coins, offers, current offer must match the Parcel constructor.
        dest.writeInt(mClubCoins);
        dest.writeParcelable(mAvailableOffers, flags);
        dest.writeParcelable(mCurrentOffer, flags);
    }
}
