/*
 * Carries a special-offer notification that Gson parses from keys id, image, latitude, longitude,
 * points and price, and passes it between components as a Parcelable. The creator builds an
 * instance with the implicit no-arg constructor and assigns the package-private fields directly,
 * in the order writeToParcel writes them.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpecialOfferNotification implements Parcelable{
    @SerializedName(value = "id")
    long offerId;
    @SerializedName(value = "image")
    String image;
    @SerializedName(value = "latitude")
    double latitude;
    @SerializedName(value = "longitude")
    double longitude;
    @SerializedName(value = "points")
    int points;
    @SerializedName(value = "price")
    int price;

    public long getOfferId() {
        return offerId;
    }

    public String getImage() {
        return image;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * points has no getter but is still written, between longitude and price, so the creator must
     * read it in that same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(offerId);
        dest.writeString(image);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(points);
        dest.writeInt(price);
    }

    public static final Parcelable.Creator<SpecialOfferNotification> CREATOR = new Parcelable.Creator<SpecialOfferNotification>() {
        @Override
        public SpecialOfferNotification createFromParcel(Parcel in) {
            SpecialOfferNotification offer = new SpecialOfferNotification();
            offer.offerId = in.readLong();
            offer.image = in.readString();
            offer.latitude = in.readDouble();
            offer.longitude = in.readDouble();
            offer.points = in.readInt();
            offer.price = in.readInt();
            return offer;
        }

        @Override
        public SpecialOfferNotification[] newArray(int size) {
            return new SpecialOfferNotification[size];
        }
    };
}
