/*
 * Holds a sticker pack's id, icon path, title and relative order as Room columns and Gson fields,
 * plus a recent flag that Room ignores; parceling is handed to GsonParcelHelper.
 */
package com.drarotor.pasaj.model.im.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class StickerPack implements GsonParcelable<StickerPack> {
    public static final Parcelable.Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        public StickerPack createFromParcel(Parcel in) {
            return (StickerPack) GsonParcelHelper.readGsonFromParcel(in, StickerPack.class);
        }

        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * Stickers.clearFlatList matches the pack to remove by this id.
     */
    @SerializedName("id") @ColumnInfo(name = "Id") private int mId;
    @SerializedName("ic") @ColumnInfo(name = "Icon") private String mIcon;
    @SerializedName("t") @ColumnInfo(name = "Title") private String mTitle;
    /**
     * Only stored and returned here; Stickers orders packs by their list position, not by this
     * value.
     */
    @SerializedName("ro") @ColumnInfo(name = "RelativeOrder") private int mRelativeOrder;
    /**
     * Set on the placeholder pack that Stickers.collectFlatList puts first for recent stickers;
     * that pack keeps id 0 and a null icon and title.
     */
    @Ignore @SerializedName("_isRecent") private boolean isRecent;

    public int getId() {
        return mId;
    }

    public String getIcon() {
        return mIcon;
    }

    /**
     * Passes the raw icon path to Endpoints.bindContent; for the recent placeholder that path is
     * null.
     */
    public String getIconFull() {
        return Endpoints.bindContent(mIcon);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getRelativeOrder() {
        return mRelativeOrder;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setRelativeOrder(int relativeOrder) {
        mRelativeOrder = relativeOrder;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
