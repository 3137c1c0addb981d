/*
 * Holds one product's details: name, stock flag, images, description, original and current price,
 * discount percentage, category, and two property lists. Gson fills the fields through the
 * @SerializedName keys. writeToParcel writes every field, using writeTypedList for the three
 * lists, and the Parcel constructor reads them back in that order, each list through its element
 * type's CREATOR. The nested Image is a Parcelable picture with URL, order and ratio, and its
 * getUrl turns a server-relative path into an absolute URL.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ManagerProductDetails implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("isInStock")
    private boolean inStock;

    @SerializedName("images")
    private List<Image> images;

    @SerializedName("description")
    private String description;

    @SerializedName("originalPrice")
    private int originalPrice;

    @SerializedName("price")
    private int price;

    /**
     * id, discountPercentage, categoryTitle, properties and customProperties have no getters here,
     * but they still travel through the parcel.
     */
    @SerializedName("discountPercentage")
    private int discountPercentage;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("categoryTitle")
    private String categoryTitle;

    @SerializedName("properties")
    private List<ProductProperty> properties;

    @SerializedName("customProperties")
    private List<CustomProperty> customProperties;

    public String getName() {
        return name;
    }

    public boolean isInStock() {
        return inStock;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.inStock ? 1 : 0));
        // writeTypedList writes a count and then each element through its own writeToParcel, so
        // Image, ProductProperty and CustomProperty must each keep their own write and read orders
        // in step.
        dest.writeTypedList(this.images);
        dest.writeString(this.description);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.price);
        dest.writeInt(this.discountPercentage);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryTitle);
        dest.writeTypedList(this.properties);
        dest.writeTypedList(this.customProperties);
    }

    public static class Image implements Parcelable {
        @SerializedName("url")
        private String url;

        @SerializedName("order")
        private int order;

        @SerializedName("ratio")
        private double ratio;

        public String getUrl() {
            // Only a value starting with "/" gets the host prefix. Null and full URLs return
            // unchanged, and the raw url stays stored.
            return url != null && url.startsWith("/") ? "https://server.example" + url : url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeInt(this.order);
            dest.writeDouble(this.ratio);
        }

        public Image() {
        }

        protected Image(Parcel in) {
            this.url = in.readString();
            this.order = in.readInt();
            this.ratio = in.readDouble();
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel source) {
                return new Image(source);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        /**
         * Stores the value as given; getUrl still adds the host prefix later if the value starts
         * with "/".
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }

    public ManagerProductDetails() {
    }

    protected ManagerProductDetails(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.inStock = in.readByte() != 0;

        // readTypedList fills an existing list instead of returning one, so each list field gets
        // an empty ArrayList before it is read.
        if (this.images == null)
            this.images = new ArrayList<>();

        in.readTypedList(this.images, Image.CREATOR);

        this.description = in.readString();
        this.originalPrice = in.readInt();
        this.price = in.readInt();
        this.discountPercentage = in.readInt();
        this.categoryId = in.readInt();
        this.categoryTitle = in.readString();

        if(this.properties == null)
            this.properties = new ArrayList<>();

        // Each list must be read with the CREATOR of the type that was written at the same
        // position in the stream.
        in.readTypedList(this.properties, ProductProperty.CREATOR);

        if (this.customProperties == null)
            this.customProperties = new ArrayList<>();

        in.readTypedList(this.customProperties, CustomProperty.CREATOR);
    }

    public static final Creator<ManagerProductDetails> CREATOR = new Creator<ManagerProductDetails>() {
        @Override
        public ManagerProductDetails createFromParcel(Parcel source) {
            return new ManagerProductDetails(source);
        }

        @Override
        public ManagerProductDetails[] newArray(int size) {
            return new ManagerProductDetails[size];
        }
    };

}
