/*
 * Holds a promoted club shown as an ad: id, name, picture path, member count and bonus coins, read
 * from short JSON keys. Parcel writing, reading and content description are all handed to
 * GsonParcelHelper, and the creator casts the helper's result back to this type. getPictureFull
 * passes the stored picture path through Endpoints.bindContent.
 */
package com.drarotor.pasaj.model.market.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

/**
 * Class handling the promoted club object
 *
 * {@link GsonParcelable}
 */
public class PromotedClubAd implements GsonParcelable<PromotedClubAd>
{
    /**
     * Declared protected, unlike the two count fields, so subclasses can reach the id, name and
     * picture directly.
     */
    @SerializedName("i")  protected long mId;
    @SerializedName("n")  protected String mName;
    @SerializedName("p")  protected String mPicture;
    @SerializedName("mc") private int mMembersCount;
    @SerializedName("bc") private int mBonusCoins;

    public long getId() { return mId; }

    public void setId(long id) { mId = id; }

    public String getName() { return mName; }

    public void setName(String name) {mName = name; }

    public String getPicture() { return mPicture; }

    public String getPictureFull() {return Endpoints.bindContent(mPicture);}

    public void setPicture(String picture) { mPicture = picture; }

    public int getMembersCount() { return mMembersCount; }

    public int getBonusCoins() { return mBonusCoins; }

    /**
     * Only a strictly positive count gives true, so zero or a negative value gives false.
     */
    public boolean hasBonusCoins() { return mBonusCoins > 0; }

    // GsonParcelable

    @Override
    public final int describeContents() {return GsonParcelHelper.describeParcelableContents(this);}

    @Override
    public final void writeToParcel(Parcel dest, int flags) {GsonParcelHelper.writeGsonToParcel(this, dest, flags);}

    public static final Parcelable.Creator<PromotedClubAd> CREATOR = new Parcelable.Creator<PromotedClubAd>() {
        @Override
        public PromotedClubAd createFromParcel(Parcel in) {return (PromotedClubAd) GsonParcelHelper.readGsonFromParcel(in, PromotedClubAd.class);}
        @Override
        public PromotedClubAd[] newArray(int size) {return new PromotedClubAd[size];}
    };
}
