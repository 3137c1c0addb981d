/*
 * Holds configuration that Gson reads from JSON under short keys: a token spend bonus, VIP plans,
 * video and music message plans, the lottery coin value and spin price, three behaviour policies,
 * a message count and a CDN address. The class exposes only getters, so nothing here changes a
 * field after deserialization. Its CREATOR rebuilds instances through GsonParcelHelper.
 */
package com.drarotor.pasaj.model.token;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.market.vip.VipPlans;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

import java.util.List;

public class TokenConfig implements GsonParcelable<TokenConfig>
{
    /**
     * newArray is needed for Parcel to build typed arrays of this class.
     */
    public static final Parcelable.Creator<TokenConfig> CREATOR = new Parcelable.Creator<TokenConfig>()
    {
        @Override
        public TokenConfig createFromParcel (Parcel in)
        {
            // GsonParcelHelper.readGsonFromParcel rebuilds the object from the parcel. newArray below only
            // sizes the array.
            return (TokenConfig) GsonParcelHelper.readGsonFromParcel(in, TokenConfig.class);
        }

        @Override
        public TokenConfig[] newArray (int size)
        {
            return new TokenConfig[size];
        }
    };

    /**
     * Gson builds TokenConfig through its implicit no-argument constructor, so field initializers
     * run. A missing "tsb" key leaves 0, the same value Java would give anyway.
     */
    @SerializedName ("tsb")
    private int tokenSpendBonus = 0;
    @SerializedName ("mp")
    private VipPlans vipPlans;
    @SerializedName ("lcv")
    private int lotteryCoinValue;
    @SerializedName ("lsp")
    private int lotterySpinPrice;
    /**
     * Both plan lists stay null when their keys are missing, so callers receive null rather than
     * an empty list.
     */
    @SerializedName ("vmp")
    private List<VideoMessagePlan> videoMessagePlans;
    @SerializedName ("mmp")
    private List<MusicMessagePlan> musicMessagePlans;
    /**
     * The policies default to SINGLE, REMOTE and FROM_CACHE when the key is missing, subject to the same Gson
     * construction rule noted on tokenSpendBonus. A JSON null value still overwrites the default
     * with null.
     */
    @SerializedName ("vpip")
    private VideoPlayerInstancePolicy videoPlayerInstancePolicy = VideoPlayerInstancePolicy.SINGLE;
    @SerializedName("masp")
    private MarkAsSeenPolicy markAsSeenPolicy = MarkAsSeenPolicy.REMOTE;
    @SerializedName("sn")
    private NotificationsLoadingPolicy notificationsLoadingPolicy = NotificationsLoadingPolicy.FROM_CACHE;
    /**
     * Primitive counts and prices default to 0 when their keys are missing.
     */
    @SerializedName ("mc")
    private int messageCount;
    /**
     * Stays null when "cdna" is absent from the JSON.
     */
    @SerializedName ("cdna")
    private String cdnAddress;

    public int getTokenSpendBonus ()
    {
        return tokenSpendBonus;
    }

    public VipPlans getVipPlans ()
    {
        return vipPlans;
    }

    public int getLotteryCoinValue ()
    {
        return lotteryCoinValue;
    }

    public int getLotterySpinPrice ()
    {
        return lotterySpinPrice;
    }

    public List<VideoMessagePlan> getVideoMessagePlans ()
    {
        return videoMessagePlans;
    }

    public List<MusicMessagePlan> getMusicMessagePlans ()
    {
        return musicMessagePlans;
    }

    public VideoPlayerInstancePolicy getVideoPlayerInstancePolicy ()
    {
        return videoPlayerInstancePolicy;
    }

    public MarkAsSeenPolicy getMarkAsSeenPolicy() {
        return markAsSeenPolicy;
    }

    public NotificationsLoadingPolicy getNotificationsLoadingPolicy() {
        return notificationsLoadingPolicy;
    }

    public int getMessageCount ()
    {
        return messageCount;
    }

    public String getCdnAddress() {
        return cdnAddress;
    }
}
