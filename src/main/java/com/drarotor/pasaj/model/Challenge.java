/*
 * Describes a challenge with reputation awards, reached and target counts, a colour, a hint, an
 * icon and a link, read from JSON with short keys. Parceling goes through Gson. writeToParcel
 * stores the whole object as one JSON string. The Parcel constructor parses that string into a
 * temporary Challenge and hands it to the private copy constructor, which passes it, together with
 * this, to Clone.copyFields. A new field therefore reaches the other side of a parcel only if Gson
 * serializes it.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.util.Clone;

public class Challenge implements Parcelable
{
    public static final Creator<Challenge> CREATOR = new Creator<Challenge>()
    {
        @Override
        public Challenge createFromParcel(Parcel source)
        {
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size)
        {
            return new Challenge[size];
        }
    };
    @SerializedName("ar")
    private int mAwardedReputation;
    @SerializedName("c")
    private String mColor;
    @SerializedName("h")
    private String mHint;
    @SerializedName("ic")
    private String mIcon;
    @SerializedName("i")
    private int mId;
    @SerializedName("l")
    private String mLink;
    @SerializedName("nar")
    private int mNextAwardedReputation;
    @SerializedName("rc")
    private int mReachedCount;
    @SerializedName("tc")
    private int mTargetCount;
    @SerializedName("t")
    private String mTitle;

    public Challenge()
    {

    }

    public Challenge(Parcel in)
    {
        // Reads the single string written by writeToParcel, and the parsed object serves only as
        // the source for the copy constructor.
        this(new GsonBuilder().create().fromJson(in.readString(), Challenge.class));
    }

    private Challenge(Challenge challenge)
    {
        Clone.copyFields(challenge, this);
    }

    //region Getters
    public String getIcon()
    {
        return mIcon;
    }

    public String getIconFull()
    {
        return Endpoints.bindContent(mIcon);
    }

    public int getAwardedReputation()
    {
        return mAwardedReputation;
    }

    public int getTargetCount()
    {
        return mTargetCount;
    }

    public int getNextAwardedReputation()
    {
        return mNextAwardedReputation;
    }

    public int getReachedCount()
    {
        return mReachedCount;
    }

    public String getColor()
    {
        // Falls back to a grey hex colour when the JSON had no "c" value, so callers get a
        // non-null colour string.
        return mColor == null ? "#757575" : mColor;
    }

    public String getLink()
    {
        return mLink;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public int getId()
    {
        return mId;
    }

    public String getHint()
    {
        return mHint;
    }

    public boolean hasIcon()
    {
        // Treats the literal text "null" the same as null or empty, so an icon serialized as that
        // word counts as missing.
        return mIcon != null && !mIcon.isEmpty() && !mIcon.equals("null");
    }

    public boolean hasLink()
    {
        // Only null counts as missing here, so an empty link still returns true.
        return mLink != null;
    }

    public boolean hasHint()
    {
        return mHint != null && !mHint.isEmpty();
    }
    //endregion

    //region Setters
    public Challenge setAwardedReputation(int reputation)
    {
        // Returns this so calls can be chained, while the other setters return void.
        mAwardedReputation = reputation;
        return this;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public void setColor(String color)
    {
        mColor = color;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public void setHint(String hint)
    {
        mHint = hint;
    }

    public void setIcon(String icon)
    {
        mIcon = icon;
    }
    //endregion

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Uses the @SerializedName keys, so the parcel holds the same short-key JSON that the
        // Parcel constructor parses.
        dest.writeString(new GsonBuilder().create().toJson(this, Challenge.class));
    }
}
