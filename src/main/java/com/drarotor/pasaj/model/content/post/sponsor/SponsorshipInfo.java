/*
 * Carries a post's sponsorship data: the offers that can be ordered and the status of the current
 * sponsorship, both filled by Gson from short JSON keys, plus OrderingUnits describing one order
 * being placed. SponsorshipInfo only holds the two nested objects. Its has methods check for null
 * first, so they can be called before either part is set. Each of the four classes is Parcelable,
 * and each Parcel constructor reads its fields in exactly the order its writeToParcel writes them.
 */
package com.drarotor.pasaj.model.content.post.sponsor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SponsorshipInfo implements Parcelable {
    /**
     * Mapped from JSON key "a"; it stays null when the key is missing, which hasAvailableOffers
     * treats as no offers.
     */
    @SerializedName("a")
    private SponsorshipOffers mAvailableOffers;

    /**
     * Mapped from JSON key "c"; null means there is no current sponsorship, and hasCurrentOffer
     * checks this before any status value is read.
     */
    @SerializedName("c")
    private SponsorshipStatus mCurrentOffer;

    public SponsorshipInfo() {
    }

    public SponsorshipInfo(Parcel source) {
        // Read order matches writeToParcel; writeParcelable and readParcelable carry a null object
        // through as null, so either field may be absent.
        mAvailableOffers = source.readParcelable(SponsorshipOffers.class.getClassLoader());
        mCurrentOffer = source.readParcelable(SponsorshipStatus.class.getClassLoader());
    }

    public SponsorshipOffers getAvailableOffers() {
        return mAvailableOffers;
    }

    public SponsorshipStatus getCurrentOffer() {
        return mCurrentOffer;
    }

    public boolean hasAvailableOffers() {
        // Offers count only when present and allowing at least one unit; a maximum of 0 or below
        // gives false.
        return mAvailableOffers != null && mAvailableOffers.getMaximumUnits() > 0;
    }

    public boolean hasCurrentBountyOffer() {
        // The null check runs first because the static getter dereferences the status directly.
        // Example: a current status with a bounty per like of 0 gives false.
        return hasCurrentOffer() && SponsorshipStatus.getBountyPerLikeOf(mCurrentOffer) > 0;
    }

    public boolean hasCurrentOffer() {
        return mCurrentOffer != null;
    }

    public boolean hasRemainingBounty() {
        // True only while a current status exists and still has a positive remaining bounty.
        return hasCurrentOffer() && SponsorshipStatus.getRemainingBountyOf(mCurrentOffer) > 0;
    }

    public void setAvailableOffers(SponsorshipOffers mAvailableOffers) {
        this.mAvailableOffers = mAvailableOffers;
    }

    public void setCurrentOffer(SponsorshipStatus mCurrentOffer) {
        this.mCurrentOffer = mCurrentOffer;
    }

    // region parcelling part
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mAvailableOffers, i);
        parcel.writeParcelable(mCurrentOffer, i);
    }

    public static final Creator<SponsorshipInfo> CREATOR = new Creator<SponsorshipInfo>() {
        @Override
        public SponsorshipInfo createFromParcel(Parcel parcel) {
            return new SponsorshipInfo(parcel);
        }

        @Override
        public SponsorshipInfo[] newArray(int size) {
            return new SponsorshipInfo[size];
        }
    };
    // endregion parcelling part

    /**
     * mMaximumUnits: Number of sponsorship units available to be ordered.
     * mUnitViews: Number of views each unit provides.
     * mUnitPrice: The price of each sponsorship unit.
     * mMinimumUnitBounty: The minimum bounty per like each unit should have.
     */
    public static class SponsorshipOffers implements Parcelable {
        @SerializedName("mu")
        private int mMaximumUnits;

        @SerializedName("uv")
        private int mUnitViews;

        @SerializedName("up")
        private int mUnitPrice;

        @SerializedName("mub")
        private int mMinimumUnitBounty;

        /**
         * Gson keeps the default of 1 when the JSON has no "_selectedBountyPerLike" key, because
         * the class has a no-argument constructor that runs this initializer.
         */
        @SerializedName("_selectedBountyPerLike")
        private int mSelectedBountyPerLike = 1;

        public SponsorshipOffers() {
        }

        /**
         * Same field order as writeToParcel, so the selected bounty is restored along with the
         * offer values.
         */
        public SponsorshipOffers(Parcel source) {
            mMaximumUnits = source.readInt();
            mUnitViews = source.readInt();
            mUnitPrice = source.readInt();
            mMinimumUnitBounty = source.readInt();
            mSelectedBountyPerLike = source.readInt();
        }

        public int getMaximumUnits() {
            return mMaximumUnits;
        }

        public int getMinimumUnitBounty() {
            return mMinimumUnitBounty;
        }

        public int getSelectedBountyPerLike() {
            return mSelectedBountyPerLike;
        }

        public int getUnitPrice() {
            return mUnitPrice;
        }

        public int getUnitViews() {
            return mUnitViews;
        }

        public void setMaximumUnits(int mMaximumUnits) {
            this.mMaximumUnits = mMaximumUnits;
        }

        public void setSelectedBountyPerLike(int mSelectedBountyPerLike) {
            this.mSelectedBountyPerLike = mSelectedBountyPerLike;
        }

        public void setUnitPrice(int mUnitPrice) {
            this.mUnitPrice = mUnitPrice;
        }

        public void setUnitViews(int mUnitViews) {
            this.mUnitViews = mUnitViews;
        }

        // region parcelling part
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(mMaximumUnits);
            parcel.writeInt(mUnitViews);
            parcel.writeInt(mUnitPrice);
            parcel.writeInt(mMinimumUnitBounty);
            parcel.writeInt(mSelectedBountyPerLike);
        }

        public static final Creator<SponsorshipOffers> CREATOR = new Creator<SponsorshipOffers>() {
            @Override
            public SponsorshipOffers createFromParcel(Parcel parcel) {
                return new SponsorshipOffers(parcel);
            }

            @Override
            public SponsorshipOffers[] newArray(int size) {
                return new SponsorshipOffers[size];
            }
        };
        // endregion parcelling part
    }

    /**
     * Status of the current sponsorship, filled from JSON keys o, d, bpl and rb; it has only the
     * Parcel constructor, and only mOrdered and mDone have setters.
     */
    public static class SponsorshipStatus implements Parcelable {
        @SerializedName("o")
        private int mOrdered;
        @SerializedName("d")
        private int mDone;
        @SerializedName("bpl")
        private int mBountyPerLike;
        @SerializedName("rb")
        private int mRemainingBounty;

        /**
         * Reads in writeToParcel's order: ordered, done, bounty per like, remaining bounty.
         */
        public SponsorshipStatus(Parcel source) {
            mOrdered = source.readInt();
            mDone = source.readInt();
            mBountyPerLike = source.readInt();
            mRemainingBounty = source.readInt();
        }

        /**
         * Static form used by SponsorshipInfo; the status passed in must be non-null, which is why
         * callers check hasCurrentOffer first.
         */
        public static int getBountyPerLikeOf(SponsorshipStatus status) {
            return status.mBountyPerLike;
        }

        public static int getRemainingBountyOf(SponsorshipStatus status) {
            return status.mRemainingBounty;
        }

        public int getBountyPerLike() {
            return mBountyPerLike;
        }

        public int getDone() {
            return mDone;
        }

        public int getOrdered() {
            return mOrdered;
        }

        public int getRemainingBounty() {
            return mRemainingBounty;
        }

        /**
         * Writes mDone, the value getDone returns and writeToParcel writes second.
         */
        public void setDone(int mConsumed) {
            this.mDone = mConsumed;
        }

        public void setOrdered(int mOrdered) {
            this.mOrdered = mOrdered;
        }

        // region parcelling part
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(mOrdered);
            parcel.writeInt(mDone);
            parcel.writeInt(mBountyPerLike);
            parcel.writeInt(mRemainingBounty);
        }

        public static final Creator<SponsorshipStatus> CREATOR = new Creator<SponsorshipStatus>() {
            @Override
            public SponsorshipStatus createFromParcel(Parcel parcel) {
                return new SponsorshipStatus(parcel);
            }

            @Override
            public SponsorshipStatus[] newArray(int size) {
                return new SponsorshipStatus[size];
            }
        };
        // endregion parcelling part
    }

    /**
     * One sponsorship order built in code rather than from JSON: it has no serialized names and is
     * created through its five-value constructor or a Parcel.
     */
    public static class OrderingUnits implements Parcelable {
        private long mId;
        private int mOrdered;
        private int mUnitViews;
        private int mBountyPerLike;
        private int mPrice;

        /**
         * Argument order maps units to mOrdered, views to mUnitViews, bounty to mBountyPerLike and
         * price to mPrice; swapping two of the int arguments still compiles.
         */
        public OrderingUnits(long id, int units, int views, int bounty, int price) {
            mId = id;
            mOrdered = units;
            mUnitViews = views;
            mBountyPerLike = bounty;
            mPrice = price;
        }

        /**
         * Reads the long id first and then the four ints, matching writeToParcel.
         */
        public OrderingUnits(Parcel source) {
            mId = source.readLong();
            mOrdered = source.readInt();
            mUnitViews = source.readInt();
            mBountyPerLike = source.readInt();
            mPrice = source.readInt();
        }

        public int getBountyPerLike() {
            return mBountyPerLike;
        }

        public long getId() {
            return mId;
        }

        public int getOrdered() {
            return mOrdered;
        }

        public int getPrice() {
            return mPrice;
        }

        public int getUnitViews() {
            return mUnitViews;
        }

        /**
         * Takes an int that is widened to the long mId, so ids above Integer.MAX_VALUE can only be
         * set through the constructor or a Parcel.
         */
        public void setId(int mId) {
            this.mId = mId;
        }

        public void setOrdered(int mOrdered) {
            this.mOrdered = mOrdered;
        }

        public void setPrice(int mPrice) {
            this.mPrice = mPrice;
        }

        public void setUnitViews(int mUnitViews) {
            this.mUnitViews = mUnitViews;
        }

        // region parcelling part
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(mId);
            parcel.writeInt(mOrdered);
            parcel.writeInt(mUnitViews);
            parcel.writeInt(mBountyPerLike);
            parcel.writeInt(mPrice);
        }

        public static final Creator<OrderingUnits> CREATOR = new Creator<OrderingUnits>() {
            @Override
            public OrderingUnits createFromParcel(Parcel parcel) {
                return new OrderingUnits(parcel);
            }

            @Override
            public OrderingUnits[] newArray(int size) {
                return new OrderingUnits[size];
            }
        };
        // endregion parcelling part
    }
}
