/*
 * Extends Game with a description, the current player's score entry and a list of top players,
 * under the keys "d", "cp" and "tp". It writes itself as one Gson string typed as GameProfile, so
 * these extra fields go into the parcel along with Game's. Each of its constructors routes through
 * Game's copy constructor.
 */
package com.drarotor.pasaj.model.apps.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameProfile extends Game implements Parcelable {

    @SerializedName("d") protected String mDescription;
    @SerializedName("cp") protected PlayerScore mCurrentPlayer;
    @SerializedName("tp") protected List<PlayerScore> mTopPlayers;

    public String getDescription() { return mDescription; }

    public PlayerScore getCurrentPlayer() { return mCurrentPlayer; }

    public List<PlayerScore> getTopPlayers() { return mTopPlayers; }

    /**
     * Throws when mTopPlayers is null or the index is out of range, so check hasTopPlayers first.
     */
    public PlayerScore getTopPlayer(int index) { return mTopPlayers.get(index); }

    public boolean hasCurrentPlayer() { return mCurrentPlayer != null; }

    public boolean hasTopPlayers() { return mTopPlayers != null && !mTopPlayers.isEmpty(); }

    public void setCurrentPlayer(PlayerScore score) { mCurrentPlayer = score; }

    @Override
    public int describeContents() { return super.describeContents(); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, GameProfile.class));
    }

    public static final Creator<GameProfile> CREATOR = new Creator<GameProfile>() {
        @Override
        public GameProfile createFromParcel(Parcel source) { return new GameProfile(source); }

        @Override
        public GameProfile[] newArray(int size) { return new GameProfile[size]; }
    };

    // Restores from the JSON written by writeToParcel
    public GameProfile(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), GameProfile.class)); }

    /**
     * Going through Game's copy constructor means mScore is replaced by the current player's score
     * whenever one is present, including right after reading back from a parcel.
     */
    public GameProfile(GameProfile other) { super(other); }

    public GameProfile(Game other) { super(other); }
}
