/*
 * Models one chat message as a Room row, a Gson JSON object and a Parcelable, with the reply
 * message embedded under RM_ columns. Fields marked @Ignore are not stored by Room, but their Gson
 * names keep them in JSON and parcels. The byte state follows the send path: composing, then
 * markAsComposed to uploading, then markAsUploaded to sending, then markAsSent to sent;
 * markAsFailed can be called at any point. While composing, uploading or failed, the attachment
 * may hold "requestId|localPath" and the thumb may hold VideoComposeBundle JSON, and the
 * attachment getters decode both. Pending messages are keyed by a sending request id that can fold
 * in a forwarded-from message id.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.ContentType;

import java.net.URLDecoder;

/**
 * Only the converters listed here are used for this entity's MessageType and UserFlags columns.
 */
@TypeConverters({MessageType.TypeConverter.class, UserFlags.class})
public class Message extends ReplyMessage implements GsonParcelable, Comparable<Message> {
    // Multiplier that getForwardedMessageSendingId uses to combine a forwarded-from message id
    // with a message id.
    public static final int FORWARDED_MESSAGE_SENDING_ID_MIXING_PUSHING_THRESHOLD = 10000;

    // Negative states are the pending ones, and isSending treats both sending and uploading as
    // sending; 0 is sent and 1 is failed.
    public static final byte STATE_SENDING = -1;
    public static final byte STATE_UPLOADING = -2;
    public static final byte STATE_COMPOSING = -3;
    public static final byte STATE_FAILED = 1;
    public static final byte STATE_SENT = 0;

    @SerializedName("upv")
    @ColumnInfo(name = "User_PictureVersion")
    protected int mUserPictureVersion;
    @SerializedName("s")
    @ColumnInfo(name = "State")
    private byte mState = STATE_SENT;
    @SerializedName("r")
    @ColumnInfo(name = "InReplyTo_Id")
    private long mInReplyToId;

    @SerializedName("fn")
    @ColumnInfo(name = "ForwardedFrom_Name")
    @Nullable private String mForwardedFromName;
    @SerializedName("fsi")
    @ColumnInfo(name = "ForwardedFrom_SId")
    private int mForwardedFromSId;
    @SerializedName("e")
    @ColumnInfo(name = "IsEdited")
    private boolean mEdited;
    @SerializedName("is")
    @ColumnInfo(name = "IsSeen")
    private boolean mIsSeen;
    // Seconds, not milliseconds; getDateInMillis scales it, and a value of 0 counts as no date in
    // hasDate.
    @SerializedName("d")
    @ColumnInfo(name = "Date")
    private long mDate; // in seconds

    // The fields from here to mIsBeingDeleted keep client-side state only; Room does not store
    // them.
    @SerializedName("_progress")
    @Ignore private int mProgress;
    @SerializedName("_isTrusted")
    @Ignore private boolean mIsTrusted;
    @SerializedName("_playState")
    @Ignore private PlayState mPlayState;
    @SerializedName("_forwardedFromMessageId")
    @Ignore private long mForwardedFromMessageId;
    @SerializedName("_isBeingDeleted")
    @Ignore private boolean mIsBeingDeleted;

    @SerializedName("_replyMessage")
    @Nullable @Embedded(prefix = "RM_")
    private ReplyMessage mReplyMessage;

    @SerializedName("rx")
    @Nullable @Ignore private String mReactionEmoji;

    public Message() {

    }

    // Builds a display message from a stored entity and its author, and marks it seen without
    // reading any seen flag from the entity.
    public Message(com.drarotor.pasaj.data.messaging.entities.Message message, User user) {
        mId = message.getId();
        mUserSId = user.getSId();
        mUserName = user.getName();
        mUserPictureVersion = user.getPictureVersion();
        mUserFlags = user.getFlags();
        mType = message.getType();
        mText = message.getText();
        mAttachment = message.getAttachment();
        mAttachmentThumb = message.getAttachmentThumb();
        mAttachmentExpiry = message.getAttachmentExpiry();
        mAttachmentRatio = message.getAttachmentRatio();
        mInReplyToId = message.getInReplyToId();
        mForwardedFromSId = message.getForwardedFromSId();
        mState = message.getState();
        mEdited = message.isEdited();
        mIsSeen = true;
        mDate = message.getDate();
    }

