/*
 * Represents one featured link entry with a title, text, color, image and link, read from the JSON
 * keys "t", "te", "c", "i" and "l", and hands all parceling to GsonParcelHelper. The getters
 * return the stored strings as they are; the color is kept as text and not parsed. getImageFull
 * passes the stored image value through Endpoints.bindContent instead.
 */
package com.drarotor.pasaj.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class FeaturedLink implements GsonParcelable<FeaturedLink> {

    @SerializedName("t") private String mTitle;
    @SerializedName("te") private String mText;
    @SerializedName("c") private String mColor;
    @SerializedName("i") private String mImage;
    @SerializedName("l") private String mLink;

    public String getTitle() { return mTitle; }

    public String getText() { return mText; }

    public String getColor() { return mColor; }

    public String getImage() { return mImage; }

    public String getImageFull() { return Endpoints.bindContent(mImage); }

    public String getLink() { return mLink; }

    /**
     * Final, like writeToParcel, so a subclass can't change how the helper describes or writes
     * this object; CREATOR reads it back through the same helper, given this class.
     */
    @Override
    public final int describeContents() { return GsonParcelHelper.describeParcelableContents(this); }

    @Override
    public final void writeToParcel(Parcel dest, int flags) { GsonParcelHelper.writeGsonToParcel(this, dest, flags); }

    public static final Creator<FeaturedLink> CREATOR = new Creator<FeaturedLink>() {
        @Override
        public FeaturedLink createFromParcel(Parcel source) { return GsonParcelHelper.readGsonFromParcel(source, FeaturedLink.class); }

        @Override
        public FeaturedLink[] newArray(int size) { return new FeaturedLink[size]; }
    };
}
