/*
 * Describes a chat group: identity, picture, counts, permissions, members, the caller's role and
 * an invitation token. Room persists only the fields marked with ColumnInfo and converts
 * permissions through GroupPermissions, while Parcel transport goes through GsonParcelHelper.
 * deserialize turns partial JSON into an instance where absent keys become null or -1 and a JSON
 * null becomes an empty string. updateValues then merges such an instance into an existing one,
 * keeping current values for absent keys and clearing them for explicit nulls. Transient fields
 * hold paging, loading, upload and search state.
 */
package com.drarotor.pasaj.model.im.group.info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@TypeConverters(GroupPermissions.class)
public class GroupInfo implements GsonParcelable<GroupInfo>, JsonDeserializer<GroupInfo> {
    @SerializedName("c")
    @ColumnInfo(name = "Id")
    private long mId;
    @SerializedName("n")
    @ColumnInfo(name = "Name")
    private String mName;
    @SerializedName("p")
    @ColumnInfo(name = "Picture")
    private String mPicture;
    @SerializedName("pv")
    @ColumnInfo(name = "PictureVersion")
    private int mPictureVersion;
    @SerializedName("mc")
    @Ignore
    private int mMembersCount;
    @SerializedName("oc")
    @Ignore
    private int mOnlineCount;
    @SerializedName("pe")
    @NonNull
    @ColumnInfo(name = "Permissions")
    private GroupPermissions mPermissions = GroupPermissions.NONE;
    @SerializedName("m")
    @Ignore
    private List<GroupMember> mMembers;
    @SerializedName("it")
    @Ignore
    private String mInvitationToken;
    /**
     * Defaults to 0. deserialize uses -1 to mean the key was absent, and updateValues then ignores
     * it.
     */
    @SerializedName("sr")
    @Ignore
    private byte mSelfRole = 0;
    @SerializedName("_selectedPicture")
    @Ignore
    private ImageRenderBundle mSelectedPicture;
    /**
     * These four are transient, so Gson skips them by default. mNextMembers is filled only by
     * deserialize from the "nmo" key or by setNextMembers.
     */
    @Ignore
    private transient String mNextMembers;
    /**
     * Stored inverted, so a newly constructed instance, including one built by deserialize,
     * reports isLoaded() false until setLoaded(true) is called.
     */
    @Ignore
    private transient boolean mNotLoaded = true;
    @Ignore
    private transient boolean mIsPictureUploaded;
    @Ignore
    private transient String mSearchText;

    public GroupInfo() {}

