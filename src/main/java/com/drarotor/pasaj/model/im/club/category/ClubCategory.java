/*
 * Represents a club category with an id, title, icon, color and hint, each mapped to a short JSON
 * key. Parcelling goes through GsonParcelHelper in both directions. The parcelling methods are
 * final, so a subclass cannot change the format that CREATOR reads back.
 */
package com.drarotor.pasaj.model.im.club.category;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class ClubCategory implements GsonParcelable<ClubCategory> {
    @SerializedName("i")
    private int mId;
    @SerializedName("t")
    private String mTitle;
    @SerializedName("ic")
    private String mIcon;
    @SerializedName("c")
    private String mColor;
    @SerializedName("h")
    private String mHint;

    /**
     * The hint is not set here, so getHint returns null for objects built with this constructor.
     */
    public ClubCategory(int id, String title, String icon, String color) {
        mId = id;
        mTitle = title;
        mIcon = icon;
        mColor = color;
    }

    public String getColor() {
        return mColor;
    }

    public String getHint() {
        return mHint;
    }

    public String getIcon() {
        return mIcon;
    }

    /**
     * Returns the icon after Endpoints.bindContent, while getIcon returns the value as stored.
     */
    public String getIconFull() {
        return Endpoints.bindContent(mIcon);
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Zero counts as no id, so a category decoded without an "i" key, or built with id 0, returns
     * false.
     */
    public boolean hasId() {
        return mId != 0;
    }

    /** Parcelable **/
    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        GsonParcelHelper.writeGsonToParcel(this, parcel, i);
    }

    public static final Creator<ClubCategory> CREATOR = new Creator<ClubCategory>() {
        @Override
        public ClubCategory createFromParcel(Parcel parcel) {
            return GsonParcelHelper.readGsonFromParcel(parcel, ClubCategory.class);
        }

        @Override
        public ClubCategory[] newArray(int i) {
            return new ClubCategory[i];
        }
    };
}
