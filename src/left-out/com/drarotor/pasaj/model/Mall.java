/*
 * Holds one mall's profile, its store summaries, comments and posts. It is filled by Gson from
 * JSON keys, by the Cursor constructor from JSON text stored in a database row, or from a Parcel.
 * Getters complete relative picture paths with the media host, and hasLogo/hasPicture screen out
 * null, empty or literal "null" strings. A few counters, the rating values, the following state
 * and the enabled flag have setters so a loaded mall can be changed in place. The nested Store
 * type carries the short entries listed under a mall.
 */
package com.drarotor.pasaj.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Mall implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("isManaged")
    private boolean managed;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("picture")
    private String picture;
    @SerializedName("canChat")
    private boolean canChat;
    /**
     * Gson builds this class through its no-arg constructor, so this initial value stays when the
     * JSON lacks the key; the same holds for the other preset counts and ratings below.
     */
    @SerializedName("followersCount")
    private int followersCount = -1;
    @SerializedName("storesCount")
    private int storesCount = -1;
    /**
     * 1000 lies outside the -90..90 range of any real latitude, and likewise for longitude below;
     * it remains only when no value was read.
     */
    @SerializedName("latitude")
    private double latitude = 1000;
    @SerializedName("longitude")
    private double longitude = 1000;
    @SerializedName("stores")
    private List<Store> stores;
    @SerializedName("description")
    private String description;
    @SerializedName("hasParking")
    private boolean hasParking;
    @SerializedName("hasRestaurant")
    private boolean hasRestaurant;
    @SerializedName("hasCoffeeShop")
    private boolean hasCoffeeShop;
    @SerializedName("hasWC")
    private boolean hasWC;
    @SerializedName("hasAccessibility")
    private boolean hasAccessibility;
    @SerializedName("website")
    private String website;
    @SerializedName("followingStatus")
    private int followingStatus = -1;
    @SerializedName("address")
    private String address;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("averageRating")
    private double averageRating = -1;
    @SerializedName("ratingsCount")
    private int ratingsCount = -1;
    @SerializedName("userRating")
    private int userRating;
    @SerializedName("commentsCount")
    private int commentsCount;
    @SerializedName("comments")
    private List<Comment> comments;
    @SerializedName("posts")
    private List<BusinessPost> posts;

    private boolean enabled;

    public Mall() {
    }

    /**
     * Expects the cursor to be positioned on a row with a mall_object column holding the mall as
     * JSON text. Every key is read with a strict getter, so a missing key or a value of the wrong
     * type throws JSONException and no Mall is built. A JSON null read through getString becomes
     * the text "null", which hasLogo and hasPicture check for.
     */
    public Mall(Cursor cursor) throws JSONException {
        JSONObject object = new JSONObject(cursor.getString(cursor.getColumnIndex("mall_object")));
        Log.e("Mall", object.toString());
        id = object.getInt("id");
        userName = object.getString("userName");
        managed = object.getBoolean("isManaged");
        name = object.getString("name");
        logo = object.getString("logo");
        picture = object.getString("picture");
        canChat = object.getBoolean("canChat");
        followersCount = object.getInt("followersCount");
        storesCount = object.getInt("storesCount");
        latitude = object.getDouble("latitude");
        longitude = object.getDouble("longitude");
        description = object.getString("description");
        hasParking = object.getBoolean("hasParking");
        hasRestaurant = object.getBoolean("hasRestaurant");
        hasCoffeeShop = object.getBoolean("hasCoffeeShop");
        hasWC = object.getBoolean("hasWC");
        hasAccessibility = object.getBoolean("hasAccessibility");
        website = object.getString("website");
        followingStatus = object.getInt("followingStatus");
        address = object.getString("address");
        phoneNumber = object.getString("phoneNumber");
        averageRating = object.getDouble("averageRating");
        userRating = object.getInt("userRating");
        commentsCount = object.getInt("commentsCount");
        ratingsCount = object.getInt("ratingsCount");
        // Nested elements are turned back into JSON text and handed to Gson, so they are mapped by
        // their own @SerializedName keys exactly as a direct Gson parse would map them.
        Gson gson = new GsonBuilder().create();
        // Each list is created here before filling, so an empty JSON array yields an empty list
        // rather than null; a missing array key still throws.
        stores = new ArrayList<>();
        for (int i = 0; i < object.getJSONArray("stores").length(); i++)
            stores.add(gson.fromJson(object.getJSONArray("stores").get(i).toString(), Store.class));
        comments = new ArrayList<>();
        for (int i = 0; i < object.getJSONArray("comments").length(); i++)
            comments.add(gson.fromJson(object.getJSONArray("comments").get(i).toString(), Comment.class));
        posts = new ArrayList<>();
        for (int i = 0; i < object.getJSONArray("posts").length(); i++)
            posts.add(gson.fromJson(object.getJSONArray("posts").get(i).toString(), BusinessPost.class));
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isManaged() {
        return managed;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        // A path starting with "/" is relative to the media host and gets it prepended; for
        // example "/m/1.png" becomes the host followed by "/m/1.png". Full URLs, empty strings and
        // null are returned unchanged.
        return logo != null && logo.startsWith("/") ? "https://media.example" + logo : logo;
    }

    public String getPicture() {
        // Same host prefixing as getLogo.
        return picture != null && picture.startsWith("/") ? "https://media.example" + picture : picture;
    }

    public boolean canChat() {
        return canChat;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getStoresCount() {
        return storesCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasParking() {
        return hasParking;
    }

    public boolean hasRestaurant() {
        return hasRestaurant;
    }

    public boolean hasCoffeeShop() {
        return hasCoffeeShop;
    }

    public boolean hasWC() {
        return hasWC;
    }

    public boolean hasAccessibility() {
        return hasAccessibility;
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public int getRatingsCount() {
        return ratingsCount;
    }

    public int getUserRating() {
        return userRating;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public List<Store> getStores() {
        return stores;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<BusinessPost> getPosts() {
        return posts;
    }

    public BusinessPost getPost(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0..size-1. The Cursor and
        // Parcel constructors always create posts; a Mall built by Gson has null here if the key
        // was absent.
        return posts.get(position);
    }

    public boolean hasLogo() {
        // Besides null and empty, rejects the literal "null" that getString produces for a JSON
        // null in the Cursor constructor.
        return logo != null && !logo.isEmpty() && !logo.equals("null");
    }

    public boolean hasPicture() {
        return picture != null && !picture.isEmpty() && !picture.equals("null");
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only the fields with setters can change after construction. Each setter stores the value as
     * given, with no range check.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    public void setFollowingStatus(int followingStatus) {
        this.followingStatus = followingStatus;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setRatingsCount(int ratingsCount) {
        this.ratingsCount = ratingsCount;
    }

    /**
     * Updating one rating field does not touch the related ones; averageRating and ratingsCount
     * keep their values unless set separately.
     */
    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. Mall(Parcel) must read the same types in the same
        // order, so a new field must be added at the same position in both. Booleans are written
        // as one byte, 1 or 0.
        dest.writeInt(this.id);
        dest.writeString(this.userName);
        dest.writeByte((byte) (this.managed ? 1 : 0));
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.picture);
        dest.writeByte((byte) (this.canChat ? 1 : 0));
        dest.writeInt(this.followersCount);
        dest.writeInt(this.storesCount);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.hasParking ? 1 : 0));
        dest.writeByte((byte) (this.hasRestaurant ? 1 : 0));
        dest.writeByte((byte) (this.hasCoffeeShop ? 1 : 0));
        dest.writeByte((byte) (this.hasWC ? 1 : 0));
        dest.writeByte((byte) (this.hasAccessibility ? 1 : 0));
        dest.writeString(this.website);
        dest.writeInt(this.followingStatus);
        dest.writeString(this.address);
        dest.writeString(this.phoneNumber);
        dest.writeDouble(this.averageRating);
        dest.writeInt(this.ratingsCount);
        dest.writeInt(this.userRating);
        dest.writeInt(this.commentsCount);
        // writeTypedList writes the size and then each element through its own writeToParcel.
        // Store, Comment and BusinessPost therefore need matching write/read pairs of their own.
        dest.writeTypedList(this.stores);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.posts);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected Mall(Parcel in) {
        // These assignments repeat the field defaults. The reads below overwrite them, so after
        // unparcelling every field holds the written value.
        this.followersCount = -1;
        this.storesCount = -1;
        this.latitude = 1000;
        this.longitude = 1000;
        this.followingStatus = -1;
        this.averageRating = -1;
        this.ratingsCount = -1;
        this.id = in.readInt();
        this.userName = in.readString();
        this.managed = in.readByte() != 0;
        this.name = in.readString();
        this.logo = in.readString();
        this.picture = in.readString();
        this.canChat = in.readByte() != 0;
        this.followersCount = in.readInt();
        this.storesCount = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.description = in.readString();
        this.hasParking = in.readByte() != 0;
        this.hasRestaurant = in.readByte() != 0;
        this.hasCoffeeShop = in.readByte() != 0;
        this.hasWC = in.readByte() != 0;
        this.hasAccessibility = in.readByte() != 0;
        this.website = in.readString();
        this.followingStatus = in.readInt();
        this.address = in.readString();
        this.phoneNumber = in.readString();
        this.averageRating = in.readDouble();
        this.ratingsCount = in.readInt();
        this.userRating = in.readInt();
        this.commentsCount = in.readInt();
        // The list fields have no initializer and nothing sets them earlier in this constructor,
        // so new lists are always created here. readTypedList then appends the elements read from
        // the parcel.
        if (stores == null)
            stores = new ArrayList<>();
        in.readTypedList(this.stores, Store.CREATOR);
        if (comments == null)
            comments = new ArrayList<>();
        in.readTypedList(this.comments, Comment.CREATOR);
        if (posts == null)
            posts = new ArrayList<>();
        in.readTypedList(this.posts, BusinessPost.CREATOR);
        // Must stay the last read, matching the last write in writeToParcel.
        this.enabled = in.readByte() != 0;
    }

    /**
     * Parcel calls this to rebuild a Mall, for example when it is read back from Intent extras;
     * newArray supports typed Mall arrays.
     */
    public static final Creator<Mall> CREATOR = new Creator<Mall>() {
        @Override
        public Mall createFromParcel(Parcel source) {
            return new Mall(source);
        }

        @Override
        public Mall[] newArray(int size) {
            return new Mall[size];
        }
    };

    /**
     * A short store entry under a mall, holding id, name, picture and coordinates. It is built by
     * Gson in Mall's Cursor constructor or from a Parcel.
     */
    public static class Store implements Parcelable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("picture")
        private String picture;
        /**
         * Unlike Mall's coordinates, these have no preset value, so an absent key leaves 0.0.
         */
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;

        public int getId() {
            return id;
        }

        public String getPicture() {
            // Uses the same host prefixing as Mall.getLogo: a path starting with "/" gets the
            // media host, and anything else is returned as is.
            return picture != null && picture.startsWith("/") ? "https://media.example" + picture : picture;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Store(Parcel): int, two strings, two
            // doubles.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.picture);
            dest.writeDouble(this.latitude);
            dest.writeDouble(this.longitude);
        }

        protected Store(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.picture = in.readString();
            this.latitude = in.readDouble();
            this.longitude = in.readDouble();
        }

        public static final Creator<Store> CREATOR = new Creator<Store>() {
            @Override
            public Store createFromParcel(Parcel source) {
                return new Store(source);
            }

            @Override
            public Store[] newArray(int size) {
                return new Store[size];
            }
        };
    }
}
