/*
 * Holds a short form of a game, with id, title, icon and cover from the JSON keys "i", "t", "ic"
 * and "c"; Apps lists these, and Game has a constructor that builds from one. Parceling goes
 * entirely through GsonParcelHelper. writeToParcel and describeContents are final, and the CREATOR
 * passes this class to the helper so it knows which type to build.
 */
package com.drarotor.pasaj.model.apps.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class GameDigest implements GsonParcelable<GameDigest> {

    @SerializedName("i") private int mId;
    @SerializedName("t") private String mTitle;
    @SerializedName("ic") private String mIcon;
    @SerializedName("c") private String mCover;

    public int getId() { return mId; }

    public String getTitle() { return mTitle; }

    public String getIcon() { return mIcon; }

    /**
     * Both *Full getters pass the stored value through Endpoints.bindContent, while getIcon and
     * getCover return it as stored.
     */
    public String getIconFull() { return Endpoints.bindContent(mIcon); }

    public String getCover() { return mCover; }

    public String getCoverFull() { return Endpoints.bindContent(mCover); }

    @Override
    public final int describeContents() { return GsonParcelHelper.describeParcelableContents(this); }

    @Override
    public final void writeToParcel(Parcel dest, int flags) { GsonParcelHelper.writeGsonToParcel(this, dest, flags); }

    public static final Creator<GameDigest> CREATOR = new Creator<GameDigest>() {
        @Override
        public GameDigest createFromParcel(Parcel source) {
            return GsonParcelHelper.readGsonFromParcel(source, GameDigest.class);
        }

        @Override
        public GameDigest[] newArray(int size) { return new GameDigest[size]; }
    };
}
