/*
 * Holds one notification entry: its type, the recipient business, a subject and a linked object
 * with their pictures, an action id, a reputation balance, text, quote, seen flag and age in
 * seconds. It also has local label and flagged values and an optional native ad. Gson fills the
 * server fields by their @SerializedName keys, while writeToParcel and the Parcel constructor move
 * the fields in one fixed sequence for CREATOR. Picture getters turn server-relative paths into
 * absolute URLs, the has* checks treat null, empty and the text "null" as absent, and compareTo
 * orders entries by secondsAgo.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerAd;

public class Notifications implements Parcelable, Comparable {

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private int type;

    @SerializedName("recipientBusinessType")
    private byte recipientBusinessType;

    @SerializedName("recipientBusinessId")
    private int recipientBusinessId;

    @SerializedName("recipientBusinessName")
    private String recipientBusinessName;

    @SerializedName("subjectId")
    private String subjectId;

    @SerializedName("subjectPicture")
    private String subjectPicture;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("linkedObjectType")
    private byte linkedObjectType;

    @SerializedName("linkedObjectId")
    private long linkedObjectId;

    @SerializedName("linkedObjectPicture")
    private String linkedObjectPicture;

    @SerializedName("actionObjectId")
    private String actionObjectId;

    @SerializedName("reputationBalance")
    private int reputationBalance;

    @SerializedName("text")
    private String text;

    @SerializedName("quote")
    private String quote;

    @SerializedName("isSeen")
    private boolean seen;

    @SerializedName("secondsAgo")
    private long secondsAgo;

    /**
     * Because the field is transient, Gson skips it and writeToParcel leaves it out, so only
     * setNativeAd sets it, on a live object.
     */
    private transient TapsellNativeBannerAd nativeAd;

    private String label = "";

    private boolean flagged = false;

    public boolean isBroadcast() {
        // An id of -1 marks a broadcast entry; any other id, including the default 0, is not a
        // broadcast.
        return id == -1;
    }

    public int getType() {
        return type;
    }

    public String getRecipientBusinessName() {
        return recipientBusinessName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public boolean hasSubjectId() {
        // The literal text "null" also counts as missing, so "null", "" and null all give false.
        return subjectId != null && !subjectId.isEmpty() && !subjectId.equals("null");
    }

    public String getSubjectPicture() {
        // A value starting with "/" gets the fixed host prefix; hasSubjectPicture checks the raw
        // stored value, not this result.
        return subjectPicture != null && subjectPicture.startsWith("/") ? "https://server.example" + subjectPicture : subjectPicture;
    }

    public boolean hasSubjectPicture() {
        return subjectPicture != null && !subjectPicture.isEmpty() && !subjectPicture.equals("null");
    }

    public String getSubjectName() {
        return subjectName;
    }

    public byte getLinkedObjectType() {
        return linkedObjectType;
    }

    public long getLinkedObjectId() {
        return linkedObjectId;
    }

    public String getLinkedObjectPicture() {
        return linkedObjectPicture != null && linkedObjectPicture.startsWith("/") ? "https://server.example" + linkedObjectPicture : linkedObjectPicture;
    }

    public boolean hasLinkedObjectPicture() {
        return linkedObjectPicture != null && !linkedObjectPicture.isEmpty() && !linkedObjectPicture.equals("null");
    }

    public String getActionObjectId() {
        return actionObjectId;
    }

    public int getReputationBalance() {
        return reputationBalance;
    }

    public String getText() {
        return text;
    }

    public String getQuote() {
        return quote;
    }

    public boolean isSeen() {
        return seen;
    }

    public long getSecondsAgo() {
        return secondsAgo;
    }

    public TapsellNativeBannerAd getNativeAd() {
        return nativeAd;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    /**
     * Changing the age also changes where compareTo places this entry.
     */
    public void setSecondsAgo(long secondsAgo) {
        this.secondsAgo = secondsAgo;
    }

    public void setNativeAd(TapsellNativeBannerAd ad) {
        nativeAd = ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeByte(this.recipientBusinessType);
        dest.writeInt(this.recipientBusinessId);
        dest.writeString(this.recipientBusinessName);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectPicture);
        dest.writeString(this.subjectName);
        dest.writeInt(this.linkedObjectType);
        dest.writeLong(this.linkedObjectId);
        dest.writeString(this.linkedObjectPicture);
        dest.writeString(this.actionObjectId);
        dest.writeInt(this.reputationBalance);
        dest.writeString(this.text);
        dest.writeString(this.quote);
        // seen, and flagged below, go out as one byte, 1 or 0, and are read back as "byte != 0".
        dest.writeByte((byte) (this.seen ? 1 : 0));
        dest.writeLong(this.secondsAgo);
        dest.writeString(this.label);
        dest.writeByte((byte) (this.flagged ? 1 : 0));
    }

    public Notifications() {
    }

    protected Notifications(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.recipientBusinessType = in.readByte();
        this.recipientBusinessId = in.readInt();
        this.recipientBusinessName = in.readString();
        this.subjectId = in.readString();
        this.subjectPicture = in.readString();
        this.subjectName = in.readString();
        this.linkedObjectType = in.readByte();
        this.linkedObjectId = in.readLong();
        this.linkedObjectPicture = in.readString();
        this.actionObjectId = in.readString();
        this.reputationBalance = in.readInt();
        this.text = in.readString();
        this.quote = in.readString();
        this.seen = in.readByte() != 0;
        this.secondsAgo = in.readLong();
        this.label = in.readString();
        this.flagged = in.readByte() != 0;
    }

    public static final Creator<Notifications> CREATOR = new Creator<Notifications>() {
        @Override
        public Notifications createFromParcel(Parcel source) {
            return new Notifications(source);
        }

        @Override
        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }
    };

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for any argument that is not a Notifications.
        Notifications notifications = (Notifications) o;

        // A smaller secondsAgo sorts first, so newer entries come first: 30 against 120 gives 30 -
        // 120 = -90, placing the 30-second entry earlier, and equal ages give 0.
        return (int) (secondsAgo - notifications.secondsAgo);
    }
}
