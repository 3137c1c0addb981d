package com.drarotor.pasaj.model.market.stickerpack;

import com.drarotor.pasaj.api.Endpoints;
import com.google.gson.annotations.SerializedName;

/**
 * A sticker pack as the packs list shows it, under the same keys as its details: id, icon, title,
 * cost in coins, the minimum level to buy it, and its type.
 */
public class StickerPackDigest
{
    @SerializedName("i")
    private int mId;
    @SerializedName("ic")
    private String mIcon;
    @SerializedName("t")
    private String mTitle;
    @SerializedName("c")
    private int mCost;
    @SerializedName("ml")
    private int mMinLevel;
    @SerializedName("ty")
    private Byte mTypeValue;

    public int getId()
    {
        return mId;
    }

    public String getIconFull()
    {
        return Endpoints.bindContent(mIcon);
    }

    public String getTitle()
    {
        return mTitle;
    }

    public int getCost()
    {
        return mCost;
    }

    public int getMinLevel()
    {
        return mMinLevel;
    }

    /**
     * With no type value from the server, a title containing the word for "audio" counts as an
     * audio pack, as StickerPackDetails reads it; unknown values fall back to Image.
     */
    public StickerTypes getType()
    {
        if (mTypeValue == null) return mTitle != null && mTitle.contains("صوتی") ? StickerTypes.Audio : StickerTypes.Image;
        return StickerTypes.fromValue(mTypeValue);
    }
}
