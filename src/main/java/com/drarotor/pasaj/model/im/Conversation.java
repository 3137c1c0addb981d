/*
 * Model of one chat, group or club conversation, shared by three formats: Gson with short keys,
 * Room with column names, prefixed embedded last and pinned messages and @Ignore fields left out
 * of the table, and Parcel, which goes through GsonParcelHelper. Constructors fill it from a user,
 * a group entity, group or club info, a media recipient, or by copying another instance.
 * updateValues merges partial updates and treats null or -1 values as "unchanged". Per-user
 * activity states live in mStatus, keyed by user SId for groups and clubs and by 0 for chats, and
 * getStatusDisplayText folds them into one localized line.
 */
package com.drarotor.pasaj.model.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.payment.PayToChatModel;
import com.drarotor.pasaj.model.im.upload.MediaRecipient;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TypeConverters({Permissions.class, UserFlags.class})
public class Conversation implements GsonParcelable<Conversation>
{
    // These byte codes are what mType holds, and is(), isSupported and getPicture branch on them.
    public static final byte TYPE_CHAT = 0;
    public static final byte TYPE_GROUP = 1;
    public static final byte TYPE_CLUB = 2;

    public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            // GsonParcelHelper rebuilds the object from its JSON form, so any field Gson
            // serializes, @Ignore ones included, survives a parcel round trip.
            return (Conversation) GsonParcelHelper.readGsonFromParcel(in, Conversation.class);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @SerializedName("i") @ColumnInfo(name = "Id") private long mId; //for group/club it is the id and for chat it is default 0
    @SerializedName("t") @ColumnInfo(name = "Type") private byte mType; //0=chat, 1=group, 2=club
    @SerializedName("usi") @ColumnInfo(name = "User_SId") private int mUserSId; //available if type = chat.
    @SerializedName("im") @ColumnInfo(name = "IsMuted") private boolean mIsMuted; //Muted
    @SerializedName("n") @ColumnInfo(name = "Name") @Nullable private String mName; //group/club title or user name
    @SerializedName("pv") @ColumnInfo(name = "PictureVersion") private int mPictureVersion; //group/club/chat version
    @SerializedName("uc") @ColumnInfo(name = "UnseenCount") private int mUnseenCount; //my unseen message count
    @SerializedName("osi") @ColumnInfo(name = "OthersSeenId") private long mOthersSeenId; //last id message that is seen by other part of this chat
    @SerializedName("ssi") @ColumnInfo(name = "SelfSeenId") private long mSelfSeenId; //last id of message that is seen by me
    @SerializedName("lmi") @ColumnInfo(name = "LastMessage_Id") private long mLastMessageId; //last message id of this chat that maybe was sent or received
    // The LM_ and PM_ prefixes keep the columns of the two embedded Message objects from colliding
    // in the same table.
    @SerializedName("lm") @Embedded(prefix = "LM_") private Message mLastMessage; //last message of this chat that maybe was sent or received
    @SerializedName("pm") @Embedded(prefix = "PM_") @Nullable private Message mPinnedMessage; //pinned message of this chat
    @SerializedName("pmi") @ColumnInfo(name = "PinnedMessage_Id") private long mPinnedMessageId;
    // @Ignore keeps this out of Room, but Gson still writes it under "_beingDeleted", so it
    // survives parceling while not being stored in the database.
    @SerializedName("_beingDeleted") @Ignore private boolean mBeingDeleted;
    // The non-null defaults stand when the JSON lacks the key, because the no-arg constructor runs
    // the field initializers before Gson fills fields.
    @SerializedName("_userFlags") @NonNull @ColumnInfo(name = "User_Flags") private UserFlags mUserFlags = UserFlags.NONE;
    @SerializedName("pe") @NonNull @ColumnInfo(name = "Permissions") private Permissions mPermissions = Permissions.NONE;
    // Defaults to true, so a payload without "it" yields a trusted conversation.
    @SerializedName("it") @ColumnInfo(name = "IsTrusted") private boolean mIsTrusted = true;
    @SerializedName("_clubProperties") @Embedded private ClubProperties mClubProperties = new ClubProperties();
    @SerializedName("_payToChatModel") @Ignore @NonNull private PayToChatModel mPayToChatModel = new PayToChatModel();
    @SerializedName("cse") @ColumnInfo(name = "ChatSuspensionEnd") private long mChatSuspensionEnd;

