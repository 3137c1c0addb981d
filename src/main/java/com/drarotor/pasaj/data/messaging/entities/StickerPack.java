package com.drarotor.pasaj.data.messaging.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

/**
 * A class representing a certain sticker pack.
 */
@Entity(tableName = "StickerPacks")
public class StickerPack implements GsonParcelable<StickerPack> {
    /**
     * Gets the sticker pack id.
     *
     * @return the sticker pack id
     */
    public int getId() {
        return mId;
    }

    /**
     * Sets the sticker pack id.
     *
     * @param id the sticker pack id to set
     */
    public void setId(int id) {
        mId = id;
    }

    /**
     * Gets the columns count.
     *
     * @return the columns count
     */
    public byte getCols() {
        return mCols;
    }

    /**
     * Sets the columns count.
     *
     * @param cols the columns count to set
     */
    public void setCols(byte cols) {
        mCols = cols;
    }

    /**
     * Gets the sticker pack's stickers ratio.
     *
     * @return the sticker ratio
     */
    public float getRatio() {
        return mRatio;
    }

    /**
     * Sets the sticker ratio.
     *
     * @param ratio the sticker ratio to set
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    /**
     * Gets the icon to show to represent this sticker pack.
     *
     * @return the pack icon
     */
    public String getIcon() {
        return mIcon;
    }

    /**
     * Sets the icon to show to represent this sticker pack.
     *
     * @param icon the sticker pack icon to set
     */
    public void setIcon(String icon) {
        mIcon = icon;
    }

    /**
     * Gets the title of this sticker pack.
     *
     * @return the pack title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Sets the title of this sticker pack.
     *
     * @param title the sticker pack title to set
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Gets the root path for the stickers in this sticker pack.
     *
     * @return the root path
     */
    public String getRootPath() {
        return mRootPath;
    }

    /**
     * Sets the root path for the stickers in this sticker pack.
     *
     * @param rootPath the root path to set
     */
    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    /**
     * The server id is indexed but is not the primary key, so the table itself does not prevent
     * two rows with the same id.
     */
    @SerializedName("id")
    @ColumnInfo(name = "Id", index = true)
    private int mId;

    @SerializedName("ro")
    @ColumnInfo(name = "RelativeOrder")
    @PrimaryKey(autoGenerate = true)
    private int mRelativeOrder;

    /**
     * Stored as a byte, so column counts above 127 wrap to negative values.
     */
    @SerializedName("c")
    @ColumnInfo(name = "Columns")
    private byte mCols;

    @SerializedName("r")
    @ColumnInfo(name = "Ratio")
    private float mRatio;

    @SerializedName("ic")
    @ColumnInfo(name = "Icon")
    private String mIcon;

    @SerializedName("t")
    @ColumnInfo(name = "Title")
    private String mTitle;

    @SerializedName("rp")
    @ColumnInfo(name = "RootPath")
    private String mRootPath;

    /**
     * Exposes the generated primary key that fixes the order of packs in storage.
     */
    public int getRelativeOrder() {
        return mRelativeOrder;
    }

    public void setRelativeOrder(int relativeOrder) {
        mRelativeOrder = relativeOrder;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        GsonParcelHelper.writeGsonToParcel(this, parcel, i);
    }

    /**
     * The creator rebuilds a pack from the Gson form written by writeToParcel; both sides must
     * stay in step.
     */
    public static final Parcelable.Creator<StickerPack> CREATOR = new Parcelable.Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel parcel) {
            return (StickerPack) GsonParcelHelper.readGsonFromParcel(parcel, StickerPack.class);
        }

        @Override
        public StickerPack[] newArray(int i) {
            return new StickerPack[i];
        }
    };
}
