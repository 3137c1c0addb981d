/*
 * Holds one reward-history entry from JSON, with offer, reward, code, caption, cost, penalty, a
 * link target, a date and a seconds-remaining value, and parcels it between Android components.
 * status has no SerializedName, so Gson reads it by its field name, and setStatus and setCost
 * return this so the two calls can be chained on one object. The parcel layout is fixed by
 * writeToParcel and mirrored field for field by the Parcel constructor.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardHistory implements Parcelable {
    @SerializedName("offer")
    private String offer;
    @SerializedName("date")
    private long date;
    @SerializedName("reward")
    private String reward;
    @SerializedName("secondsRemaining")
    private int secondsRemaining;
    private byte status;
    @SerializedName("linkType")
    private byte linkType;
    @SerializedName("linkId")
    private int linkId;
    @SerializedName("code")
    private String code;
    @SerializedName("caption")
    private String caption;
    @SerializedName("cost")
    private int cost;
    @SerializedName("penalty")
    private int penalty;
    /**
     * Not written to the parcel, so every object rebuilt from a parcel starts with selected false
     * from this initialiser.
     */
    public boolean selected = false;

    public byte getStatus () { return status; }
    public String getOffer () { return offer; }
    public long getDate () { return date; }
    public String getReward () { return reward; }
    public int getSecondsRemaining () { return secondsRemaining; }
    public byte getLinkType () { return linkType; }
    public int getLinkId () { return linkId; }
    public String getCode () { return code; }
    public String getCaption () { return caption; }
    public int getCost () { return cost; }
    public int getPenalty () { return penalty; }

    /**
     * Returns this so a caller can chain calls, for example entry.setStatus(s).setCost(c).
     */
    public RewardHistory setStatus (byte status) {
        this.status = status;
        return this;
    }
    public RewardHistory setCost (int cost) {
        this.cost = cost;
        return this;
    }

    /**
     * Unlike setStatus and setCost this returns nothing, so it cannot be chained.
     */
    public void setSecondsRemaining (int secondsRemaining) { this.secondsRemaining = secondsRemaining; }

    /**
     * Gson can build entries through this constructor, leaving any field missing from the JSON at
     * zero, null or false.
     */
    public RewardHistory () {}

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // status is written first rather than in declaration order; what matters is that the
        // Parcel constructor also reads it first.
        dest.writeByte(status);
        dest.writeString(offer);
        dest.writeLong(date);
        dest.writeString(reward);
        dest.writeInt(secondsRemaining);
        dest.writeByte(linkType);
        dest.writeInt(linkId);
        dest.writeString(code);
        dest.writeString(caption);
        dest.writeInt(cost);
        dest.writeInt(penalty);
    }

    protected RewardHistory (Parcel in) {
        status = in.readByte();
        offer = in.readString();
        date = in.readLong();
        reward = in.readString();
        secondsRemaining = in.readInt();
        linkType = in.readByte();
        linkId = in.readInt();
        code = in.readString();
        caption = in.readString();
        cost = in.readInt();
        penalty = in.readInt();
    }

    public static final Creator<RewardHistory> CREATOR = new Creator<RewardHistory>() {

        @Override
        public RewardHistory createFromParcel (Parcel source) {
            return new RewardHistory(source);
        }

        @Override
        public RewardHistory[] newArray (int size) {
            return new RewardHistory[size];
        }
    };
}
