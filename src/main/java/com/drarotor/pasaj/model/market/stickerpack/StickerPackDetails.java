/*
 * Holds a sticker pack's details, read from short JSON keys, and moves them across Parcel
 * boundaries with hand-written reads and writes that must stay in the same order. The sticker type
 * comes from an optional raw byte. When that byte is absent, a title-based fallback decides it.
 * After construction, setters can change ownership, coin balance, remaining uses, type and a
 * request-in-progress flag.
 */
package com.drarotor.pasaj.model.market.stickerpack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;

import java.util.ArrayList;
import java.util.List;

public class StickerPackDetails implements Parcelable {
    /**
     * Ownership states stored in mOwnership and exposed through getOwnership and setOwnership.
     */
    public static final byte OWNERSHIP_STATUS_CANNOT_OWN = 0;
    public static final byte OWNERSHIP_STATUS_CAN_OWN = 1;
    public static final byte OWNERSHIP_STATUS_PURCHASED = 2;
    public static final byte OWNERSHIP_STATUS_OWNED = 3;

    @SerializedName("i")
    private int mId;
    @SerializedName("ic")
    private String mIcon;
    @SerializedName("t")
    private String mTitle;
    @SerializedName("d")
    private String mDescription;
    @SerializedName("c")
    private int mCost;
    @SerializedName("cb")
    private int mCoinsBalance;
    @SerializedName("ml")
    private int mMinLevel;
    @SerializedName("rp")
    private String mRootPath;
    @SerializedName("o")
    private byte mOwnership;
    @SerializedName("cl")
    private byte mColumns;
    @SerializedName("r")
    private float mRatio;
    @SerializedName("it")
    private List<String> mItems;
    /**
     * Boxed, so a pack whose JSON lacks the "ty" key leaves it null, and getType then falls back
     * to other rules.
     */
    @SerializedName("ty")
    private Byte mTypeValue;
    /**
     * getType returns this only while mTypeValue is null; setType updates both fields together.
     */
    private StickerTypes mType = StickerTypes.Image;
    /**
     * -1 is the sentinel that hasUnlimitedUses checks for; any other value is a remaining count.
     */
    @SerializedName("ul")
    private int mUsesLeft = -1;

    /**
     * Has no SerializedName, but writeToParcel still carries it as a single byte.
     */
    private boolean mIsSendingRequest = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any reordering or insertion
     * must be made in both places.
     */
    public StickerPackDetails(Parcel in) {
        mId = in.readInt();
        mIcon = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mCost = in.readInt();
        mCoinsBalance = in.readInt();
        mMinLevel = in.readInt();
        mRootPath = in.readString();
        mOwnership = in.readByte();
        mColumns = in.readByte();
        mRatio = in.readFloat();

        // mItems has no initializer, so it is null here; readStringList fills an existing list, so
        // one is created first.
        if (mItems == null)
            mItems = new ArrayList<>();
        in.readStringList(mItems);

        // After a parcel round trip the type byte is always present, so the title fallback in
        // getType no longer applies to the rebuilt object.
        mTypeValue = in.readByte();
        mType = StickerTypes.fromValue(mTypeValue);
        mUsesLeft = in.readInt();
        mIsSendingRequest = in.readByte() != 0;
    }

    public int getCoinsBalance() {
        return mCoinsBalance;
    }

    public byte getColumns() {
        return mColumns;
    }

    public int getCost() {
        return mCost;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getIcon() {
        return mIcon;
    }

    /**
     * Returns the stored icon value after passing it through Endpoints.bindContent, instead of
     * returning it as stored.
     */
    public String getIconFull() {
        return Endpoints.bindContent(mIcon);
    }

    public int getId() {
        return mId;
    }

    /**
     * Has no bounds check, so position must be below getItems().size().
     */
    public String getItem(int position) {
        return mItems.get(position);
    }

    public List<String> getItems() {
        return mItems;
    }

    public int getMinLevel() {
        return mMinLevel;
    }

    public byte getOwnership() {
        return mOwnership;
    }

    public float getRatio() {
        return mRatio;
    }

    public String getRootPath() {
        return mRootPath;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * A stored byte wins. Without one, a title containing the fixed marker text counts as Audio.
     * Otherwise mType is returned, which is Image unless setType changed it.
     */
    public StickerTypes getType() {
        if(mTypeValue == null) {
            if (mTitle != null && mTitle.contains("صوتی"))
                return StickerTypes.Audio;

            return mType;
        }

        return StickerTypes.fromValue(mTypeValue);
    }

    public int getUsesLeft() {
        return mUsesLeft;
    }

    public boolean hasItems() {
        return mItems != null && !mItems.isEmpty();
    }

    public boolean hasUnlimitedUses() {
        return mUsesLeft == -1;
    }

    public boolean isSendingRequest() {
        return mIsSendingRequest;
    }

    public void setCoinsBalance(int coinsBalance) {
        mCoinsBalance = coinsBalance;
    }

    public void setOwnership(byte ownership) {
        mOwnership = ownership;
    }

    public void setSendingRequest(boolean sendingRequest) {
        mIsSendingRequest = sendingRequest;
    }

    /**
     * Also sets the boxed value, so later getType calls return this type and not the title
     * fallback.
     */
    public void setType(StickerTypes type) {
        this.mType = type;
        mTypeValue = type.getValue();
    }

    public void setUsesLeft(int usesLeft) {
        this.mUsesLeft = usesLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mIcon);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeInt(mCost);
        dest.writeInt(mCoinsBalance);
        dest.writeInt(mMinLevel);
        dest.writeString(mRootPath);
        dest.writeByte(mOwnership);
        dest.writeByte(mColumns);
        dest.writeFloat(mRatio);
        dest.writeStringList(mItems);
        // Writes the resolved type and not the raw byte, so a null mTypeValue never reaches the
        // parcel.
        dest.writeByte(getType().getValue());
        dest.writeInt(mUsesLeft);
        // The flag travels as 1 or 0, and the reading constructor treats any nonzero byte as true.
        dest.writeByte((byte)(mIsSendingRequest ? 1 : 0));
    }

    public static final Creator<StickerPackDetails> CREATOR = new Creator<StickerPackDetails>() {
        @Override
        public StickerPackDetails createFromParcel(Parcel source) {
            return new StickerPackDetails(source);
        }

        @Override
        public StickerPackDetails[] newArray(int size) {
            return new StickerPackDetails[size];
        }
    };
}
