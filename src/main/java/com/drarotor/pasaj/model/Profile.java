/*
 * Holds a user profile: identity texts, images, level and reputation figures, coins, a privacy
 * flag, clubs and post digests. It is built by Gson from the annotated keys, or from a database
 * row whose profile_object column holds the JSON, or from a parcel. writeToParcel stores the whole
 * object as one Gson JSON string, and the Parcel constructor parses it back and copies the fields
 * in. The text setters store the literal "null" for null or empty input, and the has* checks treat
 * that literal and null as absent.
 */
package com.drarotor.pasaj.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.club.Club;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile implements Parcelable {

    /**
     * Maps a profile to an int score chosen by the implementer.
     */
    public interface ProfileScorer { int score(Profile profile); }

    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "picture")
    private String picture;
    @SerializedName(value = "coverImage")
    private String coverImage;
    @SerializedName(value = "fullName")
    private String fullName;
    @SerializedName(value = "biography")
    private String biography;
    @SerializedName(value = "levelProgress")
    private float levelProgress;
    @SerializedName(value = "reputation")
    private long reputation;
    @SerializedName(value = "nextLevelReputation")
    private int nextLevelReputation;
    @SerializedName(value = "coins")
    private int coins;
    @SerializedName(value = "isPrivate")
    private boolean hidden;
    @SerializedName(value = "website")
    private String website;
    @SerializedName(value = "maxClubs")
    private int maxClubs;

    @SerializedName(value = "clubs")
    private List<Club> clubs;

    @SerializedName(value = "posts")
    private List<PostDigest> posts;

    /**
     * The counts and level start at -1 and keep it when the JSON lacks the key, because Gson
     * builds through the no-arg constructor, which runs the initializers. This keeps -1 apart from
     * a real zero.
     */
    @SerializedName(value = "followingsCount")
    private int followingsCount = -1;
    @SerializedName(value = "followersCount")
    private int followersCount = -1;
    @SerializedName(value = "postsCount")
    private int postsCount = -1;
    @SerializedName(value = "level")
    private int level = -1;

    public Profile() {}

    /**
     * Passes sample and this to Clone.copyFields so this instance takes over the sample's field
     * values; the Parcel constructor relies on this.
     */
    protected Profile(Profile sample) { Clone.copyFields(sample, this); }

    /**
     * Throws JSONException if the column text is not a JSON object. A missing profile_object
     * column makes getColumnIndex return -1, which getString does not accept. The text is parsed
     * with org.json first, logged at error level, then turned back into a string and parsed by
     * Gson into a Profile.
     */
    public static Profile fromCursor(Cursor cursor) throws JSONException {
        JSONObject json = new JSONObject(cursor.getString(cursor.getColumnIndex("profile_object")));
        Log.e("Profile", json.toString());
        return new GsonBuilder().create().fromJson(json.toString(), Profile.class);
    }

    public String getWebsite() {
        return website;
    }
    public boolean hasWebsite() {
        return website != null && !website.isEmpty() && !website.equals("null");
    }

    public String getUserName() {
        return userName;
    }
    public boolean hasUserName() {
        return userName != null && !userName.isEmpty() && !userName.equals("null");
    }

    public String getPictureUrl() {
        return picture != null && picture.startsWith("/")?
                "https://app-server.example" + picture : picture;
    }

    public String getPicture() {
        return picture;
    }

    public String getCoverImageUrl() {
        return coverImage != null && coverImage.startsWith("/")?
                "https://app-server.example" + coverImage : coverImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getFullName() {
        return fullName;
    }
    public boolean hasFullName() {
        return fullName != null && !fullName.isEmpty() && !fullName.equals("null");
    }

    public String getBiography() {
        return biography;
    }
    public boolean hasBiography() {
        return biography != null && !biography.isEmpty() && !biography.equals("null");
    }

    public int getFollowingsCount() {
        return followingsCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public int getLevel() {
        return level;
    }

    public float getLevelProgress() {
        return levelProgress;
    }

    public long getReputation() {
        return reputation;
    }

    public int getNextLevelReputation() {
        return nextLevelReputation;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isHidden() {
        return hidden;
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

    /**
     * Throws if posts is null or index is out of range.
     */
    public PostDigest getPost(int index) {
        return posts.get(index);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Unlike hasUserName and the others, this counts an empty string as present. The setter turns
     * empty input into "null", but a value from JSON can still be empty.
     */
    public boolean hasPicture() {
        return picture != null && !picture.equals("null");
    }

    public boolean hasCoverImage() {
        return coverImage != null && !coverImage.equals("null");
    }

    /**
     * Null or empty input is stored as the literal "null", which hasWebsite reads as no website.
     * For example, after setWebsite(""), getWebsite() returns "null".
     */
    public void setWebsite(String website) {
        this.website = website;
        if (website == null || website.length() == 0)
            this.website = "null";
    }

    public void setPicture(String picture) {
        this.picture = picture;
        if (picture == null || picture.length() == 0)
            this.picture = "null";
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
        if (coverImage == null || coverImage.length() == 0)
            this.coverImage = "null";
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        if (fullName == null || fullName.length() == 0)
            this.fullName = "null";
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (userName == null || userName.length() == 0)
            this.userName = "null";
    }

    public void setBiography(String biography) {
        this.biography = biography;
        if (biography == null || biography.length() == 0)
            this.biography = "null";
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelProgress(float levelProgress) {
        this.levelProgress = levelProgress;
    }

    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setPosts(List<PostDigest> posts) {
        this.posts = posts;
    }

    public void setClubs(List<Club> clubs) {
        this.clubs = clubs;
    }


    /**
     * Gson parses the string written by writeToParcel, and the copy constructor moves the parsed
     * values here, clubs and posts included. No field order has to be kept in step between read
     * and write.
     */
    protected Profile(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), Profile.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, Profile.class));
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
