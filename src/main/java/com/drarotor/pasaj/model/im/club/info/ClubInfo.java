/*
 * Holds a club's profile, economy and membership data, and merges partial server updates into an
 * existing copy. deserialize turns a JSON object into a new ClubInfo whose absent keys become
 * sentinels (null, -1 or 0). updateValues(ClubInfo) then copies onto this object only the fields
 * that differ from those sentinels, and adds the reputation and request-count deltas instead of
 * replacing them. A ClubInfo built from a Conversation reports not loaded until setLoaded(true) is
 * called. Parceling and clone both go through GsonParcelHelper.
 */
package com.drarotor.pasaj.model.im.club.info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Room converts ClubPermissions columns with the converter methods declared in ClubPermissions.
 */
@TypeConverters(ClubPermissions.class)
public class ClubInfo extends ClubProperties implements GsonParcelable<ClubInfo>, JsonDeserializer<ClubInfo> {
    /**
     * Values for mJoinStatus; the field default is 0 and deserialize stores -1 when "js" is
     * absent, and neither matches these constants.
     */
    public static final byte JOIN_STATUS_JOINED = 1, JOIN_STATUS_CAN_JOIN = 2, JOIN_STATUS_REQUESTED = 3;

    public static final Parcelable.Creator<ClubInfo> CREATOR = new Parcelable.Creator<ClubInfo>() {
        @Override
        public ClubInfo createFromParcel(Parcel in) {
            // Rebuilds the instance through GsonParcelHelper rather than a Parcel constructor; the
            // cast relies on the helper returning a ClubInfo for ClubInfo.class.
            return (ClubInfo) GsonParcelHelper.readGsonFromParcel(in, ClubInfo.class);
        }

        @Override
        public ClubInfo[] newArray(int size) {
            return new ClubInfo[size];
        }
    };

    public ClubInfo() {}

    @SerializedName("c")
    private long mId;

    @SerializedName("n")
    private String mName;

    @SerializedName("u")
    private String mUsername;

    @SerializedName("p")
    private String mPicture;

    @SerializedName("pv")
    private int mPictureVersion;

    @SerializedName("ci")
    private String mCoverImage;

    @SerializedName("d")
    private String mDescription;

    /**
     * Defaults to NA for objects built with the no-arg constructor, but deserialize sets null when
     * "as" is absent, and updateValues reads null as no change.
     */
    @SerializedName("as")
    private ClubApprovalStatus mApprovalStatus = ClubApprovalStatus.NA;

    /**
     * Neither deserialize nor updateValues touches this flag, so it keeps false unless it is set
     * directly or filled by reflective Gson parsing.
     */
    @SerializedName("ve")
    private Boolean vipEnabled = false;

    @SerializedName("br")
    private RemainingSecondsEpoch mBonusExpiry;

    @SerializedName("bc")
    private int mBonusCoins;

    /**
     * In a deserialized update this value is a delta: updateValues adds it to the stored
     * reputation, and 0 means no change.
     */
    @SerializedName("r")
    private long mReputation;

    @SerializedName("co")
    private int mCoins;

    @SerializedName("oc")
    private int mOnlineCount;

    @SerializedName("mc")
    private int mMembersCount;

    /**
     * Holds a change to the request count, not a count; updateValues adds it to mRequestsCount,
     * and deserialize reads it from the "rch" key.
     */
    @SerializedName("rcc")
    private int mRequestChange;

    /**
     * Null means the members were not sent; an empty list still replaces the current members in
     * updateValues.
     */
    @SerializedName("m")
    @Nullable
    private List<ClubMember> mMembers;

    @SerializedName("nmo")
    private ParcelizeFriendlyNextObject mNextMembers;

    @SerializedName("pe")
    private ClubPermissions mPermissions;

    /**
     * Room does not persist this field, so a stored club comes back with role 0. The -1 that
     * deserialize gives marks a role that was not sent.
     */
    @SerializedName("sr")
    @Ignore
    private byte mSelfRole = 0;

    @SerializedName("js")
    private byte mJoinStatus = 0;

    /**
     * Request-in-flight flags; unlike the transient fields below they have serialized names, so
     * Gson writes them.
     */
    @SerializedName("_isSendingJoinRequest")
    private boolean mIsSendingJoinRequest;

    @SerializedName("_isSendingCollectRequest")
    private boolean mIsSendingCollectRequest;