    //ignored fields
    @SerializedName("_onlineStats") @Ignore private long mOnlineStats = -2; //online members count
    @SerializedName("_membersCount") @Ignore private int mMembersCount; //members count
    @SerializedName("_preventScreenshot") @Ignore private boolean mPreventScreenshot = true;
    @SerializedName("_supportInfo") @Ignore @Nullable private String mSupportInfo = null;
    // Map from status key to that user's activity state. setStatus and getStatus pick the key, and
    // the display and list methods read every value.
    @SerializedName("_status") @Ignore private Map<Integer, ConversationStatus> mStatus = new HashMap<>();
    @SerializedName("_globalRank") @Ignore private int mGlobalRank = 0;

    public Conversation() {

    }

    // Copies only id, type, user SId and mute state; every other field keeps its declared default.
    public Conversation(com.drarotor.pasaj.data.messaging.entities.Conversation conversation) {
        this.mId = conversation.getId();
        this.mType = conversation.getType();
        this.mUserSId = conversation.getUserSId();
        this.mIsMuted = conversation.isMuted();
    }

    // Field-by-field copy through Clone.copyFields, used to take a separate instance of an
    // existing conversation.
    public Conversation(@NonNull Conversation source) {
        Clone.copyFields(source, this);
    }

    // A one-to-one chat keeps id 0 and is identified by the user's SId, which getPicture also uses
    // for the avatar.
    public Conversation(User user) {
        mId = 0;
        mType = TYPE_CHAT;
        mUserSId = user.getSId();
        mName = user.getName();
        mPictureVersion = user.getPictureVersion();
        mUserFlags = user.getFlags();
    }

    // A Group entity becomes a club-type conversation with fresh ClubProperties holding only theme
    // and request count.
    public Conversation(Group group) {
        mId = group.getId();
        mType = TYPE_CLUB;
        mName = group.getTitle();
        mPictureVersion = group.getPictureVersion();
        mPermissions = group.getPermissions();
        mClubProperties = new ClubProperties();
        mClubProperties.setTheme(group.getTheme());
        mClubProperties.setRequestsCount(group.getRequestsCount());
    }

    public Conversation(GroupInfo group) {
        mId = group.getId();
        mType = TYPE_GROUP;
        mName = group.getName();
        mPictureVersion = group.getPictureVersion();
        mMembersCount = group.getMembersCount();
        mOnlineStats = group.getOnlineCount();
        mPermissions = group.getPermissions();
    }

    public Conversation(ClubInfo club) {
        mId = club.getId();
        mType = TYPE_CLUB;
        mName = club.getName();
        mPictureVersion = club.getPictureVersion();
        mMembersCount = club.getMembersCount();
        mOnlineStats = club.getOnlineCount();
        mPermissions = club.getPermissions();
        mClubProperties = new ClubProperties();
        mClubProperties.setTheme(club.getTheme());
        mClubProperties.setRequestsCount(club.getRequestsCount());
    }

