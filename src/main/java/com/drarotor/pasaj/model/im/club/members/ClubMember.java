/*
 * Extends GroupMember with a title, reputation and global rank, and also serves as a Gson
 * deserializer for partial member updates. deserialize keeps three cases apart: a missing key
 * becomes null or -1 ("not sent"), and a JSON null string becomes "" ("clear it"). updateValues
 * then merges such a partial object into an existing member. It skips null and -1, and turns ""
 * into null. Parceling writes the object as one JSON string and reads it back through a plain
 * Gson, so that path does not go through deserialize.
 */
package com.drarotor.pasaj.model.im.club.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.util.Clone;

import java.lang.reflect.Type;

public class ClubMember extends GroupMember implements JsonDeserializer<ClubMember> {

    @SerializedName("t") protected String mTitle;
    @SerializedName("re") protected long mReputation;
    @SerializedName("gr") protected int mGlobalRank;

    public ClubMember() {
    }

    public ClubMember(ClubMember reference) {
        Clone.copyFields(reference, this);
    }

    public ClubMember(GroupMember member) {
        // Converts through a JSON round trip: the member is written as a GroupMember and read back
        // as a ClubMember. Shared keys carry over, while mTitle stays null and the two numeric
        // club fields stay 0, because this Gson registers no adapter.
        this(new GsonBuilder().create().fromJson(new GsonBuilder().create().toJson(member, GroupMember.class), ClubMember.class));
    }

    public int getGlobalRank() {
        return mGlobalRank;
    }

    public long getReputation() {
        return mReputation;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setGlobalRank(int globalRank) {
        mGlobalRank = globalRank;
    }

    public void setReputation(long reputation) {
        mReputation = reputation;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Merges a partial update into this member field by field. Only values that were sent
     * overwrite; an empty string clears the field to null. For example, an update with title ""
     * and reputation -1 sets mTitle to null and leaves mReputation unchanged.
     */
    public void updateValues(ClubMember member) {
        if(member.getId() != null) setId(member.getId());
        if(member.getName() != null) setName(member.getName());
        if(member.getPicture() != null) setPicture(member.getPicture().isEmpty() ? null : member.getPicture());
        if(member.getLastSeen() != -1) setLastSeen(member.getLastSeen());
        if(member.getRole() != -1) setRole(member.getRole());
        if(member.getTitle() != null) setTitle(member.getTitle().isEmpty() ? null : member.getTitle());
        if(member.getReputation() != -1) setReputation(member.getReputation());
        if(member.getGlobalRank() != -1) setGlobalRank(member.getGlobalRank());
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public ClubMember(Parcel in) {
        // No type adapter is registered on this Gson, so fields are filled reflectively by their
        // SerializedName keys and the -1 sentinels of deserialize do not apply.
        this(new GsonBuilder().create().fromJson(in.readString(), ClubMember.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, ClubMember.class));
    }

    public static final Parcelable.Creator<ClubMember> CREATOR = new Parcelable.Creator<ClubMember>() {
        @Override
        public ClubMember createFromParcel(Parcel source) {
            return new ClubMember(source);
        }

        @Override
        public ClubMember[] newArray(int size) {
            return new ClubMember[size];
        }
    };

    @Override
    public ClubMember deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        ClubMember member = new ClubMember();

        // "i" is required: JsonObject.get returns null for a missing key, so getAsString would
        // throw a NullPointerException.
        member.setId(jsonObject.get("i").getAsString());
        member.setName(jsonObject.has("n") ? jsonObject.get("n").getAsString() : null);
        // Absent "p" gives null, so updateValues keeps the old picture. A JSON null gives "", so
        // updateValues clears it. Any other value is taken as the string.
        member.setPicture(jsonObject.has("p") ? !jsonObject.get("p").isJsonNull() ? jsonObject.get("p").getAsString() : "" : null);
        member.setLastSeen(jsonObject.has("ls") ? jsonObject.get("ls").getAsLong() : -1);
        // The role is read as a byte; -1 marks it as not sent.
        member.setRole(jsonObject.has("r") ? jsonObject.get("r").getAsByte() : -1);
        member.setTitle(jsonObject.has("t") ? !jsonObject.get("t").isJsonNull() ? jsonObject.get("t").getAsString() : "" : null);
        member.setReputation(jsonObject.has("re") ? jsonObject.get("re").getAsLong() : -1);
        member.setGlobalRank(jsonObject.has("gr") ? jsonObject.get("gr").getAsInt() : -1);

        return member;
    }
}
