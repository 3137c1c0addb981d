package com.drarotor.pasaj.data.messaging.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

/**
 * A class representing a certain sticker.
 */
@Entity(
        tableName = "Stickers",
        primaryKeys = {"PackId", "FilePath"}
)
public class Sticker implements GsonParcelable<Sticker> {
    /**
     * Gets the emoji for the sticker.
     *
     * @return the emoji
     */
    @Nullable
    public String getEmoji() {
        return mEmoji;
    }

    /**
     * Sets the emoji for the sticker.
     *
     * @param emoji the sticker emoji to set
     */
    public void setEmoji(@Nullable String emoji) {
        mEmoji = emoji;
    }

    // The short serialized names are the JSON keys used both for parceling and server data, so
    // renaming one breaks reading previously written data.
    @SerializedName("p")
    @ColumnInfo(name = "PackId")
    private int mPackId;

    // Together with the pack id this forms the composite primary key, so two stickers in one pack
    // must differ by file path.
    @SerializedName("fp")
    @ColumnInfo(name = "FilePath")
    @NonNull
    private String mFilePath;

    // Emoji is not part of the key and may be null.
    @SerializedName("em")
    @ColumnInfo(name = "Emoji")
    @Nullable
    private String mEmoji;

    /**
     * Gets the pack id.
     *
     * @return the pack id
     */
    public int getPackId() {
        return mPackId;
    }

    /**
     * Sets the pack id.
     *
     * @param packId the sticker pack id to set
     */
    public void setPackId(int packId) {
        mPackId = packId;
    }

    /**
     * Gets the file path for the sticker.
     *
     * @return the file path
     */
    @NonNull
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Sets the file path for the sticker.
     *
     * @param path the sticker file path to set
     */
    public void setFilePath(@NonNull String path) {
        mFilePath = path;
    }

    // Parceling goes through Gson, so only fields with serialized names survive a round trip
    // through a parcel.
    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        GsonParcelHelper.writeGsonToParcel(this, parcel, i);
    }

    // The creator rebuilds the object from the Gson form written by writeToParcel; both sides must
    // stay in step.
    public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel parcel) {
            return (Sticker) GsonParcelHelper.readGsonFromParcel(parcel, Sticker.class);
        }

        @Override
        public Sticker[] newArray(int i) {
            return new Sticker[i];
        }
    };
}
