/*
 * Extends the category-level club with rank, reputation and bonus coins, and adds ways to build
 * one from a ClubInfo, a Conversation, a parcel or another Club. Parcelling writes the whole
 * object as a single Gson JSON string, which the Parcel constructor parses and copies into a new
 * instance. Two clubs are equal when their ids match, and sorting puts them in ascending rank
 * order.
 */
package com.drarotor.pasaj.model.im.club;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.util.Clone;

public class Club extends com.drarotor.pasaj.model.im.club.category.Club implements Parcelable, Comparable<Club>
{
    public static final Creator<Club> CREATOR = new Creator<Club>()
    {
        @Override
        public Club createFromParcel(Parcel source)
        {
            return new Club(source);
        }

        @Override
        public Club[] newArray(int size)
        {
            return new Club[size];
        }
    };
    @SerializedName("ra")
    private int mRank;
    @SerializedName("r")
    private long mReputation;
    @SerializedName("bc")
    private int mBonusCoins;

    public Club(Parcel source)
    {
        this(new GsonBuilder().create().fromJson(source.readString(), Club.class));
    }

    public Club(Club cloneable)
    {
        Clone.copyFields(cloneable, this);
    }

    public Club(ClubInfo clubInfo)
    {
        mId = clubInfo.getId();
        mName = clubInfo.getName();
        mPicture = clubInfo.getPicture();
        mReputation = clubInfo.getReputation();
        mBonusCoins = clubInfo.getBonusCoins();
    }

    public Club(Conversation conversation)
    {
        // A conversation supplies only the id, name and picture, so rank, reputation and bonus
        // coins stay 0.
        mId = conversation.getId();
        mName = conversation.getName();
        mPicture = conversation.getPicture();
    }

    public Club()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality rests on mId alone, and any argument that is not a Club falls back to the
        // superclass equals.
        return obj instanceof Club ? mId == ((Club) obj).mId : super.equals(obj);
    }

    public int getBonusCoins()
    {
        return mBonusCoins;
    }

    public int getRank()
    {
        return mRank;
    }

    public long getReputation()
    {
        return mReputation;
    }

    public boolean hasRank()
    {
        // A rank of 0 or below counts as no rank.
        return mRank > 0;
    }

    public void setRank(int rank)
    {
        mRank = rank;
    }

    public void setReputation(long reputation)
    {
        mReputation = reputation;
    }

    /**
     * Applies a partial update: a null name or picture, or a reputation or bonus of -1, leaves the
     * current value, while an empty picture string clears the picture to null.
     */
    public void updateValues(ClubInfo clubInfo)
    {
        if (clubInfo.getName() != null)
            mName = clubInfo.getName();
        if (clubInfo.getPicture() != null)
            mPicture = clubInfo.getPicture().isEmpty() ? null : clubInfo.getPicture();
        if (clubInfo.getReputation() != -1)
            mReputation = clubInfo.getReputation();
        if (clubInfo.getBonusCoins() != -1)
            mBonusCoins = clubInfo.getBonusCoins();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, Club.class));
    }

    @Override
    public int compareTo(@NonNull Club club)
    {
        // Returns the rank difference, so rank 2 against rank 5 gives -3 and sorts first; unranked
        // clubs at 0 come before ranked ones.
        return mRank - club.mRank;
    }
}
