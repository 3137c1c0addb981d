/*
 * Models a game parsed from JSON and parcels it by writing the whole object as one Gson string. On
 * the way back, that string is parsed into a temporary Game and passed to the copy constructor.
 * When the copy constructor copies from a GameProfile, it also takes the current player's score.
 * Two other constructors build partial games, one from plain values and one from a GameDigest.
 */
package com.drarotor.pasaj.model.apps.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.DeepLinker;

public class Game implements Parcelable {
    /**
     * These are the values of mSupportedOrientation under key "o"; a game whose JSON omits the key
     * keeps the field default of 0, meaning both orientations.
     */
    public static final byte SUPPORTED_ORIENTATION_BOTH = 0;
    public static final byte SUPPORTED_ORIENTATION_PORTRAIT = 1;
    public static final byte SUPPORTED_ORIENTATION_LANDSCAPE = 2;

    @SerializedName("i") protected int mId;
    @SerializedName("t") protected String mTitle;
    @SerializedName("u") protected String mUrl;
    @SerializedName("ic") protected String mIcon;
    @SerializedName("ci") protected String mCover;
    @SerializedName("o") protected byte mSupportedOrientation;
    @SerializedName("s") protected long mScore;
    @SerializedName("l") protected boolean mLiked;

    public int getId() { return mId; }

    public String getTitle() { return mTitle; }

    public String getUrl() { return mUrl; }

    public String getUrlFull() { return Endpoints.bindContent(mUrl); }

    public String getIcon() { return mIcon; }

    public String getIconFull() { return Endpoints.bindContent(mIcon); }

    public String getCover() { return mCover; }

    public String getCoverFull() { return Endpoints.bindContent(mCover); }

    public byte getSupportedOrientation() { return mSupportedOrientation; }

    public long getScore() { return mScore; }

    public boolean isLiked() { return mLiked; }

    public void setId(int id) { mId = id; }

    public void setScore(long score) { mScore = score; }

    /**
     * An id of 0 counts as no id, which is also what a game built without one holds.
     */
    public boolean hasId() { return mId != 0; }

    public String getGlobalUrl() {
        return DeepLinker.create(DeepLinker.Game.INSTANCE)
                .append(DeepLinker.Game.Id.of(mId))
                .build();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, Game.class));
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel source) { return new Game(source); }

        @Override
        public Game[] newArray(int size) { return new Game[size]; }
    };

    // Restores from the JSON written by writeToParcel
    public Game(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), Game.class)); }

    public Game(Game other) {
        Clone.copyFields(other, this);
        // After the field copy, a GameProfile's current player score replaces the copied mScore.
        // For example, a profile with mScore 10 whose current player scored 250 yields a copy with
        // score 250. A profile without a current player keeps its own mScore. The Parcel
        // constructor parses as Game.class, so this branch never runs there.
        if (other instanceof GameProfile) {
            GameProfile profile = (GameProfile)other;
            if (profile.hasCurrentPlayer())
                mScore = profile.getCurrentPlayer().getScore();
        }
    }

    public Game(int id, String title, String icon, String cover) {
        mId = id;
        mTitle = title;
        mIcon = icon;
        mCover = cover;
    }

    /**
     * Copies only the id, title and icon; the cover and url stay null, the score 0 and the
     * orientation 0.
     */
    public Game(GameDigest other) {
        mId = other.getId();
        mTitle = other.getTitle();
        mIcon = other.getIcon();
    }
}
