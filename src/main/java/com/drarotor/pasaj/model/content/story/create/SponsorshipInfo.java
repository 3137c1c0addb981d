/*
 * Holds sponsorship data for a story being created: the offers that can be bought and the state of
 * an order already placed. Both are read from JSON through Gson field names and passed between
 * Android components as Parcels. SponsorshipInfo nests one SponsorshipOffers and one
 * SponsorshipStatus, and its parcel methods hand off to theirs, so each nested object writes and
 * reads its own ints. OrderingUnits carries an item id with units ordered, views per unit and
 * price, and its fields have no Gson names. Every parcel constructor must read fields in exactly
 * the order its matching writeToParcel writes them.
 */
package com.drarotor.pasaj.model.content.story.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Either part may be null: the no-argument constructor leaves both unset, and a part written as
 * null with writeParcelable reads back as null.
 */
public class SponsorshipInfo implements Parcelable {
    @SerializedName("a")
    private SponsorshipOffers mAvailableOffers;
    @SerializedName("c")
    private SponsorshipStatus mCurrentOffer;

    public SponsorshipInfo() {
    }

    /**
     * Reads the offers first and the current offer second, mirroring writeToParcel; passing each
     * nested class's loader lets the Parcel find that class's CREATOR.
     */
    public SponsorshipInfo(Parcel in) {
        mAvailableOffers = in.readParcelable(SponsorshipOffers.class.getClassLoader());
        mCurrentOffer = in.readParcelable(SponsorshipStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAvailableOffers, flags);
        dest.writeParcelable(mCurrentOffer, flags);
    }

    public static final Creator<SponsorshipInfo> CREATOR = new Creator<SponsorshipInfo>() {
        @Override
        public SponsorshipInfo createFromParcel(Parcel in) {
            return new SponsorshipInfo(in);
        }

        @Override
        public SponsorshipInfo[] newArray(int size) {
            return new SponsorshipInfo[size];
        }
    };

    public SponsorshipOffers getAvailableOffers() {
        return mAvailableOffers;
    }

    public SponsorshipStatus getCurrentOffer() {
        return mCurrentOffer;
    }

    /**
     * False when there is no offers object or its maximum is zero or below. For example, an offer
     * allowing 0 units gives false and one allowing 5 units gives true.
     */
    public boolean hasAvailableOffers() {
        return mAvailableOffers != null && mAvailableOffers.getMaximumUnits() > 0;
    }

    public boolean hasCurrentOffer() {
        return mCurrentOffer != null;
    }

    public void setAvailableOffers(SponsorshipOffers offers) {
        mAvailableOffers = offers;
    }

    public void setCurrentOffer(SponsorshipStatus offer) {
        mCurrentOffer = offer;
    }


    /**
     * Offer terms as plain ints: an upper limit of units, the views each unit brings, and the
     * price of one unit.
     */
    public static class SponsorshipOffers implements Parcelable {
        @SerializedName("mu")
        private int mMaximumUnits;
        @SerializedName("uv")
        private int mUnitViews;
        @SerializedName("up")
        private int mUnitPrice;

        /**
         * Reads maximum units, unit views, then unit price; writeToParcel must keep this same
         * order or every round trip mixes the values up.
         */
        public SponsorshipOffers(Parcel in) {
            mMaximumUnits = in.readInt();
            mUnitViews = in.readInt();
            mUnitPrice = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mMaximumUnits);
            dest.writeInt(mUnitViews);
            dest.writeInt(mUnitPrice);
        }

        public static final Creator<SponsorshipOffers> CREATOR = new Creator<SponsorshipOffers>() {
            @Override
            public SponsorshipOffers createFromParcel(Parcel in) {
                return new SponsorshipOffers(in);
            }

            @Override
            public SponsorshipOffers[] newArray(int size) {
                return new SponsorshipOffers[size];
            }
        };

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
    }

    /**
     * State of a placed order: how many units were ordered and how many are done, parcelled as two
     * ints in that order.
     */
    public static class SponsorshipStatus implements Parcelable {
        @SerializedName("o")
        private int mOrdered;
        @SerializedName("d")
        private int mDone;

        public SponsorshipStatus(Parcel in) {
            mOrdered = in.readInt();
            mDone = in.readInt();
        }

        public static final Creator<SponsorshipStatus> CREATOR = new Creator<SponsorshipStatus>() {
            @Override
            public SponsorshipStatus createFromParcel(Parcel in) {
                return new SponsorshipStatus(in);
            }

            @Override
            public SponsorshipStatus[] newArray(int size) {
                return new SponsorshipStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mOrdered);
            dest.writeInt(mDone);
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
    }

    /**
     * Order line built in code through the four-argument constructor rather than parsed from JSON.
     */
    public static class OrderingUnits implements Parcelable {
        private long mId;
        private int mOrdered;
        private int mUnitViews;
        private int mPrice;

        public OrderingUnits(long id, int ordered, int unitViews, int price) {
            mId = id;
            mOrdered = ordered;
            mUnitViews = unitViews;
            mPrice = price;
        }

        /**
         * The id is read with readLong to match writeLong, then three ints follow in the same
         * order writeToParcel uses.
         */
        public OrderingUnits(Parcel in) {
            mId = in.readLong();
            mOrdered = in.readInt();
            mUnitViews = in.readInt();
            mPrice = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(mId);
            out.writeInt(mOrdered);
            out.writeInt(mUnitViews);
            out.writeInt(mPrice);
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

        public void setId(int id) {
            mId = id;
        }

        public void setOrdered(int ordered) {
            mOrdered = ordered;
        }

        public void setPrice(int price) {
            mPrice = price;
        }

        public void setUnitViews(int unitViews) {
            mUnitViews = unitViews;
        }
    }
}