    public Conversation(MediaRecipient mediaRecipient) {
        // The cast and unboxing throw if the recipient's conversation id is not a non-null Long;
        // only id and type are set.
        mId = (Long) mediaRecipient.getConversationId();
        mType = mediaRecipient.getConversationType();
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    public long getId() {
        return mId;
    }
    public void setId(long id) {
        mId = id;
    }
    public byte getType() {
        return mType;
    }
    public boolean is(byte type) {
        return mType == type;
    }
    // Returns true on the first matching type; called with no arguments it returns false.
    public boolean is(byte... types) {
        for (byte type : types) {
            if (is(type))
                return true;
        }
        return false;
    }
    public boolean isSupported() {
        return is(TYPE_CHAT, TYPE_GROUP, TYPE_CLUB);
    }
    public void setType(byte type) {
        mType = type;
    }
    public int getUserSId() {
        return mUserSId;
    }
    // 0 is treated as "no user", so group and club conversations report false unless a SId was set
    // explicitly.
    public boolean hasUserSId() {
        return mUserSId != 0;
    }
    public void setUserSId(int userSId) {
        mUserSId = userSId;
    }
    public boolean isMuted() {
        return mIsMuted;
    }
    public void setIsMuted(boolean isMuted) {
        mIsMuted = isMuted;
    }
    @Nullable
    public String getName() {
        return mName;
    }

    public void setName(@Nullable String name) {
        mName = name;
    }

    public String getPicture() {
        // Chats build the URL from the user SId and clubs and groups from mId; both include the
        // picture version, so a new version yields a new URL.
        return is(TYPE_CHAT) ? Endpoints.userPicture(mUserSId, mPictureVersion) : Endpoints.groupPicture(mId, mPictureVersion);
    }

    @Nullable
    public String getPictureFull() {
        // Passes getPicture's result through Endpoints.bindContent; the result is marked nullable.
        return Endpoints.bindContent(getPicture());
    }

    public int getPictureVersion() {
        return mPictureVersion;
    }

    public void setPictureVersion(int pictureVersion) {
        mPictureVersion = pictureVersion;
    }

    public int getUnseenCount() {
        return mUnseenCount;
    }

    public void setUnseenCount(int unseenCount) {
        mUnseenCount = unseenCount;
    }

    public long getOthersSeenId() {
        return mOthersSeenId;
    }

    public void setOthersSeenId(long othersSeenId) {
        mOthersSeenId = othersSeenId;
    }

    public long getSelfSeenId() {
        return mSelfSeenId;
    }

    public void setSelfSeenId(long selfSeenId) {
        mSelfSeenId = selfSeenId;
    }

    public long getLastMessageId() {
        return mLastMessageId;
    }

    public void setLastMessageId(long lastMessageId) {
        mLastMessageId = lastMessageId;
    }

    @Nullable
    public Message getLastMessage() {
        return mLastMessage;
    }

    @Nullable
    public Message getPinnedMessage() {
        return mPinnedMessage;
    }
    public long getPinnedMessageId() {
        return mPinnedMessageId;
    }

    public void setLastMessage(Message lastMessage) {
        mLastMessage = lastMessage;
    }

    public void setPinnedMessage(@Nullable Message pinnedMessage) {
        mPinnedMessage = pinnedMessage;
    }

    public void setPinnedMessageId(long pinnedMessageId) {
        mPinnedMessageId = pinnedMessageId;
    }

    public int getMembersCount() {
        return mMembersCount;
    }

    public void setMembersCount(int membersCount) {
        mMembersCount = membersCount;
    }

    public long getOnlineStats() {
        return mOnlineStats;
    }

    public void setOnlineStats(long onlineStats) {
        mOnlineStats = onlineStats;
    }

    public boolean isBeingDeleted() {
        return mBeingDeleted;
    }

    public void setBeingDeleted(boolean beingDeleted) {
        mBeingDeleted = beingDeleted;
    }

    @NonNull
    public UserFlags getUserFlags() {
        return mUserFlags;
    }

    public void setUserFlags(@NonNull UserFlags userFlags) {
        mUserFlags = userFlags;
    }

    @NonNull
    public Permissions getPermissions() {
        return mPermissions;
    }

    public void setPermissions(@NonNull Permissions permissions) {
        mPermissions = permissions;
    }

    public void updateValues(GroupInfo groupInfo) {
        // Only non-null name and permissions and a picture version other than -1 overwrite current
        // values; members and online counts are left alone.
        if (groupInfo.getName() != null)
            mName = groupInfo.getName();
        if (groupInfo.getPictureVersion() != -1)
            mPictureVersion = groupInfo.getPictureVersion();
        if (groupInfo.getPermissions() != null)
            mPermissions = groupInfo.getPermissions();
    }

    public void updateValues(ClubInfo clubInfo) {
        if (clubInfo.getName() != null)
            mName = clubInfo.getName();
        if (clubInfo.getPictureVersion() != -1)
            mPictureVersion = clubInfo.getPictureVersion();
        if (clubInfo.getPermissions() != null)
            mPermissions = clubInfo.getPermissions();
        // Works on a copy and swaps it in at the end, so an existing ClubProperties object is
        // never changed in place. Request count is set absolutely first, then shifted by the
        // delta: from 5, with requestsCount -1 and change +2, the result is 7; with requestsCount
        // 3 and change +2, it is 5.
        ClubProperties clubProperties = mClubProperties != null ? new ClubProperties(mClubProperties) : new ClubProperties();
        if (clubInfo.getTheme() != null)
            clubProperties.setTheme(clubInfo.getTheme());
        if (clubInfo.getRequestsCount() != -1)
            clubProperties.setRequestsCount(clubInfo.getRequestsCount());
        if (clubInfo.getRequestChange() != 0)
            clubProperties.setRequestsCount(clubProperties.getRequestsCount() + clubInfo.getRequestChange());
        mClubProperties = clubProperties;
    }

    public void updateValues(UpdatedClubSettings updatedClubSettings) {
        // The suspension end changes only when the settings carry a remaining-seconds value;
        // otherwise the current end is kept.
        if (updatedClubSettings.hasSuspensionRemainingSeconds())
            mChatSuspensionEnd = updatedClubSettings.getChatSuspensionEnd();
    }

    public void updateValues(ConversationMembersStats membersStats) {
        // Both counts are overwritten unconditionally, unlike the other updateValues overloads.
        mMembersCount = membersStats.getMembersCount();
        mOnlineStats = membersStats.getOnlineCount();
    }

    public boolean isTrusted() {
        return mIsTrusted;
    }

    public void setIsTrusted(boolean isTrusted) {
        mIsTrusted = isTrusted;
    }

    public ClubProperties getClubProperties() {
        return mClubProperties;
    }

    public void setClubProperties(ClubProperties clubProperties) {
        mClubProperties = clubProperties;
    }

    public PayToChatModel getPayToChatModel() {
        return mPayToChatModel;
    }

    public void setPayToChatModel(PayToChatModel payToChatModel) {
        mPayToChatModel = payToChatModel;
    }

    public long getChatSuspensionEnd() {
        return mChatSuspensionEnd;
    }

    public void setChatSuspensionEnd(long chatSuspensionEnd) {
        mChatSuspensionEnd = chatSuspensionEnd;
    }

    public boolean isChatSuspended() {
        // The end is compared in epoch seconds, so the default of 0 or any past end counts as not
        // suspended.
        return mChatSuspensionEnd > System.currentTimeMillis() / 1000;
    }

    public int getSuspendedRemainingSeconds() {
        // After the end this is negative. The long difference is narrowed to int, so a difference
        // above Integer.MAX_VALUE seconds wraps around.
        return (int)(mChatSuspensionEnd - System.currentTimeMillis() / 1000);
    }

    // 31536000 is 365 × 86400, so only a remaining time over 365 days counts.
    public boolean isSuspendedForEver() {
        // longer than a year
        return getSuspendedRemainingSeconds() > 31536000;
    }

    public boolean hasRemainingChats() {
        return mPayToChatModel.getHasRemainingChats();
    }

    public boolean canChat() {
        // A suspended conversation still allows chatting when the permissions include
        // ClubPermissions.CHANGE_SETTINGS.
        return !isChatSuspended() || mPermissions.has(ClubPermissions.CHANGE_SETTINGS);
    }

    public boolean shouldPreventScreenShot() {
        return mPreventScreenshot;
    }

    public void setPreventScreenshot(boolean preventScreenshot) {
        mPreventScreenshot = preventScreenshot;
    }

    public int getGlobalRank() {
        return mGlobalRank;
    }

    public void setGlobalRank(int globalRank) {
        mGlobalRank = globalRank;
    }

    public boolean hasId() {
        return mId != 0;
    }

    public boolean hasLastMessage() {
        return mLastMessage != null;
    }

    public boolean hasPinnedMessage() {
        // Checks the pinned id rather than the embedded message, so a pinned message object with
        // id 0 still reports false.
        return mPinnedMessageId > 0;
    }

    @Nullable
    public String getSupportInfo() {
        return mSupportInfo;
    }

    public void setSupportInfo(@Nullable String supportInfo) {
        mSupportInfo = supportInfo;
    }

    public void setStatus(ConversationStatus status) {
        // Group and club statuses are keyed by the user's SId and chat statuses by 0. An existing
        // entry is updated in place and stored again, so the map keeps the same instance.
        int statusKey = is(TYPE_GROUP, TYPE_CLUB) ? status.getUserSId() : 0;
        ConversationStatus conversationStatus = mStatus.get(statusKey);
        if (conversationStatus != null) {
            conversationStatus.updateValues(status);
            status = conversationStatus;
        }
        mStatus.put(statusKey, status);
    }

    public void setStatus(int key, ConversationStatus status) {
        mStatus.put(key, status);
    }

    public Map<Integer, ConversationStatus> getStatuses() {
        return mStatus;
    }

    public void setStatuses(Map<Integer, ConversationStatus> statuses) {
        mStatus = statuses;
    }

    public ConversationStatus getStatus(int statusKey) {
        ConversationStatus conversationStatus = mStatus.get(statusKey);
        // A missing key yields a new status carrying that SId, which is not added to the map.
        if (conversationStatus == null)
            conversationStatus = new ConversationStatus().setUserSId(statusKey);
        return conversationStatus;
    }

    public ConversationStatus getStatus() {
        // Returns the chat-keyed entry, or null when none is stored.
        return mStatus.get(0);
    }

    public boolean hasNoneStatus() {
        // An empty map counts as having no status.
        for (ConversationStatus status : mStatus.values()) {
            if (!status.isNone())
                return false;
        }
        return true;
    }

    @SuppressLint("UseSparseArrays")
    public Collection<Integer> getStatusList() {
        // The map acts as a set, so each active type appears once however many users share it;
        // HashMap gives the values no set order.
        Map<Integer, Integer> typesMap = new HashMap<>();
        for (ConversationStatus status : mStatus.values()) {
            if (!status.isNone()) {
                for (int type : status.getActiveTypes()) {
                    typesMap.put(type, type);
                }
            }
        }
        return typesMap.values();
    }

    // A status is added once for each active type equal to the argument, so a type listed twice
    // adds the same user twice.
    public ArrayList<ConversationStatus> getUsersInStatus(int type) {
        ArrayList<ConversationStatus> users = new ArrayList<>();
        for (ConversationStatus status : mStatus.values()) {
            if (!status.isNone()) {
                for (int statusType : status.getActiveTypes()) {
                    if (statusType == type) {
                        users.add(status);
                    }
                }
            }
        }
        return users;
    }

    public ConversationStatus getStatus(int position, int statusType) {
        ArrayList<ConversationStatus> users = getUsersInStatus(statusType);
        // Indexes into a freshly built list, so a position outside it throws
        // IndexOutOfBoundsException.
        return users.get(position);
    }

    @SuppressLint("UseSparseArrays")
    public String getStatusDisplayText(Context context) {
        // An empty map returns "" at once. A map holding only none-statuses also ends in "",
        // because the join gets no subtexts.
        if (mStatus.isEmpty())
            return "";

        // True only for one-to-one chats, which use the short texts without names or counts.
        boolean partOfGroup = is(TYPE_CHAT);
        Map<Integer, List<String>> concurrentStatus = new HashMap<>();
        for (ConversationStatus status : mStatus.values()) {
            if (!status.isNone()) {
                for (int type : status.getActiveTypes()) {
                    //convert upload states to one string
                    int key = (type == 21 || type == 31 || type == 41 || type == 51) ? 21 : type;
                    List<String> statusUsers = concurrentStatus.get(key);
                    if (statusUsers == null)
                        statusUsers = new ArrayList<>();
                    statusUsers.add(status.getUserName());
                    concurrentStatus.put(key, statusUsers);
                }
            }
        }
        List<Integer> types = new ArrayList<>(concurrentStatus.keySet());
        // Sorting the type keys fixes the order of the pieces: typing (1), then voice (11), then
        // upload (21).
        Collections.sort(types);
        List<String> subTexts = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            int type = types.get(i);
            List<String> statuses = concurrentStatus.get(type);
            if (!statuses.isEmpty()) {
                int statusCount = statuses.size();
                // Key types other than 1, 11 and 21 add no text.
                switch (type) {
                    case 1:
                        // In a group, one typist gives the name form, two names are joined with
                        // R.string.and, and three or more give only the count.
                        if (partOfGroup)
                            subTexts.add(context.getString(R.string.typing));
                        else if (statusCount == 1)
                            subTexts.add(context.getString(R.string.person_is_typing, statuses.get(0)));
                        else if (statusCount == 2)
                            subTexts.add(context.getString(R.string.two_person_are_typing, TextUtils.join(context.getString(R.string.and), statuses)));
                        else
                            subTexts.add(context.getString(R.string.count_are_typing, statusCount));
                        break;
                    case 11:
                        if (partOfGroup)
                            subTexts.add(context.getString(R.string.recording_voice));
                        else if (statusCount == 1)
                            subTexts.add(context.getString(R.string.recording_voice_with_name, statuses.get(0)));
                        else if (statusCount == 2)
                            subTexts.add(context.getString(R.string.recording_voice_with_name, TextUtils.join(context.getString(R.string.and), statuses)));
                        else
                            subTexts.add(context.getString(R.string.recording_voice_with_count, statusCount));
                        break;
                    case 21:
                    case 31:
                    case 41:
                    case 51:
                        if (partOfGroup)
                            subTexts.add(context.getString(R.string.uploading_file));
                        else if (statusCount == 1)
                            subTexts.add(context.getString(R.string.uploading_file_with_name, statuses.get(0)));
                        else if (statusCount == 2)
                            subTexts.add(context.getString(R.string.uploading_file_with_name, TextUtils.join(context.getString(R.string.and), statuses)));
                        else
                            subTexts.add(context.getString(R.string.uploading_file_with_count, statusCount));
                        break;
                }
            }
        }
        // The pieces are joined with R.string.comma_with_space, for example typing text followed
        // by upload text.
        return TextUtils.join(context.getString(R.string.comma_with_space), subTexts);
    }
}
