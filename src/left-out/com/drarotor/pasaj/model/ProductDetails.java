/*
 * Holds one product's full details as parsed from JSON by Gson through the SerializedName keys,
 * with nested store, location, special offer and image types, and lets the whole tree pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor walk the fields in
 * the same fixed order, and each nested type's CREATOR rebuilds its own part from that same
 * stream. Store and special-offer values are reached through delegating getters instead of exposed
 * objects, so those getters depend on the nested object being present. The only setters update the
 * like count, the liked flag, the comment count and the offer deadline.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetails implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("canModify")
    private boolean canModify;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("likesCount")
    private int likesCount;
    @SerializedName("hasLiked")
    private boolean hasLiked;
    @SerializedName("commentsCount")
    private int commentsCount;
    @SerializedName("hasCommented")
    private boolean hasCommented;
    @SerializedName("linkedPostsCount")
    private int linkedPostsCount;
    @SerializedName("hasPosted")
    private boolean hasPosted;
    @SerializedName("originalPrice")
    private int originalPrice;
    @SerializedName("price")
    private int price;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("propertyGroups")
    private List<PropertyGroup> propertyGroups;
    @SerializedName("store")
    private Store store;
    @SerializedName("images")
    private List<Image> images;
    @SerializedName("specialOffer")
    private SpecialOffer specialOffer;
    @SerializedName("comments")
    private List<Comment> comments;
    @SerializedName("categoryProducts")
    private List<Product> categoryProducts;
    @SerializedName("relatedProducts")
    private List<Product> relatedProducts;

    public int getId () { return id; }
    public boolean getCanModify () { return canModify; }
    public String getName () { return name; }
    public String getDescription () { return description; }
    public int getLikesCount () { return likesCount; }
    public boolean getHasLiked () { return hasLiked; }
    public int getCommentsCount () { return commentsCount; }
    public boolean getHasCommented () { return hasCommented; }
    public boolean getHasPosted () { return hasPosted; }
    public int getOriginalPrice () { return originalPrice; }
    public int getPrice () { return price; }
    public String getCategoryName () { return categoryName; }
    public List<PropertyGroup> getPropertyGroups () { return propertyGroups; }
    /**
     * Each store getter reads through store, so a product whose JSON had no store object throws
     * NullPointerException on any of these four calls.
     */
    public int getStoreId () { return store.getId(); }
    public String getStoreName () { return store.getName(); }
    public String getStorePicture () { return store.getPictureUrl(); }
    public Location getStoreLocation () { return store.getLocation(); }
    /**
     * Callers must check this before getDeadline, getBonusPoints or setDeadline, which dereference
     * specialOffer without a null check and throw when the product has no offer.
     */
    public boolean hasSpecialOffer () { return specialOffer != null; }
    public int getDeadline () { return specialOffer.getDeadline(); }
    public int getBonusPoints () { return specialOffer.getBonusPoints(); }
    public List<Image> getImages () { return images; }
    /**
     * Indexes straight into images, so an index outside 0..size-1 throws
     * IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    public Image getImage (int i) { return images.get(i); }
    public List<Comment> getComments () { return comments; }
    public List<Product> getCategoryProducts () { return categoryProducts; }
    public List<Product> getRelatedProducts () { return relatedProducts; }

    /**
     * Writes through to the nested offer object, so anyone holding that same SpecialOffer sees the
     * new deadline; hasSpecialOffer() must be true first.
     */
    public void setDeadline (int deadline) { specialOffer.setDeadline(deadline); }
    public void setLikesCount (int likesCount) { this.likesCount = likesCount; }
    public void setHasLiked (boolean hasLiked) { this.hasLiked = hasLiked; }
    public void setCommentsCount (int commentsCount) { this.commentsCount = commentsCount; }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.canModify ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.likesCount);
        dest.writeByte(this.hasLiked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentsCount);
        dest.writeByte(this.hasCommented ? (byte) 1 : (byte) 0);
        dest.writeInt(this.linkedPostsCount);
        dest.writeByte(this.hasPosted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.price);
        dest.writeString(this.categoryName);
        // writeTypedList stores the element count followed by each element without class names, so
        // the reader must pass the matching CREATOR for each list.
        dest.writeTypedList(propertyGroups);
        // writeParcelable records the object's class name before its data and writes a null marker
        // when the object is absent, so a product without an offer reads back with specialOffer
        // null and hasSpecialOffer false.
        dest.writeParcelable(this.store, flags);
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.specialOffer, flags);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.categoryProducts);
        dest.writeTypedList(this.relatedProducts);
    }

    /**
     * Rebuilds a product from a parcel made by writeToParcel; the list fields start null, and
     * readTypedList fills an existing list instead of returning one, so each list is created just
     * before it is read.
     */
    protected ProductDetails (Parcel in) {
        this.id = in.readInt();
        this.canModify = in.readByte() != 0;
        this.name = in.readString();
        this.description = in.readString();
        this.likesCount = in.readInt();
        this.hasLiked = in.readByte() != 0;
        this.commentsCount = in.readInt();
        this.hasCommented = in.readByte() != 0;
        this.linkedPostsCount = in.readInt();
        this.hasPosted = in.readByte() != 0;
        this.originalPrice = in.readInt();
        this.price = in.readInt();
        this.categoryName = in.readString();
        // A list that was null when written comes back here as an empty list, not null.
        if (this.propertyGroups == null) this.propertyGroups = new ArrayList<>();
        in.readTypedList(this.propertyGroups, PropertyGroup.CREATOR);
        // The nested type's class loader is passed so the parcel can resolve the class name that
        // writeParcelable stored.
        this.store = in.readParcelable(Store.class.getClassLoader());
        if (images == null) images = new ArrayList<>();
        in.readTypedList(images, Image.CREATOR);
        this.specialOffer = in.readParcelable(SpecialOffer.class.getClassLoader());
        if (this.comments == null) this.comments = new ArrayList<>();
        in.readTypedList(this.comments, Comment.CREATOR);
        if (this.categoryProducts == null) this.categoryProducts = new ArrayList<>();
        in.readTypedList(this.categoryProducts, Product.CREATOR);
        if (this.relatedProducts == null) this.relatedProducts = new ArrayList<>();
        in.readTypedList(this.relatedProducts, Product.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays of this
     * type from a parcel.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {

        @Override
        public ProductDetails createFromParcel (Parcel source) {
            return new ProductDetails(source);
        }

        @Override
        public ProductDetails[] newArray (int size) {
            return new ProductDetails[size];
        }
    };

    /**
     * Holds an offer's bonus points and deadline; the two ints are parceled bonus points first and
     * deadline second, and the constructor reads them in that order.
     */
    public static class SpecialOffer implements Parcelable {
        @SerializedName("bonusPoints")
        private int bonusPoints;
        @SerializedName("deadline")
        private int deadline;

        public int getDeadline () { return deadline; }
        public int getBonusPoints () { return bonusPoints; }

        public void setDeadline (int deadline) { this.deadline = deadline; }

        @Override
        public int describeContents () {
            return 0;
        }

        protected SpecialOffer (Parcel in) {
            bonusPoints = in.readInt();
            deadline = in.readInt();
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeInt(bonusPoints);
            dest.writeInt(deadline);
        }

        public static final Creator<SpecialOffer> CREATOR = new Creator<SpecialOffer>() {

            @Override
            public SpecialOffer createFromParcel (Parcel source) {
                return new SpecialOffer(source);
            }

            @Override
            public SpecialOffer[] newArray (int size) {
                return new SpecialOffer[size];
            }
        };
    }

    /**
     * Store summary embedded in the product JSON; its location is nested and parceled through
     * Location's own CREATOR after id, name and picture.
     */
    public static class Store implements Parcelable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("picture")
        private String picture;
        @SerializedName("location")
        private Location location;

        public int getId () { return id; }
        public String getName () { return name; }
        /**
         * A picture value beginning with a slash is treated as a path on the media host and gets
         * that host prepended; null or any other value is returned unchanged. For example
         * "/s/1.jpg" gains the host prefix, while a value without a leading slash passes through
         * as is.
         */
        public String getPictureUrl () { return picture != null && picture.startsWith("/") ? "https://media-server.example" + picture : picture; }
        public Location getLocation () { return location; }

        @Override
        public int describeContents () { return 0; }

        protected Store (Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.picture = in.readString();
            this.location = in.readParcelable(Location.class.getClassLoader());
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.picture);
            dest.writeParcelable(this.location, flags);
        }

        public static final Creator<Store> CREATOR = new Creator<Store>() {

            @Override
            public Store createFromParcel (Parcel source) {
                return new Store(source);
            }

            @Override
            public Store[] newArray (int size) {
                return new Store[size];
            }
        };
    }

    /**
     * Coordinates parceled as two doubles, latitude first and longitude second.
     */
    public static class Location implements Parcelable {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lon")
        private double lon;

        public double getLatitude () { return lat; }
        public double getLongitude () { return lon; }

        @Override
        public int describeContents () {
            return 0;
        }

        protected Location (Parcel in) {
            lat = in.readDouble();
            lon = in.readDouble();
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeDouble(lat);
            dest.writeDouble(lon);
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {

            @Override
            public Location createFromParcel (Parcel source) {
                return new Location(source);
            }

            @Override
            public Location[] newArray (int size) {
                return new Location[size];
            }
        };
    }

    public static class Image implements Parcelable {
        @SerializedName("url")
        private String url;
        @SerializedName("ratio")
        private double ratio;

        /**
         * Public no-argument constructor, leaving url null and ratio 0.
         */
        public Image () {}

        public double getRatio () { return ratio; }
        /**
         * Always prepends the media host with no slash check, unlike Store.getPictureUrl, so it
         * yields a full address only when url is a host-relative path such as "/p/2.jpg".
         */
        public String getFullUrl () { return "https://media-server.example" + url; }

        @Override
        public int describeContents () {
            return 0;
        }

        protected Image (Parcel in) {
            url = in.readString();
            ratio = in.readDouble();
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeDouble(ratio);
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {

            @Override
            public Image createFromParcel (Parcel source) {
                return new Image(source);
            }

            @Override
            public Image[] newArray (int size) {
                return new Image[size];
            }
        };
    }
}
