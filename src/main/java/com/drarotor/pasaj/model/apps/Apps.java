/*
 * Holds the game list, the featured links and a next-games value, parsed from the JSON keys "g",
 * "fl" and "ng", and carries them across a Parcel as one JSON string. writeToParcel serializes the
 * whole object with Gson. The Parcel constructor parses that string into a temporary Apps and
 * copies its fields over through the copy constructor. The index getters throw on a null list or
 * an out-of-range index, so callers check hasGames or hasFeaturedLinks first.
 */
package com.drarotor.pasaj.model.apps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.apps.game.GameDigest;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

public class Apps implements Parcelable {

    @SerializedName("g") private List<GameDigest> mGames;
    @SerializedName("fl") private List<FeaturedLink> mFeaturedLinks;
    /**
     * Typed as Object so it can hold any JSON value; getNextGamesAsString turns whatever is held
     * back into JSON text with a fresh Gson.
     */
    @SerializedName("ng") private Object mNextGames;

    public List<GameDigest> getGames() { return mGames; }

    public GameDigest getGame(int index) { return mGames.get(index); }

    public List<FeaturedLink> getFeaturedLinks() { return mFeaturedLinks; }

    public FeaturedLink getFeaturedLink(int index) { return mFeaturedLinks.get(index); }

    public Object getNextGames() { return mNextGames; }

    public String getNextGamesAsString() { return new GsonBuilder().create().toJson(mNextGames); }

    public void setNextGames(Object nextGames) { mNextGames = nextGames; }

    public boolean hasGames() { return mGames != null && !mGames.isEmpty(); }

    public boolean hasFeaturedLinks() { return mFeaturedLinks != null && !mFeaturedLinks.isEmpty(); }

    public boolean hasNextGames() { return mNextGames != null; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, Apps.class));
    }

    public static final Creator<Apps> CREATOR = new Creator<Apps>() {
        @Override
        public Apps createFromParcel(Parcel source) { return new Apps(source); }

        @Override
        public Apps[] newArray(int size) { return new Apps[size]; }
    };

    // Restores from the JSON written by writeToParcel
    public Apps(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), Apps.class)); }

    /**
     * Starts mNextGames as an empty JsonObject, so hasNextGames is true on a new instance until
     * setNextGames(null) is called.
     */
    public Apps() {
        mNextGames = new JsonObject();
    }

    public Apps(Apps apps) { Clone.copyFields(apps, this); }
}
