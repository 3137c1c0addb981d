/*
 * Describes one sticker image by pack id, root and file path, column count, ratio and emoji,
 * stored as Room columns and Gson fields; a recent flag is kept for Gson only. Content URLs come
 * from joining the root and file path and passing the result to Endpoints. An audio link carried
 * in the file path's ?audio= query is cut out and decoded. Identity for equals and hashCode is the
 * pair of root and file path.
 */
package com.drarotor.pasaj.model.im.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

import java.net.URLDecoder;

public class Sticker implements GsonParcelable<Sticker> {
    public static final Parcelable.Creator<Sticker> CREATOR = new Creator<Sticker>() {
        public Sticker createFromParcel(Parcel in) {
            return (Sticker) GsonParcelHelper.readGsonFromParcel(in, Sticker.class);
        }

        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @SerializedName("p") @ColumnInfo(name = "PackId") private int mPackId;
    @SerializedName("rp") @ColumnInfo(name = "RootPath") private String mRootPath;
    @SerializedName("c") @ColumnInfo(name = "Columns") private byte mCols;
    @SerializedName("r") @ColumnInfo(name = "Ratio") private float mRatio;
    @SerializedName("fp") @ColumnInfo(name = "FilePath") @NonNull private String mFilePath;
    @SerializedName("em") @ColumnInfo(name = "Emoji") private String mEmoji;
    @SerializedName("_isRecent") @Ignore private boolean mIsRecent;

    public int getPackId() {
        return mPackId;
    }

    public String getRootPath() {
        return mRootPath;
    }

    public byte getCols() {
        return mCols;
    }

    public float getRatio() {
        return mRatio;
    }

    public @NonNull String getFilePath() {
        return mFilePath;
    }

    public String getEmoji() {
        return mEmoji;
    }

    /**
     * Joins the two strings with no separator, so any slash between them has to be part of one of
     * the two strings.
     */
    public String getPath() {
        return mRootPath + mFilePath;
    }

    public String getPathFull() {
        return Endpoints.bindContent(getPath());
    }

    public void setPackId(int packId) {
        mPackId = packId;
    }

    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    public void setCols(byte cols) {
        mCols = cols;
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    public void setFilePath(@NonNull String filePath) {
        mFilePath = filePath;
    }

    public void setEmoji(String emoji) {
        mEmoji = emoji;
    }

    /**
     * Only the file path is searched, and the match is case sensitive.
     */
    public boolean isAudioSticker() {
        return mFilePath != null && mFilePath.contains("?audio=");
    }

    public boolean isLottieSticker() {
        return mFilePath != null && mFilePath.toLowerCase().endsWith(".json");
    }

    public String getAudioStickerUrl() {
        if (!isAudioSticker())
            return null;

        // Any failure while decoding or building the URL is printed and ends in null, the same
        // result as a sticker with no audio.
        try {
            String audioUrl;
            String stickerUrl = getPath();
            int audioQueryIndex = stickerUrl.indexOf("?audio=");
            if (audioQueryIndex != -1) {
                // 7 is the length of "?audio=", so the value starts right after it; e.g.
                // "s.webp?audio=a%2Fb.ogg&v=2" gives "a%2Fb.ogg&v=2", which is cut at & to
                // "a%2Fb.ogg" and decodes to "a/b.ogg" before it is made a full URL.
                audioUrl = stickerUrl.substring(audioQueryIndex + 7);
                int queryEndIndex = audioUrl.indexOf("&");
                if (queryEndIndex != -1)
                    audioUrl = audioUrl.substring(0, queryEndIndex);
                audioUrl = URLDecoder.decode(audioUrl, "UTF-8");
                return Endpoints.toFullContentUrl(audioUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isRecent() {
        return mIsRecent;
    }

    public void setRecent(boolean isRecent) {
        mIsRecent = isRecent;
    }

    /**
     * Builds a separate object instead of flagging the given one, so the source keeps its own
     * recent flag; the string fields are shared references.
     */
    public static Sticker createRecent(@NonNull Sticker sticker) {
        Sticker copy = new Sticker();
        copy.mPackId = sticker.mPackId;
        copy.mRootPath = sticker.mRootPath;
        copy.mCols = sticker.mCols;
        copy.mRatio = sticker.mRatio;
        copy.mFilePath = sticker.mFilePath;
        copy.mEmoji = sticker.mEmoji;
        copy.mIsRecent = true;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        // Pack id, ratio and the recent flag are left out of the comparison, so a recent copy
        // equals its source.
        return o instanceof Sticker ? mRootPath.equals(((Sticker)o).mRootPath) && mFilePath.equals(((Sticker)o).mFilePath) : super.equals(o);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, with a null field counted as 0.
        return 31 * (mRootPath != null ? mRootPath.hashCode() : 0) + (mFilePath != null ? mFilePath.hashCode() : 0);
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
