/*
 * Holds one player's ranked score as parsed from JSON: id, rank, score, picture, name and
 * username. GameProfile uses it for its current player and its top players. It parcels as a single
 * Gson string, which the Parcel constructor parses into a temporary instance and copies over.
 * Equality and hashing depend on the id alone.
 */
package com.drarotor.pasaj.model.apps.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.util.Clone;

public class PlayerScore implements Parcelable {

    @SerializedName("i") private String mId;
    @SerializedName("r") private int mRank;
    @SerializedName("s") private long mScore;
    @SerializedName("p") private String mPicture;
    @SerializedName("n") private String mName;
    @SerializedName("u") private String mUsername;

    public String getId() { return mId; }

    public int getRank() { return mRank; }

    public long getScore() { return mScore; }

    public String getPicture() { return mPicture; }

    /**
     * Passes the stored picture value through Endpoints.bindContent, while getPicture returns it
     * as stored.
     */
    public String getPictureFull() { return Endpoints.bindContent(mPicture); }

    public String getName() { return mName; }

    public String getUsername() { return mUsername; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, PlayerScore.class));
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids alone, so rank or score changes don't affect equality; mId must be non-null
        // here or this throws. hashCode is overridden to match.
        if (obj instanceof PlayerScore)
            return mId.equals(((PlayerScore)obj).mId);

        // For an argument that is not a PlayerScore, this falls back to identity comparison, so
        // the result is always false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id so hashing doesn't throw, and otherwise the id's own hash, so
        // equal ids land in the same bucket.
        return mId == null ? 0 : mId.hashCode();
    }

    public static final Creator<PlayerScore> CREATOR = new Creator<PlayerScore>() {
        @Override
        public PlayerScore createFromParcel(Parcel source) { return new PlayerScore(source); }

        @Override
        public PlayerScore[] newArray(int size) { return new PlayerScore[size]; }
    };

    // Restores from the JSON written by writeToParcel
    public PlayerScore(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), PlayerScore.class)); }

    public PlayerScore(PlayerScore other) { Clone.copyFields(other, this); }
}