    public GroupInfo(String invitationToken) {
        mInvitationToken = invitationToken;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getPictureFull() {
        return Endpoints.bindGroupPicture(mId, mPictureVersion);
    }

    public boolean hasPicture() {
        // Treats null, empty and the literal text "null" alike as no picture.
        return mPicture != null && !mPicture.isEmpty() && !mPicture.equals("null");
    }

    public int getPictureVersion() {
        return mPictureVersion;
    }

    public int getMembersCount() {
        return mMembersCount;
    }

    public int getOnlineCount() {
        return mOnlineCount;
    }

    public List<GroupMember> getMembers() {
        return mMembers;
    }

    public String getInvitationToken() {
        return mInvitationToken;
    }

    /**
     * There is no bounds or null check, so the member list must be set and the position valid;
     * hasMembers covers the first part.
     */
    public GroupMember getMember(int position) {
        return mMembers.get(position);
    }

    @NonNull
    public GroupPermissions getPermissions() {
        return mPermissions;
    }

    public byte getSelfRole() {
        return mSelfRole;
    }

    public boolean is(byte role) {
        return mSelfRole == role;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public void setPictureVersion(int version) {
        mPictureVersion = version;
    }

    public void setOnlineCount(int onlineCount) {
        mOnlineCount = onlineCount;
    }

    public void setMembers(List<GroupMember> members) {
        mMembers = members;
    }

    public void setInvitationToken(String token) {
        mInvitationToken = token;
    }

    public void setPermissions(GroupPermissions permissions) {
        mPermissions = permissions;
    }

    public void setSelfRole(byte role) {
        mSelfRole = role;
    }

    public void setSelectedPicture(ImageRenderBundle selectedPicture) {
        mSelectedPicture = selectedPicture;
    }

    public ImageRenderBundle getSelectedPicture() {
        return mSelectedPicture;
    }

    public boolean hasSelectedPicture() {
        return mSelectedPicture != null;
    }

    public void setNextMembers(String members) {
        mNextMembers = members;
    }

    /**
     * Merges a partial update using the markers deserialize leaves. Null or -1 means the key was
     * absent, so the current value stays. An empty string means the JSON held null, so the picture
     * or invitation token is cleared to null. For example, {"p":null,"pv":3} clears mPicture, sets
     * version 3 and leaves the name untouched. The id, both counts and the selected picture are
     * never merged here.
     */
    public void updateValues(GroupInfo value) {
        if (value.mName != null)
            mName = value.mName;
        if (value.mPicture != null)
            mPicture = value.mPicture.isEmpty() ? null : value.mPicture;
        if (value.mPictureVersion != -1)
            mPictureVersion = value.mPictureVersion;
        if (value.mInvitationToken != null)
            mInvitationToken = value.mInvitationToken.isEmpty() ? null : value.mInvitationToken;
        if (value.mMembers != null)
            mMembers = value.mMembers;
        if (value.mPermissions != null)
            mPermissions = value.mPermissions;
        if (value.mSelfRole != -1)
            mSelfRole = value.mSelfRole;
        // Unlike picture and token, an empty string is stored as is here, and hasNextMembers
        // already treats it as absent.
        if (value.mNextMembers != null)
            mNextMembers = value.mNextMembers;
    }

    public void updateValues(ConversationMembersStats stats) {
        mMembersCount = stats.getMembersCount();
        mOnlineCount = stats.getOnlineCount();
    }

    /**
     * Any exception while parsing, such as from a malformed string, prints the stack trace and
     * yields an empty JSONObject instead of propagating.
     */
    public JSONObject getNextMembers() {
        try {
            return new JSONObject(mNextMembers);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public boolean hasNextMembers() {
        return mNextMembers != null && !mNextMembers.isEmpty() && !mNextMembers.equals("null");
    }

    public boolean isLoaded() {
        return !mNotLoaded;
    }

    public void setLoaded(boolean loaded) {
        mNotLoaded = !loaded;
    }

    public boolean hasId() {
        return mId != 0;
    }

    public boolean hasMembers() {
        return mMembers != null && !mMembers.isEmpty();
    }

    public boolean hasInvitationToken() {
        return mInvitationToken != null;
    }

    /**
     * A non-negative permission value counts as joined, so a negative value marks a group the
     * caller is not in.
     */
    public boolean isJoined() {
        return mPermissions.value() >= 0;
    }

    public void setPictureUploaded(boolean isPictureUploaded) {
        mIsPictureUploaded = isPictureUploaded;
    }

    public boolean isPictureUploaded() {
        return mIsPictureUploaded;
    }

    public void setSearchText(String text) {
        mSearchText = text;
    }

    public String getSearchText() {
        return mSearchText;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return (GroupInfo) GsonParcelHelper.readGsonFromParcel(in, GroupInfo.class);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @Override
    public GroupInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        GroupInfo value = new GroupInfo();
        // Each setter below is fed from its short key. Members count, online count and selected
        // picture are not read, so they keep their defaults of 0 and null.
        value.setId(object.has("c") ? object.get("c").getAsLong() : 0);
        value.setName(object.has("n") ? object.get("n").getAsString() : null);
        // There are three states: an absent key gives null (keep the current value on merge), a
        // JSON null gives "" (clear on merge), and anything else gives the string itself. The same
        // scheme applies to "it" and "nmo".
        value.setPicture(object.has("p") ? (!object.get("p").isJsonNull() ? object.get("p").getAsString() : "") : null);
        // -1 marks an absent version, so updateValues can tell it apart from a real 0.
        value.setPictureVersion(object.has("pv") ? object.get("pv").getAsInt() : -1);
        value.setInvitationToken(object.has("it") ? (!object.get("it").isJsonNull() ? object.get("it").getAsString() : "") : null);
        if (object.has("m"))
            value.setMembers(context.deserialize(object.get("m"), TypeToken.getParameterized(ArrayList.class, GroupMember.class).getType()));
        else
            value.setMembers(null);
        // Permissions become null when "pe" is absent, which updateValues reads as no change.
        value.setPermissions(object.has("pe") ? context.deserialize(object.get("pe"), GroupPermissions.class) : null);
        value.setSelfRole(object.has("sr") ? object.get("sr").getAsByte() : -1);
        // Paging data arrives under "nmo", a key with no matching SerializedName, so only this
        // deserializer fills mNextMembers from JSON.
        value.setNextMembers(object.has("nmo") ? (!object.get("nmo").isJsonNull() ? object.get("nmo").getAsString() : "") : null);
        return value;
    }

    /**
     * Builds the group from a conversation. The member count is taken from getMembersCount and the
     * online count from getOnlineStats, narrowed to int.
     */
    public GroupInfo(Conversation conversation) {
        mId = conversation.getId();
        mName = conversation.getName();
        // The conversation's full picture value goes into mPicture. The picture version stays 0,
        // and role, token and members keep their field defaults.
        mPicture = conversation.getPictureFull();
        mMembersCount = conversation.getMembersCount();
        mOnlineCount = (int) conversation.getOnlineStats();
        mPermissions = new GroupPermissions(conversation.getPermissions());
    }
}
