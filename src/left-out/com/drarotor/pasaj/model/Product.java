/*
 * Extends StoreProduct with the id, picture and name of the store the product belongs to, and is
 * filled by Gson or rebuilt from a Parcel.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product extends StoreProduct implements Parcelable {
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("storePicture")
    private String storePicture;
    @SerializedName("storeName")
    private String storeName;

    public int getStoreId() {
        return storeId;
    }

    public String getStorePicture() {
        // A store picture given as a path starting with "/" gets the media host prepended; full
        // URLs and null pass through unchanged.
        return storePicture != null && storePicture.startsWith("/") ? "https://media.example" + storePicture : storePicture;
    }

    public String getStoreName() {
        return storeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, and Product(Parcel) reads them first through super(in).
        // The three store fields follow in the same order on both sides, so StoreProduct's own
        // write and read must stay in step as well.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.storeId);
        dest.writeString(this.storePicture);
        dest.writeString(this.storeName);
    }

    protected Product(Parcel in) {
        super(in);
        this.storeId = in.readInt();
        this.storePicture = in.readString();
        this.storeName = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