    /**
     * Both fields are transient, so Gson skips them. A Gson rebuild through the no-arg constructor
     * leaves mNotLoaded false, which reads as loaded.
     */
    private transient String mSearchText;
    private transient boolean mNotLoaded = false;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPicture() {
        return mPicture;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public String getPictureFull() {
        // Built from the id and picture version, not from mPicture; deserialize leaves the version
        // at -1 when "pv" is missing, and updateValues never changes it.
        return Endpoints.bindGroupPicture(mId, mPictureVersion);
    }

    public void setPictureVersion(int version) {
        mPictureVersion = version;
    }

    public int getPictureVersion() {
        return mPictureVersion;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String coverImage) {
        mCoverImage = coverImage;
    }

    public String getCoverImageFull() {
        // Built from mCoverImage, which updateValues sets to null when an update carries an empty
        // cover.
        return Endpoints.bindContent(mCoverImage);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Boolean getVipEnabled() {
        return vipEnabled;
    }

    public void setVipEnabled(Boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
    }

    public ClubApprovalStatus getApprovalStatus() {
        return mApprovalStatus;
    }

    public void setApprovalStatus(ClubApprovalStatus approvalStatus) {
        this.mApprovalStatus = approvalStatus;
    }

    public RemainingSecondsEpoch getBonusReadyTime() {
        return mBonusExpiry;
    }

    public void setBonusExpiry(RemainingSecondsEpoch bonusExpiry) {
        this.mBonusExpiry = bonusExpiry;
    }

    public int getBonusCoins() {
        return mBonusCoins;
    }

    public void setBonusCoins(int bonusCoins) {
        this.mBonusCoins = bonusCoins;
    }

    public long getReputation() {
        return mReputation;
    }

    public void setReputation(long reputation) {
        this.mReputation = reputation;
    }

    public int getCoins() {
        return mCoins;
    }

    public void setCoins(int coins) {
        this.mCoins = coins;
    }

    public int getOnlineCount() {
        return mOnlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.mOnlineCount = onlineCount;
    }

    public int getMembersCount() {
        return mMembersCount;
    }

    public int getRequestChange() {
        return mRequestChange;
    }

    public void setRequestChange(int requestChange) {
        this.mRequestChange = requestChange;
    }

    @Nullable
    public List<ClubMember> getMembers() {
        return mMembers;
    }

    public void setMembers(@Nullable List<ClubMember> members) {
        mMembers = members;
    }

    public ClubMember getMember(int index) {
        // Precondition: hasMembers() is true and index is in range; a null list throws
        // NullPointerException.
        return mMembers.get(index);
    }

    public boolean hasMembers() {
        return mMembers != null && !mMembers.isEmpty();
    }

    public boolean hasNextMembers() {
        return mNextMembers != null;
    }

    public ParcelizeFriendlyNextObject getNextMembers() {
        return mNextMembers;
    }

    public void setNextMembers(ParcelizeFriendlyNextObject nextMembers) {
        mNextMembers = nextMembers;
    }

    public ClubPermissions getPermissions() {
        return mPermissions;
    }

    public void setPermissions(ClubPermissions permissions) {
        mPermissions = permissions;
    }

    public byte getSelfRole() {
        return mSelfRole;
    }

    public void setSelfRole(byte role) {
        mSelfRole = role;
    }

    public byte getJoinStatus() {
        return mJoinStatus;
    }

    public void setJoinStatus(byte joinStatus) {
        mJoinStatus = joinStatus;
    }

    public boolean is(byte role) {
        return mSelfRole == role;
    }

    public boolean hasId() {
        return mId != 0;
    }

    public boolean hasBonusCoins() {
        return mBonusCoins != 0;
    }

    public boolean isSendingJoinRequest() {
        return mIsSendingJoinRequest;
    }

    public void setSendingJoinRequest(boolean sendingJoinRequest) {
        mIsSendingJoinRequest = sendingJoinRequest;
    }

    public boolean isSendingCollectRequest() {
        return mIsSendingCollectRequest;
    }

    public void setSendingCollectRequest(boolean state) {
        mIsSendingCollectRequest = state;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
    }

    public boolean isLoaded() {
        // Stored inverted so that the default false of a freshly created object reads as loaded.
        return !mNotLoaded;
    }

    public void setLoaded(boolean loaded) {
        mNotLoaded = !loaded;
    }

    @Override
    @NonNull
    public ClubInfo clone() {
        // Copies through GsonParcelHelper.convertParcelable rather than Object.clone and casts the
        // result back to ClubInfo.
        return (ClubInfo) GsonParcelHelper.convertParcelable(this, ClubInfo.class);
    }

    @Override
    public ClubInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        ClubInfo result = new ClubInfo();

        result.setId(jsonObject.has("c") ? jsonObject.get("c").getAsLong() : 0);
        result.setName(jsonObject.has("n") ? jsonObject.get("n").getAsString() : null);
        result.setUsername(jsonObject.has("u") ? jsonObject.get("u").getAsString() : null);
        // For example {"p":null} gives "", and updateValues then sets mPicture to null; with no
        // "p" key the result is null and the old picture stays.
        result.setPicture(jsonObject.has("p") ? (jsonObject.get("p").isJsonNull() ? "" : jsonObject.get("p").getAsString()) : null);
        result.setPictureVersion(jsonObject.has("pv") ? jsonObject.get("pv").getAsInt() : -1);
        result.setCoverImage(jsonObject.has("ci") ? (jsonObject.get("ci").isJsonNull() ? "" : jsonObject.get("ci").getAsString()) : null);
        result.setDescription(jsonObject.has("d") ? (jsonObject.get("d").isJsonNull() ? "" : jsonObject.get("d").getAsString()) : null);
        result.setTheme(jsonObject.has("t") ? jsonObject.get("t").getAsString() : null);
        // Goes through the context, so any adapters registered on the calling Gson apply to these
        // nested types.
        result.setApprovalStatus(jsonObject.has("as") ? context.deserialize(jsonObject.get("as"), ClubApprovalStatus.class) : null);
        result.setRequestsCount(jsonObject.has("rc") ? jsonObject.get("rc").getAsInt() : -1);
        result.setBonusExpiry(jsonObject.has("br") ? context.deserialize(jsonObject.get("br"), RemainingSecondsEpoch.class) : null);
        result.setBonusCoins(jsonObject.has("bc") ? jsonObject.get("bc").getAsInt() : -1);
        result.setReputation(jsonObject.has("r") ? jsonObject.get("r").getAsLong() : 0);
        result.setCoins(jsonObject.has("co") ? jsonObject.get("co").getAsInt() : -1);
        result.setRequestChange(jsonObject.has("rch") ? jsonObject.get("rch").getAsInt() : 0);
        // Members are parsed with a new default Gson, not the context, so adapters registered on
        // the calling Gson do not apply to ClubMember.
        if (jsonObject.has("m"))
            result.setMembers(new GsonBuilder().create().fromJson(jsonObject.get("m"), TypeToken.getParameterized(ArrayList.class, ClubMember.class).getType()));
        else
            result.setMembers(null);
        result.setPermissions(jsonObject.has("pe") ? context.deserialize(jsonObject.get("pe"), ClubPermissions.class) : null);
        // -1 marks an absent role or join status, the sentinel that updateValues skips.
        result.setSelfRole(jsonObject.has("sr") ? jsonObject.get("sr").getAsByte() : -1);
        result.setJoinStatus(jsonObject.has("js") ? jsonObject.get("js").getAsByte() : -1);

        return result;
    }

    public ClubInfo(Conversation conversation) {
        // Builds a placeholder from a conversation. mPicture holds the conversation's full picture
        // URL rather than a raw picture value, and the online stats are narrowed to int. The
        // object is marked not loaded.
        super(conversation);
        mId = conversation.getId();
        mName = conversation.getName();
        mPicture = conversation.getPictureFull();
        mMembersCount = conversation.getMembersCount();
        mOnlineCount = (int) conversation.getOnlineStats();
        mPermissions = new ClubPermissions(conversation.getPermissions());
        mNotLoaded = true;
    }

    public void updateValues(ConversationMembersStats stats) {
        // Refreshes only the two counters, which updateValues(ClubInfo) never changes.
        mMembersCount = stats.getMembersCount();
        mOnlineCount = stats.getOnlineCount();
    }

    public void updateValues(ClubInfo club) {
        // Merges a partial update, such as one produced by deserialize, copying each field only
        // when it differs from that method's absent sentinel. The id, picture version, vip flag,
        // member counts and next-members cursor are left alone.
        if (club.mName != null)
            mName = club.mName;
        if (club.mUsername != null)
            mUsername = club.mUsername;
        if (club.mPicture != null)
            mPicture = club.mPicture.isEmpty() ? null : club.mPicture;
        if (club.mCoverImage != null)
            mCoverImage = club.mCoverImage.isEmpty() ? null : club.mCoverImage;
        if (club.mDescription != null)
            mDescription = club.mDescription.isEmpty() ? null : club.mDescription;
        if (club.mApprovalStatus != null)
            mApprovalStatus = club.mApprovalStatus;
        if (club.mTheme != null)
            setTheme(club.mTheme);
        if (club.mRequestsCount != -1)
            mRequestsCount = club.mRequestsCount;
        if (club.mBonusExpiry != null)
            mBonusExpiry = club.mBonusExpiry;
        if (club.mBonusCoins != -1)
            mBonusCoins = club.mBonusCoins;
        // Additive: a stored reputation of 100 and an update with r = 5 give 105.
        if (club.mReputation != 0)
            mReputation += club.mReputation;
        if (club.mCoins != -1)
            mCoins = club.mCoins;
        // Runs after the rc copy above, so an update with rc = 4 and rch = 1 leaves 5 requests; on
        // its own, rch = -1 turns 3 into 2.
        if (club.mRequestChange != 0)
            mRequestsCount += club.mRequestChange;
        // An empty list replaces the current members; only null keeps them.
        if (club.mMembers != null)
            mMembers = club.mMembers;
        if (club.mPermissions != null)
            mPermissions = club.mPermissions;
        if (club.mSelfRole != -1)
            mSelfRole = club.mSelfRole;
        if (club.mJoinStatus != -1)
            mJoinStatus = club.mJoinStatus;
    }
}
