/*
 * Describes a single club by id, name and picture, decoded from the JSON keys "i", "n" and "p".
 * Both writing and reading the parcel go through GsonParcelHelper, so the parcel content follows
 * that helper's format rather than field-by-field writes. The class also supplies a data-binding
 * adapter that gives a view an oval background in a given color.
 */
package com.drarotor.pasaj.model.im.club.category;

import android.graphics.Color;
import android.os.Parcel;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.util.DrawableBuilder;

public class Club implements GsonParcelable<Club> {

    @SerializedName("i")
    protected long mId;
    @SerializedName("n")
    protected String mName;
    @SerializedName("p")
    protected String mPicture;

    /**
     * Layouts use this as the circularBackgroundColor attribute. The string goes to
     * Color.parseColor, so it must be a form that method accepts, such as "#RRGGBB", or it throws
     * IllegalArgumentException.
     */
    @BindingAdapter("circularBackgroundColor")
    public static void setCircularBackground(View v, String color) {
        v.setBackground(DrawableBuilder.gradient().oval().color(Color.parseColor(color)).build());
    }

    /** Parcelable **/
    @Override
    public int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPicture() {
        return mPicture;
    }

    /**
     * Unlike getPicture, returns the stored value after passing it through Endpoints.bindContent.
     */
    public String getPictureFull() {
        return Endpoints.bindContent(mPicture);
    }

    public void setId(long id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        GsonParcelHelper.writeGsonToParcel(this, parcel, i);
    }

    public static final Creator<Club> CREATOR = new Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel parcel) {
            // Must mirror writeGsonToParcel, since both sides share GsonParcelHelper's format.
            return GsonParcelHelper.readGsonFromParcel(parcel, Club.class);
        }

        @Override
        public Club[] newArray(int i) {
            return new Club[i];
        }
    };
}
