/*
 * Describes a product category with an image, a title, an item count and a flag for whether it has
 * subcategories. It is filled by Gson or rebuilt from a Parcel. The image getter completes
 * relative paths with the media host, and hasImage tells whether there is any usable image value.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductCategory implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("count")
    private int count;
    @SerializedName("hasSubcategories")
    private boolean hasSubcategories;

    public ProductCategory() {}

    public int getId() {
        return id;
    }

    public String getImage() {
        // A path starting with "/" gets the media host prepended; for example "/c/5.png" becomes
        // the host followed by "/c/5.png". Null and full URLs are returned unchanged.
        return image != null && image.startsWith("/") ? "https://media.example" + image : image;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean hasSubcategories() {
        return hasSubcategories;
    }

    public boolean hasImage() {
        // Rejects null, empty and the literal "null", the same checks Mall applies to its logo and
        // picture.
        return image != null && !image.isEmpty() && !image.equals("null");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is int, two strings, int, then one byte for the flag.
        // ProductCategory(Parcel) must read in exactly this order.
        dest.writeInt(id);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeByte((byte) (this.hasSubcategories ? 1 : 0));
    }

    protected ProductCategory(Parcel in) {
        id = in.readInt();
        this.image = in.readString();
        this.title = in.readString();
        this.count = in.readInt();
        this.hasSubcategories = in.readByte() != 0;
    }

    public static final Creator<ProductCategory> CREATOR = new Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel source) {
            return new ProductCategory(source);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };
}
