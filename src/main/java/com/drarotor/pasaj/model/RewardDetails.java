/*
 * Holds one reward's title, image, link target with coordinates and its list of offers, parsed
 * from JSON by Gson and passed between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor use the same field order, and the offers list is rebuilt element by
 * element through Offer.CREATOR.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RewardDetails implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("redeemMethod")
    private byte redeemMethod;
    @SerializedName("linkType")
    private byte linkType;
    @SerializedName("linkId")
    private int linkId;
    @SerializedName("linkLatitude")
    private double linkLatitude;
    @SerializedName("linkLongitude")
    private double linkLongitude;
    @SerializedName("offers")
    private List<Offer> offers;

    public String getTitle () { return title; }
    /**
     * A value starting with a slash is treated as a path on the media host and gets that host
     * prepended; null or any other value is returned unchanged.
     */
    public String getImageUrl () { return image != null && image.startsWith("/") ? "https://media-server.example" + image : image; }
    public byte getLinkType () { return linkType; }
    public int getLinkId () { return linkId; }
    public double getLinkLatitude () { return linkLatitude; }
    public double getLinkLongitude () { return linkLongitude; }
    public List<Offer> getOffers () { return offers; }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeByte(redeemMethod);
        dest.writeByte(linkType);
        dest.writeInt(linkId);
        dest.writeDouble(linkLatitude);
        dest.writeDouble(linkLongitude);
        // Written last, so the constructor reads the offer count and elements only after the seven
        // scalar fields.
        dest.writeTypedList(offers);
    }

    /**
     * Private, so parcel reads go only through CREATOR; offers starts null and is created here
     * before readTypedList fills it.
     */
    private RewardDetails (Parcel in) {
        title = in.readString();
        image = in.readString();
        redeemMethod = in.readByte();
        linkType = in.readByte();
        linkId = in.readInt();
        linkLatitude = in.readDouble();
        linkLongitude = in.readDouble();
        if (offers == null) offers = new ArrayList<>();
        in.readTypedList(offers, Offer.CREATOR);
    }

    public static final Creator<RewardDetails> CREATOR = new Creator<RewardDetails>() {

        @Override
        public RewardDetails createFromParcel (Parcel source) {
            return new RewardDetails(source);
        }

        @Override
        public RewardDetails[] newArray (int size) {
            return new RewardDetails[size];
        }
    };
}
