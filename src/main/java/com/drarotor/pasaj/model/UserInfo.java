/*
 * Holds a user profile (identity, images, flags, follower and post counts, reputation and level
 * data, and lists of post digests and clubs). It is built from a Gson-mapped server response, from
 * JSON text stored in a database cursor, or from an Android Parcel. The follower, following and
 * post counts and followingStatus start at -1, so a value that no source filled in stays distinct
 * from a real zero. The image getters turn server-relative paths into absolute URLs on a fixed
 * host. The Parcel constructor and writeToParcel must keep one field order.
 */
package com.drarotor.pasaj.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.model.im.club.Club;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("picture")
    private String picture;
    @SerializedName("coverImage")
    private String coverImage;
    @SerializedName("premiumMembership")
    private boolean premiumMembership;

    @SerializedName("canChat")
    private boolean canChat;

    /**
     * -1 stands for "not provided". Gson goes through the no-arg constructor, so this initializer
     * survives unless the key is present.
     */
    @SerializedName("followersCount")
    private int followersCount = -1;
    @SerializedName("followingsCount")
    private int followingsCount = -1;
    @SerializedName("postsCount")
    private int postsCount = -1;
    @SerializedName("biography")
    private String biography;
    @SerializedName("website")
    private String website;
    @SerializedName("followingStatus")
    private int followingStatus = -1;
    @SerializedName("totalAchievements")
    private int totalAchievements;
    @SerializedName("achievementsCount")
    private int achievementsCount;
    @SerializedName("level")
    private int level;
    @SerializedName("reputation")
    private long reputation;
    @SerializedName("levelProgress")
    private int levelProgress;
    @SerializedName("nextLevelReputation")
    private int nextLevelReputation;
    @SerializedName("isPrivate")
    private boolean isPrivate;
    /**
     * Not read by the Cursor constructor; it is set by setLoaded and carried through the Parcel.
     */
    private boolean loaded;

    @SerializedName("maxClubs")
    private int maxClubs;


    @SerializedName("posts")
    private List<PostDigest> posts;

    @SerializedName("clubs")
    private List<Club> clubs;

    public UserInfo() {
    }

    public UserInfo(Cursor data) throws JSONException {
        // The cursor's "user_object" column holds the profile as JSON text. That parse sits
        // outside the try, so invalid text throws JSONException out of this constructor.
        JSONObject userObejct = new JSONObject(data.getString(data.getColumnIndex("user_object")));
        Log.e("UserInfo",userObejct.toString());
        try {


            // Each of these getters throws on a missing key, and the catch below stops at the
            // first failure. Fields read before it keep their values and later ones keep their
            // defaults, e.g. a missing "biography" leaves website, level, posts and clubs unset.
            this.id = userObejct.getString("id");
            this.userName = userObejct.getString("userName");
            this.fullName = userObejct.getString("fullName");
            this.picture = userObejct.getString("picture");
            this.coverImage = userObejct.getString("coverImage");
            this.premiumMembership = userObejct.getBoolean("premiumMembership");
            this.canChat = userObejct.getBoolean("canChat");
            this.followersCount = userObejct.getInt("followersCount");

            this.followingsCount = userObejct.getInt("followingsCount");
            this.postsCount = userObejct.getInt("postsCount");
            this.biography = userObejct.getString("biography");

            this.website = userObejct.getString("website");

            this.followingStatus = userObejct.getInt("followingStatus");
            this.totalAchievements = userObejct.getInt("totalAchievements");
            this.achievementsCount = userObejct.getInt("achievementsCount");
            this.level = userObejct.getInt("level");
            this.reputation = userObejct.getLong("reputation");
            this.levelProgress = userObejct.getInt("levelProgress");
            this.nextLevelReputation = userObejct.getInt("nextLevelReputation");

            this.isPrivate = userObejct.getBoolean("isPrivate");

            this.maxClubs = userObejct.getInt("maxClubs");
                // posts and clubs are re-read from their arrays' JSON text with Gson, so the
                // TypeToken supplies the list element types.
                Gson g = new GsonBuilder().create();
                this.posts = g.fromJson(userObejct.getJSONArray("posts").toString(), new TypeToken<List<PostDigest>>() {
                }.getType());
                this.clubs = g.fromJson(userObejct.getJSONArray("clubs").toString(), new TypeToken<List<Club>>() {
                }.getType());
            

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly writeToParcel's order. On both sides achievementsCount comes before
     * totalAchievements, unlike the field declarations.
     */
    protected UserInfo(Parcel in) {
        id = in.readString();
        userName = in.readString();
        fullName = in.readString();
        picture = in.readString();
        coverImage = in.readString();
        premiumMembership = in.readByte() != 0;
        canChat = in.readByte() != 0;
        followersCount = in.readInt();
        followingsCount = in.readInt();
        postsCount = in.readInt();
        biography = in.readString();
        website = in.readString();
        followingStatus = in.readInt();
        achievementsCount = in.readInt();
        totalAchievements = in.readInt();
        level = in.readInt();
        reputation = in.readLong();
        levelProgress = in.readInt();
        nextLevelReputation = in.readInt();
        isPrivate = in.readByte() != 0;
        loaded = in.readByte() != 0;
        maxClubs = in.readInt();
        // createTypedArrayList builds a new list with each element type's CREATOR, matching the
        // writeTypedList calls in writeToParcel.
        posts = in.createTypedArrayList(PostDigest.CREATOR);
        clubs = in.createTypedArrayList(Club.CREATOR);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getFullName() {
        return fullName;
    }

    // Main url for getting the image
    public String getPicture() {
        if (picture != null && picture.startsWith("/"))
            return "https://social.example" + picture;

        return picture;
    }

    public String getCoverImage() {
        // Same rule as getPicture, applied to the cover image path.
        if (coverImage != null && coverImage.startsWith("/"))
            return "https://social.example" + coverImage;

        return coverImage;
    }

    public boolean isPremiumMembership() {
        return premiumMembership;
    }

    public boolean isCanChat() {
        return canChat;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingsCount() {
        return followingsCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public String getBiography() {
        return biography;
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxClubs() {
        return maxClubs;
    }

    public List<Club> getClubs() {
        return clubs;
    }

    public List<PostDigest> getPosts() {
        return posts;
    }

    public PostDigest getPost(int index) {
        return posts.get(index);
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean hasPicture() {
        // Besides null and empty, the text "null" counts as no picture. That is what org.json's
        // getString yields for a JSON null in the Cursor constructor.
        return picture != null && !picture.isEmpty() && !picture.equals("null");
    }

    public boolean hasCoverImage() {
        return coverImage != null && !coverImage.isEmpty() && !coverImage.equals("null");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setFullName(String name) {
        this.fullName = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor. Each boolean travels as one byte, 1 for true
        // and 0 for false.
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(fullName);
        dest.writeString(picture);
        dest.writeString(coverImage);
        dest.writeByte((byte) (premiumMembership ? 1 : 0));
        dest.writeByte((byte) (canChat ? 1 : 0));
        dest.writeInt(followersCount);
        dest.writeInt(followingsCount);
        dest.writeInt(postsCount);
        dest.writeString(biography);
        dest.writeString(website);
        dest.writeInt(followingStatus);
        dest.writeInt(achievementsCount);
        dest.writeInt(totalAchievements);
        dest.writeInt(level);
        dest.writeLong(reputation);
        dest.writeInt(levelProgress);
        dest.writeInt(nextLevelReputation);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (loaded ? 1 : 0));
        dest.writeInt(maxClubs);
        dest.writeTypedList(posts);
        dest.writeTypedList(clubs);
    }

}