    // Ascending order by date, then id, then forwarded-from message id, which is the opposite
    // direction and key order of compareTo. For example, dates 10 and 20 give -1; equal dates with
    // ids 7 and 3 give 1.
    public static int compare(Message lhs, Message rhs) {
        float x;
        long result = lhs.mDate - rhs.mDate;
        if (result != 0)
            x = Math.signum(result);
        else if ((result = lhs.mId - rhs.mId) != 0)
            x = Math.signum(result);
        else
            x = Math.signum(lhs.mForwardedFromMessageId - rhs.mForwardedFromMessageId);
        return (int) x;
    }

    // For example, message id 5 forwarded from message 3 gives 3 * 10000 + 5 = 30005.
    public static long getForwardedMessageSendingId(long messageId, long forwardedFromMessageId) {
        return forwardedFromMessageId * FORWARDED_MESSAGE_SENDING_ID_MIXING_PUSHING_THRESHOLD + messageId;
    }

    public void clearInReplyToId() {
        mInReplyToId = 0;
    }

    // Returns null for anything other than an audio sticker, and also when extraction throws (the
    // error is printed).
    @Nullable
    public String getAudioStickerUrl() {
        if (!isAudioSticker())
            return null;

        String text = getFileAttachment();

        String externalAudioUrl = null;

        try {
            // Starts 7 characters after the match, the length of "?audio=", and stops at the next
            // "&". For example, "s.webp?audio=a%2Fb.mp3&v=1" becomes "a/b.mp3" after UTF-8
            // decoding, which is then made into a full content URL.
            int startIndex = text.indexOf("?audio=");
            if (startIndex != -1) {
                String fullURL = text.substring(startIndex + 7);

                int endIndex = fullURL.indexOf("&");
                if (endIndex != -1)
                    fullURL = fullURL.substring(0, endIndex);

                externalAudioUrl = Endpoints.toFullContentUrl(URLDecoder.decode(fullURL, "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return externalAudioUrl;
    }

    public long getDate() {
        return mDate;
    }

    public long getDateInMillis() {
        return mDate * 1000L;
    }

    // While pending, the stored value is "requestId|path", and only the text after the last "|" is
    // returned: "42|/tmp/a.jpg" gives "/tmp/a.jpg". The -1 split limit keeps a trailing empty
    // part, so "42|" gives an empty string.
    public String getFileAttachment() {
        String attachment = mAttachment;
        if ((mState == STATE_COMPOSING || mState == STATE_UPLOADING || mState == STATE_FAILED) && mAttachment != null && mAttachment.contains("|"))
            return attachment.split("\\|", -1)[attachment.split("\\|", -1).length - 1];
        return attachment;
    }

    public String getFileAttachmentFull() {
        return Endpoints.bindContent(getFileAttachment());
    }

    // While pending, a thumb starting with "{" is VideoComposeBundle JSON, and its cover URI is
    // returned instead of the raw text.
    public String getFileAttachmentThumb() {
        String thumb = mAttachmentThumb;
        if ((mState == STATE_COMPOSING || mState == STATE_UPLOADING || mState == STATE_FAILED) && mAttachmentThumb != null && mAttachmentThumb.startsWith("{"))
            return new GsonBuilder().create().fromJson(mAttachmentThumb, VideoComposeBundle.class).getCoverUri().toString();
        return thumb;
    }

    public String getFileAttachmentThumbFull() {
        return Endpoints.bindContent(getFileAttachmentThumb());
    }

    public long getForwardedFromMessageId() {
        return mForwardedFromMessageId;
    }

    public String getForwardedFromName() {
        return mForwardedFromName;
    }

    public int getForwardedFromSId() {
        return mForwardedFromSId;
    }

    public long getInReplyToId() {
        return mInReplyToId;
    }

    // Created lazily from the attachment ratio times 1000, truncated to int; for example, a ratio
    // of 12.5 gives 12500. The result is cached until setPlayState replaces it.
    public PlayState getPlayState() {
        return mPlayState != null ? mPlayState : (mPlayState = new PlayState((int) (mAttachmentRatio * 1000)));
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Nullable
    public String getReactionEmoji() {
        return mReactionEmoji;
    }

    @Nullable
    public ReplyMessage getReplyMessage() {
        return mReplyMessage;
    }

    // Unsent messages return the attachment expiry negated and cast to int, so -3 gives 3; sent
    // messages always return 0.
    public int getSelectedVideoPlanId() {
        return isSent() ? 0 : (int) -mAttachmentExpiry;
    }

    // Forwarded sends fold the source message id into the key, so the same local id forwarded from
    // different messages gives different request ids.
    public long getSendingRequestId() {
        return mForwardedFromMessageId > 0 ? getForwardedMessageSendingId(mId, mForwardedFromMessageId) : mId;
    }

    public byte getState() {
        return mState;
    }

    // Pending messages (sending or uploading) are keyed by their request id; all others are keyed
    // by their id.
    public long getUniqueId() {
        return isSending() ? getSendingRequestId() : getId();
    }

    // For a pending "requestId|path" attachment, returns the part before the first "|", so
    // "42|/tmp/a.jpg" gives 42. Without that form, or when the part is not a number, it falls back
    // to getSendingRequestId.
    public long getUploadingFileRequestId() {
        String attachment = mAttachment;
        if ((mState == STATE_COMPOSING || mState == STATE_UPLOADING || mState == STATE_FAILED) && mAttachment != null && mAttachment.contains("|")) {
            try {
                return Long.parseLong(attachment.split("\\|")[0]);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return getSendingRequestId();
    }

    public String getUserPictureFull() {
        return Endpoints.bindUserPicture(mUserSId, mUserPictureVersion);
    }

    public int getUserPictureVersion() {
        return mUserPictureVersion;
    }

    @Override
    public boolean hasAttachment() {
        // Goes through getFileAttachment, so a pending "42|" with an empty path counts as having
        // no attachment.
        final String fileAttachment = getFileAttachment();
        return fileAttachment != null && !fileAttachment.isEmpty();
    }

    public boolean hasDate() {
        return mDate != 0;
    }

    public boolean hasInReplyToId() {
        return mInReplyToId > 0;
    }

    public boolean hasReaction() {
        return mReactionEmoji != null && !mReactionEmoji.isEmpty();
    }

    public boolean hasReply() {
        return mReplyMessage != null;
    }

    public boolean isAudioSticker() {
        if (!is(MessageType.STICKER))
            return false;

        final String fileAttachment = getFileAttachment();
        return fileAttachment != null && fileAttachment.contains("?audio=");
    }

    public boolean isBeingDeleted() {
        return mIsBeingDeleted;
    }

    @Override
    public boolean isComposing() {
        return mState == STATE_COMPOSING;
    }

    public boolean isEdited() {
        return mEdited;
    }

    public boolean isFailed() {
        return mState == STATE_FAILED;
    }

    public boolean isForwardable() {
        return !isFailed() && mType.isForwardable();
    }

    public boolean isForwarded() {
        return mForwardedFromSId != 0;
    }

    public boolean isLottieSticker() {
        if (!is(MessageType.STICKER))
            return false;

        final String fileAttachment = getFileAttachment();
        // Treated as a Lottie sticker when the attachment ends in ".json", ignoring case.
        return fileAttachment != null && fileAttachment.toLowerCase().endsWith(".json");
    }

    public boolean isSeen() {
        return mIsSeen;
    }

    @Override
    public boolean isSending() {
        return mState == STATE_SENDING || isUploading();
    }

    @Override
    public boolean isSent() {
        return mState == STATE_SENT;
    }

    public boolean isTrusted() {
        // True for the user's own messages, or when setTrusted has flagged the message.
        return isOwn(false) || mIsTrusted;
    }

    @Override
    public boolean isUploading() {
        return mState == STATE_UPLOADING;
    }

    /**
     * Moves a composing message to the uploading state and resolves its attachment thumb.
     */
    public void markAsComposed() {
        // Does nothing unless the message is composing, so calling it twice is harmless.
        if (!isComposing())
            return;

        setState(STATE_UPLOADING);
        setProgress(0);
        // Replaces the compose JSON with the resolved cover URI before later steps read the thumb.
        setAttachmentThumb(getFileAttachmentThumb());
    }

    /**
     * Marks the message state as failed.
     */
    public void markAsFailed() {
        setState(STATE_FAILED);
    }

    /**
     * Marks the message as sent, taking over the id, date and attachment data the server returned.
     */
    public void markAsSent(SentMessage message) {
        // The server id replaces the local sending id, so getUniqueId changes from the request id
        // to this id.
        setId(message.getId());
        setState(STATE_SENT);
        // Clearing this makes getSendingRequestId return the plain id from now on.
        mForwardedFromMessageId = 0;

        // A forward reported with a forwarded user sid of 0 loses its forwarded-from sender
        // details.
        if (message.isForwarded() && message.getForwardedUserSId() == 0) {
            mForwardedFromSId = 0;
            mForwardedFromName = null;
        }

        mDate = message.getDate();

        // Attachment fields are overwritten only when the server returned them; otherwise the
        // local values stay.
        if (message.hasAttachment())
            setAttachment(message.getAttachment());

        if (message.hasAttachmentExpiry())
            setAttachmentExpiry(message.getAttachmentExpiry());

        if (message.hasAttachmentRatio())
            setAttachmentRatio(message.getAttachmentRatio());
    }

    // Replaces the pending "requestId|path" attachment and compose thumb with the uploaded values,
    // so the pending decoding in the getters no longer applies.
    public void markAsUploaded(String attachment, String attachmentThumb) {
        setState(STATE_SENDING);
        setAttachment(attachment);
        setAttachmentThumb(attachmentThumb);
        setProgress(0);
    }

    /**
     * @return {@code {width, height}} for photos, {@code {width, height, duration, ratio}} for videos,
     * {@code {duration}} for music, otherwise {@code null}
     */
    @Nullable
    public Number[] parseAttachmentInfo() {
        String params;
        if (is(MessageType.PHOTO)) {
            String url = getFileAttachment();
            params = null;
            // The query after the last "?" is read. With no "?", the index becomes 0; with "?" as
            // the last character, it equals the length. In both cases params stays null.
            int startIndex = 1 + url.lastIndexOf("?");
            if (startIndex > 0 && startIndex < url.length()) {
                params = url.substring(startIndex);
            }
            int width = 0, height = 0;
            String widthS = null, heightS = null;
            boolean failed = true;
            if (params != null) {
                for (String parameter : params.split("&")) {
                    if (parameter != null && !parameter.isEmpty()) {
                        // Only the first "w=" and "h=" parameters count; later repeats are
                        // ignored.
                        if (widthS == null && parameter.startsWith("w=")) {
                            widthS = parameter.substring(2);
                        } else if (heightS == null && parameter.startsWith("h=")) {
                            heightS = parameter.substring(2);
                        }
                    }
                }
            }
            final float ratio = getAttachmentRatio();
            if (widthS != null && heightS != null) {
                try {
                    width = Integer.parseInt(widthS);
                    height = Integer.parseInt(heightS);
                    failed = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Without both dimensions, the size comes from the attachment ratio and the message
            // image limits. A ratio of 1 or more fixes the width at the maximum and divides, so a
            // ratio of 2 gives a height of half the maximum width. A ratio below 1 fixes the
            // height instead, so a ratio of 0 gives a width of 0.
            if (failed) {
                if (ratio >= 1) {
                    width = ContentType.MESSAGE.getImageProperties().getMaxWidth();
                    height = (int) (width / ratio);
                } else {
                    height = ContentType.MESSAGE.getImageProperties().getMaxHeight();
                    width = (int) (height * ratio);
                }
            }

            return new Integer[]{ width, height };
        } else if (is(MessageType.VIDEO)) {
            String url = getFileAttachment();
            params = null;
            int startIndex = 1 + url.lastIndexOf("?");
            if (startIndex > 0 && startIndex < url.length()) {
                params = url.substring(startIndex);
            }
            int width = 0, height = 0;
            long duration = 0;
            String widthS = null, heightS = null, durationS = null;
            if (params != null) {
                for (String parameter : params.split("&")) {
                    if (parameter != null && !parameter.isEmpty()) {
                        if (widthS == null && parameter.startsWith("w=")) {
                            widthS = parameter.substring(2);
                        } else if (heightS == null && parameter.startsWith("h=")) {
                            heightS = parameter.substring(2);
                        } else if (durationS == null && parameter.startsWith("s=")) {
                            durationS = parameter.substring(2);
                        }
                    }
                }
            }
            // A value that fails to parse ends the parsing and returns what was parsed so far,
            // with the ratio forced to 1f.
            if (widthS != null) {
                try {
                    width = Integer.parseInt(widthS);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new Number[]{ width, height, duration, 1f };
                }
            }
            if (heightS != null) {
                try {
                    height = Integer.parseInt(heightS);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new Number[]{ width, height, duration, 1f };
                }
            }
            if (durationS != null) {
                try {
                    duration = Long.parseLong(durationS);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new Number[]{ width, height, duration, 1f };
                }
            }
            // For example, "w=1280&h=720&s=30" gives {1280, 720, 30, 1.777...}; a height of 0
            // keeps the ratio at 1.
            float ratio = 1;
            if (height != 0)
                ratio = width / (float) height;
            return new Number[]{ width, height, duration, ratio };
        } else if (is(MessageType.MUSIC)) {
            String url = getFileAttachment();
            params = null;
            int startIndex = 1 + url.lastIndexOf("?");
            if (startIndex > 0 && startIndex < url.length()) {
                params = url.substring(startIndex);
            }
            long duration = 0;
            String durationS = null;
            // the whole query is taken as the duration when it starts with "s="
            if (params != null && params.startsWith("s=")) {
                durationS = params.substring(2);
            }
            // For example, "s=215" gives 215, while "s=215&x=1" fails to parse and leaves the
            // duration at 0.
            if (durationS != null) {
                try {
                    duration = Long.parseLong(durationS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new Long[]{ duration };
        }

        return null;
    }

    public void setBeingDeleted(boolean beingDeleted) {
        mIsBeingDeleted = beingDeleted;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public void setEdited(boolean edited) {
        mEdited = edited;
    }

    public void setForwardedFromName(String forwardedFromName) {
        mForwardedFromName = forwardedFromName;
    }

    public void setForwardedFromSId(int forwardedFromSId) {
        mForwardedFromSId = forwardedFromSId;
    }

    public void setInReplyToId(long inReplyToId) {
        mInReplyToId = inReplyToId;
    }

    public void setIsSeen(boolean seen) {
        mIsSeen = seen;
    }

    public void setPlayState(PlayState playState) {
        mPlayState = playState;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setReactionEmoji(@Nullable String reactionEmoji) {
        mReactionEmoji = reactionEmoji;
    }

    public void setReplyMessage(@Nullable ReplyMessage replyMessage) {
        mReplyMessage = replyMessage;
    }

    @Override
    public void setSendingRequestId(long sendingId) {
        mId = sendingId;
    }

    public void setState(byte state) {
        mState = state;
    }

    public void setTrusted(boolean trusted) {
        mIsTrusted = trusted;
    }

    public void setUserPictureVersion(int userPictureVersion) {
        mUserPictureVersion = userPictureVersion;
    }

    // Descending order by id, then forwarded-from message id, then date, so the larger id sorts
    // first.
    @Override
    public int compareTo(@NonNull Message message) {
        float x;

        long result = message.mId - mId;
        if (result != 0)
            x = Math.signum(result);
        else if ((result = message.mForwardedFromMessageId - mForwardedFromMessageId) != 0)
            x = Math.signum(result);
        else
            x = Math.signum(message.mDate - mDate);

        return (int) x;
    }

    // Rebuilds the message from the Gson JSON that GsonParcelHelper reads from the parcel.
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return (Message) GsonParcelHelper.readGsonFromParcel(source, Message.class);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
