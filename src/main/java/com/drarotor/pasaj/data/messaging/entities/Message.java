/*
 * Represents a chat message both as a Room row in the Messages table and as a Gson/Parcel payload,
 * with static factories that build outgoing messages of each kind. Several columns carry packed
 * data. Attachment may hold a pipe-joined request id, conversation-id type and conversation id
 * ahead of the file. Text holds a URL-encoded title and caption for music, AttachmentThumb holds a
 * compose bundle as JSON for an uncomposed video, and a negative AttachmentExpiry stores an upload
 * plan id. getRequestId, getConversationIdType, getResolvedConversationId and getFileAttachment
 * unpack the attachment only while State is -3, -2 or 1. Messages sort by descending id, then
 * descending date.
 */
package com.drarotor.pasaj.data.messaging.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.util.Clone;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Composite indexes back lookups that filter on Conversation_Id or on State and then use Id.
 */
@Entity(tableName = "Messages", indices = {@Index(value = {"Conversation_Id", "Id"}), @Index(value = {"State", "Id"})})
@TypeConverters(MessageType.TypeConverter.class)
public class Message implements Parcelable, Comparable<Message>
{
    @NonNull
    @ColumnInfo(name = "Type")
    @SerializedName("t")
    private MessageType mType = MessageType.TEXT;
    @PrimaryKey
    @ColumnInfo(name = "Id")
    @SerializedName("i")
    private long mId;
    @ColumnInfo(name = "Conversation_Id")
    @SerializedName("ci")
    private long mConversationId;
    @ColumnInfo(name = "User_SId")
    @SerializedName("usi")
    private int mUserSId;
    @Nullable
    @ColumnInfo(name = "ForwardedFrom_SId")
    @SerializedName("fsi")
    private int mForwardedFromSId;
    @Nullable
    @ColumnInfo(name = "Text")
    @SerializedName("te")
    private String mText;
    @Nullable
    @ColumnInfo(name = "Attachment")
    @SerializedName("a")
    private String mAttachment;
    @Nullable
    @ColumnInfo(name = "AttachmentThumb")
    @SerializedName("at")
    private String mAttachmentThumb;
    // When negative, this holds the negated music or video plan id instead of an expiry; see
    // setSelectedMusicPlanId.
    @ColumnInfo(name = "AttachmentExpiry")
    @SerializedName("ae")
    private long mAttachmentExpiry;
    @ColumnInfo(name = "AttachmentRatio")
    @SerializedName("ar")
    private float mAttachmentRatio;
    @ColumnInfo(name = "InReplyTo_Id")
    @SerializedName("r")
    private long mInReplyToId;
    // Factories set -1 for text, sticker, game, story reply and forwarded messages, -2 for media,
    // music and composed video, and -3 for a video still holding its compose bundle. The
    // attachment parsers unpack only while the state is -3, -2 or 1.
    @ColumnInfo(name = "State")
    @SerializedName("s")
    private byte mState;
    @ColumnInfo(name = "IsEdited")
    @SerializedName("e")
    private boolean mIsEdited;
    // The factories store seconds since the epoch, taken from currentTimeMillis divided by 1000.
    @ColumnInfo(name = "Date")
    @SerializedName("d")
    private long mDate;

    // Room uses this constructor; every other constructor is marked @Ignore.
    public Message() {}

    @Ignore
    public Message(Message message)
    {
        Clone.copyFields(message, this);
    }

    // Builds a copy of a model message for another conversation, with an id derived from the user
    // and the original message id. The forward source is 0 when anonymous, the original sender
    // when the original was not itself forwarded, and the original's own forward source otherwise,
    // so a chain keeps pointing at the first sender. Attachment fields, including the expiry, are
    // copied unchanged.
    public static Message createForwardedMessage(long userId, long conversationId, @NonNull com.drarotor.pasaj.model.im.Message originalMessage, boolean asAnonymous, boolean removeCaption, long replyToId)
    {
        Message forwardedMessage = new Message();
        forwardedMessage.setId(com.drarotor.pasaj.model.im.Message.getForwardedMessageSendingId(userId, originalMessage.getId()));
        forwardedMessage.setType(originalMessage.getType());
        forwardedMessage.setConversationId(conversationId);
        if (asAnonymous)
            forwardedMessage.setForwardedFromSId(0);
        else if (!originalMessage.isForwarded())
            forwardedMessage.setForwardedFromSId(originalMessage.getUserSId());
        else
            forwardedMessage.setForwardedFromSId(originalMessage.getForwardedFromSId());
        forwardedMessage.setUserSId(MainApplication.getUserSId());
        // The caption is dropped only when removal is requested and the type allows it;
        // removeCaption true on a type whose canRemoveCaption is false still keeps the text.
        boolean keepCaption = !removeCaption || !originalMessage.getType().canRemoveCaption();
        // Music text is repacked as title plus caption so the title survives even when the caption
        // is removed; other types either copy the text or omit it.
        if (originalMessage.is(MessageType.MUSIC))
            forwardedMessage.setComplexText(originalMessage.getTitle(), keepCaption ? originalMessage.getCaptionText() : null);
        else if (keepCaption)
            forwardedMessage.setText(originalMessage.getText());
        forwardedMessage.setAttachment(originalMessage.getAttachment());
        forwardedMessage.setAttachmentThumb(originalMessage.getAttachmentThumb());
        forwardedMessage.setAttachmentExpiry(originalMessage.getAttachmentExpiry());
        forwardedMessage.setAttachmentRatio(originalMessage.getAttachmentRatio());
        forwardedMessage.setInReplyToId(replyToId);
        forwardedMessage.setState((byte) -1);
        forwardedMessage.setDate(System.currentTimeMillis() / 1000);

        return forwardedMessage;
    }

    public static Message createTextMessage(long id, long conversationId, String text, long replyToId)
    {
        Message message = new Message();
        message.setId(id);
        message.setType(MessageType.TEXT);
        message.setConversationId(conversationId);
        message.setUserSId(MainApplication.getUserSId());
        message.setText(text);
        message.setInReplyToId(replyToId);
        message.setState((byte) -1);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    public static Message createStickerMessage(long id, long conversationId, String attachment, float ratio, long replyToId)
    {
        Message message = new Message();
        message.setId(id);
        message.setType(MessageType.STICKER);
        message.setConversationId(conversationId);
        message.setUserSId(MainApplication.getUserSId());
        message.setAttachment(attachment);
        message.setAttachmentRatio(ratio);
        message.setInReplyToId(replyToId);
        message.setState((byte) -1);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    /**
     * createMediaMessage
     * @param id messageId
     * @param conversationIdType 0: db conversationId, 1 sIntId, 2 uniqueName
     * @param conversationId of the conversation
     * @param media object which is the attachment of the message
     * @param text caption of the media. can be null
     * @param replyToId messageId of the replied to message, 0 if not replying to any message
     * @param requestId stored in the attachment when it differs from id
     *
     * @return new message to send
     */
    public static Message createMediaMessage(long id, byte conversationIdType, @NonNull Object conversationId, @NonNull Media media, @Nullable String text, long replyToId, long requestId)
    {
        Message message = new Message();
        message.setId(id);
        // Media type 1 becomes a photo and anything else becomes a voice message.
        message.setType(media.is((byte) 1) ? MessageType.PHOTO : MessageType.VOICE);
        message.setUserSId(MainApplication.getUserSId());
        message.setText(text);

        String attachment = media.getPath();
        // Photos carry their size in the URI, so a path p becomes p?w=1080&h=720 for a 1080 by 720
        // image.
        if (media.is((byte) 1))
            attachment = Uri.parse(attachment).buildUpon()
                    .appendQueryParameter("w", String.valueOf(media.getWidth()))
                    .appendQueryParameter("h", String.valueOf(media.getHeight()))
                    .build().toString();

        // Type 0 stores the id in its own column, so conversationId must then be a Long for the
        // unboxing cast. Other types keep the id only inside the packed attachment and leave the
        // column at 0, which getConversationIdType relies on.
        if (conversationIdType == 0)
        {
            message.setConversationId((long)conversationId);
            if (id == requestId)
                message.setAttachment(attachment);
            else
                message.setComplexAttachment(requestId, attachment);
        }
        else
        {
            // With id 5, requestId 9, type 2 and conversation id abc the attachment becomes
            // 9|2|abc|path; with requestId 5 it becomes 2|abc|path.
            if (id != requestId)
                message.setComplexAttachment(requestId, conversationIdType, conversationId, attachment);
            else
                message.setComplexAttachment(conversationIdType, conversationId, attachment);
        }
        // Photos store their aspect ratio and voice stores the duration divided by 1000, so 4500
        // gives 4.5.
        message.setAttachmentRatio(media.is((byte) 1) ? media.getRatio() : (float) media.getDuration() / 1000f);
        message.setInReplyToId(replyToId);
        message.setState((byte) -2);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    /**
     * createMusicMessage
     * @param id messageId
     * @param conversationIdType 0: db conversationId, 1 sIntId, 2 uniqueName
     * @param conversationId of the conversation
     * @param media object which is the attachment of the message
     * @param planId of the music upload
     * @param text caption of the media. can be null
     * @param replyToId messageId of the replied to message, 0 if not replying to any message
     * @param requestId stored in the attachment when it differs from id
     *
     * @return new message to send
     */
    public static Message createMusicMessage(long id, byte conversationIdType, @NonNull Object conversationId, @NonNull Media media, int planId, @Nullable String text, long replyToId, long requestId)
    {
        Message message = new Message();
        message.setId(id);
        message.setType(MessageType.MUSIC);
        message.setUserSId(MainApplication.getUserSId());
        message.setComplexText(media.getName(), text);

        // The file size travels with the path as an s query parameter.
        String attachment = Uri.parse(media.getPath()).buildUpon().appendQueryParameter("s", String.valueOf(media.getSize())).build().toString();

        if (conversationIdType == 0)
        {
            message.setConversationId((long)conversationId);
            if (id == requestId)
                message.setAttachment(attachment);
            else
                message.setComplexAttachment(requestId, attachment);
        }
        else
        {
            if (id != requestId)
                message.setComplexAttachment(requestId, conversationIdType, conversationId, attachment);
            else
                message.setComplexAttachment(conversationIdType, conversationId, attachment);
        }

        message.setAttachmentThumb(media.getThumbPath());
        message.setAttachmentRatio((float) media.getDuration() / 1000f);
        // Stored negated in the expiry field; see getSelectedMusicPlanId.
        message.setSelectedMusicPlanId(planId);
        message.setInReplyToId(replyToId);
        message.setState((byte) -2);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    /**
     * createVideoMessage
     * @param id messageId
     * @param conversationIdType 0: db conversationId, 1: sIntId, 2: uniqueName
     * @param conversationId of the conversation
     * @param media object which is the attachment of the message
     * @param planId of the video upload
     * @param text caption of the media. can be null
     * @param replyToId messageId of the replied to message, 0 if not replying to any message
     * @param requestId stored in the attachment when it differs from id
     *
     * @return new message to send
     */
    public static Message createVideoMessage(long id, byte conversationIdType, @NonNull Object conversationId, @NonNull Media media, int planId, @Nullable String text, long replyToId, long requestId)
    {
        Message message = new Message();
        message.setId(id);
        message.setType(MessageType.VIDEO);
        message.setUserSId(MainApplication.getUserSId());
        message.setText(text);

        VideoComposeBundle composeBundle = media.getComposeBundle();
        int width = composeBundle.getFinalWidth();
        int height = composeBundle.getFinalHeight();
        String attachment = Uri.parse(media.getPath()).buildUpon()
                .appendQueryParameter("w", String.valueOf(width))
                .appendQueryParameter("h", String.valueOf(height))
                .appendQueryParameter("s", String.valueOf(media.getSize()))
                .build().toString();

        if (conversationIdType == 0)
        {
            message.setConversationId((long)conversationId);
            if (id == requestId)
                message.setAttachment(attachment);
            else
                message.setComplexAttachment(requestId, attachment);
        }
        else
        {
            if (id != requestId)
                message.setComplexAttachment(requestId, conversationIdType, conversationId, attachment);
            else
                message.setComplexAttachment(conversationIdType, conversationId, attachment);
        }

        // A composed video keeps its cover as the thumbnail with state -2. Otherwise the bundle is
        // kept as JSON in the thumbnail column with state -3, which getComposeBundle needs in
        // order to read it back.
        if (composeBundle.isComposed())
        {
            message.setAttachmentThumb(composeBundle.getCoverUri().toString());
            message.setState((byte) -2);
        }
        else
        {
            message.setComposeBundle(composeBundle);
            message.setState((byte) -3);
        }
        message.setSelectedVideoPlanId(planId);
        message.setAttachmentRatio((float) media.getDuration() / 1000f);
        message.setInReplyToId(replyToId);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    public static Message createGameMessage(long id, long conversationId, int scoreToShare, @NonNull String iconUrl, long replyToId)
    {
        Message message = new Message();
        message.setId(id);
        message.setType(MessageType.GAME);
        message.setConversationId(conversationId);
        message.setUserSId(MainApplication.getUserSId());
        message.setText(String.valueOf(scoreToShare));
        message.setAttachment(iconUrl);
        // Game messages use a fixed 16:9 ratio and carry the shared score as their text.
        message.setAttachmentRatio(16f / 9f);
        message.setInReplyToId(replyToId);
        message.setState((byte) -1);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    public static Message createStoryReplyMessage(long id, @NonNull Story story, @NonNull String text)
    {
        Message message = new Message();
        message.setId(id);
        message.setType(MessageType.STORY_REPLY);
        message.setUserSId(MainApplication.getUserSId());
        message.setText(text);
        // The story id goes in the attachment and the story file in the thumbnail; no conversation
        // id is set here.
        message.setAttachment(String.valueOf(story.getId()));
        message.setAttachmentThumb(story.getFile());
        message.setAttachmentRatio(1f);
        message.setState((byte) -1);
        message.setDate(System.currentTimeMillis() / 1000);

        return message;
    }

    @Nullable
    public String getAttachment()
    {
        return mAttachment;
    }

    public long getAttachmentExpiry()
    {
        return mAttachmentExpiry;
    }

    public float getAttachmentRatio()
    {
        return mAttachmentRatio;
    }

    @Nullable
    public String getAttachmentThumb()
    {
        return mAttachmentThumb;
    }

    public VideoComposeBundle getComposeBundle()
    {
        // Only a state -3 row whose thumbnail starts like a JSON object is parsed; a plain cover
        // URI yields null.
        if (mAttachmentThumb != null && mState == -3 && mAttachmentThumb.startsWith("{"))
            return new GsonBuilder().create().fromJson(mAttachmentThumb, VideoComposeBundle.class);
        return null;
    }

    public long getConversationId()
    {
        return mConversationId;
    }

    public byte getConversationIdType()
    {
        // A positive conversation column means type 0 whatever the packed text says. Otherwise the
        // type sits after the request id when there is one, so both 9|2|abc|path and 2|abc|path
        // give 2. A parse failure or an unpacked attachment gives 0.
        if (mAttachment != null  && (mState == -3 || mState == -2 || mState == 1) && mAttachment.contains(ATTACHMENT_SEPARATOR))
        {
            String[] parts = mAttachment.split("\\" + ATTACHMENT_SEPARATOR);
            if (mConversationId > 0)
                return 0;

            try
            {
                return Byte.parseByte(parts[hasRequestId() ? 1 : 0]);
            }
            catch (Exception ignored)
            {
            }
        }
        return 0;
    }

    public long getDate()
    {
        return mDate;
    }

    public String getFileAttachment()
    {
        if (mAttachment != null  && (mState == -3 || mState == -2 || mState == 1) && mAttachment.contains(ATTACHMENT_SEPARATOR))
        {
            String[] parts = mAttachment.split("\\" + ATTACHMENT_SEPARATOR);
            // The file is the last segment, so this strips any packed prefix; an unpacked
            // attachment comes back unchanged.
            return parts[parts.length - 1];
        }
        return mAttachment;
    }

    public String getFileAttachmentThumb()
    {
        VideoComposeBundle bundle = getComposeBundle();
        // For an uncomposed video the cover URI comes from the stored bundle, because the
        // thumbnail column then holds JSON.
        return bundle != null ? bundle.getCoverUri().toString() : mAttachmentThumb;
    }

    @Nullable
    public int getForwardedFromSId()
    {
        return mForwardedFromSId;
    }

    public long getId()
    {
        return mId;
    }

    public long getInReplyToId()
    {
        return mInReplyToId;
    }

    public long getRequestId()
    {
        if (mAttachment != null && (mState == -3 || mState == -2 || mState == 1) && mAttachment.contains(ATTACHMENT_SEPARATOR))
        {
            String[] parts = mAttachment.split("\\" + ATTACHMENT_SEPARATOR);
            // Three segments is the type|id|file form with no request id, so the message id is
            // returned. Two or four segments start with the request id, so 9|path gives 9. A parse
            // failure falls back to mId.
            if (parts.length == 3)
                return mId;
            else
            {
                try
                {
                    return Long.parseLong(parts[0]);
                }
                catch (Exception ignored)
                {
                }
            }
        }
        return mId;
    }

    public Object getResolvedConversationId()
    {
        if (mAttachment != null  && (mState == -3 || mState == -2 || mState == 1) && mAttachment.contains(ATTACHMENT_SEPARATOR))
        {
            String[] parts = mAttachment.split("\\" + ATTACHMENT_SEPARATOR);
            // Type 1 ids come back as an Integer and other types as a String, both read from the
            // segment after the type. A parse failure returns the column value.
            if (getConversationIdType() == 0)
                return mConversationId;

            try
            {
                String conversationId = parts[hasRequestId() ? 2:1];
                return getConversationIdType() == 1 ? Integer.parseInt(conversationId) : conversationId;
            }
            catch (Exception ignored)
            {}
        }
        return mConversationId;
    }

    public long getSelectedMusicPlanId()
    {
        // Both plan getters read the same field, so a message holds only one plan id at a time. An
        // expiry of -3 gives 3, and any non-negative expiry gives 0.
        return mAttachmentExpiry < 0 ? -mAttachmentExpiry : 0;
    }

    public long getSelectedVideoPlanId()
    {
        return mAttachmentExpiry < 0 ? -mAttachmentExpiry : 0;
    }

    public byte getState()
    {
        return mState;
    }

    @Nullable
    public String getText()
    {
        return mText;
    }

    public MessageType getType()
    {
        return mType;
    }

    public int getUserSId()
    {
        return mUserSId;
    }

    public boolean hasReply()
    {
        return mInReplyToId > 0;
    }

    private boolean hasRequestId()
    {
        // True when the packed attachment begins with a request id that differs from the message
        // id.
        return getRequestId() != mId;
    }

    public boolean is(MessageType type)
    {
        return type.is(mType);
    }

    public boolean is(MessageType... types)
    {
        return mType.is(types);
    }

    public boolean isEdited()
    {
        return mIsEdited;
    }

    public boolean isOwn(boolean includeConversationEvent)
    {
        // Compares the sender with the signed-in user; conversation events count as own only when
        // includeConversationEvent is set.
        return mUserSId == MainApplication.getUserSId() && (includeConversationEvent || !is(MessageType.CONVERSATION_EVENT));
    }

    public String[] parseTextParts()
    {
        // Splits at the first pipe only, so a caption may contain pipes while the URL-encoded
        // title never does. Non-music types get the whole text back as a single part.
        return is(MessageType.MUSIC) && mText != null ? mText.split("\\" + NAME_SEPARATOR, 2) : new String[]{mText};
    }

    public void setAttachment(@Nullable String attachment)
    {
        mAttachment = attachment;
    }

    public void setAttachmentExpiry(long attachmentExpiry)
    {
        mAttachmentExpiry = attachmentExpiry;
    }

    public void setAttachmentRatio(float attachmentRatio)
    {
        mAttachmentRatio = attachmentRatio;
    }

    public void setAttachmentThumb(@Nullable String attachmentThumb)
    {
        mAttachmentThumb = attachmentThumb;
    }

    public void setComplexAttachment(long requestId, String attachment)
    {
        // Two-segment form, used when the conversation id sits in its own column, for example
        // 9|path.
        mAttachment = requestId + ATTACHMENT_SEPARATOR + attachment;
    }

    public void setComplexAttachment(byte conversationIdType, Object conversationId, String attachment)
    {
        // Produces the type|conversationId|file form, for example 2|abc|path.
        mAttachment = (int) conversationIdType + ATTACHMENT_SEPARATOR + conversationId + ATTACHMENT_SEPARATOR + attachment;
    }

    public void setComplexAttachment(long requestId, byte conversationIdType, Object conversationId, String attachment)
    {
        // Four-segment form such as 9|2|abc|path; getRequestId, getConversationIdType and
        // getResolvedConversationId read its first three segments.
        mAttachment = requestId + ATTACHMENT_SEPARATOR + (int) conversationIdType + ATTACHMENT_SEPARATOR + conversationId + ATTACHMENT_SEPARATOR + attachment;
    }

    public void setComplexText(String name, String caption)
    {
        try
        {
            // The name is URL-encoded so it holds no pipe, because | becomes %7C, and the first
            // pipe therefore always ends it. The caption is stored raw, so name A|B with caption
            // hi gives A%7CB|hi. A null or empty part becomes an empty string.
            mText = URLEncoder.encode(TextUtils.isEmpty(name) ? "" : name, "UTF-8") + NAME_SEPARATOR + (TextUtils.isEmpty(caption) ? "" : caption);
        }
        catch (UnsupportedEncodingException e)
        {
            // mText keeps its previous value if encoding fails.
            e.printStackTrace();
        }
    }

    public void setComposeBundle(VideoComposeBundle bundle)
    {
        // Overwrites the thumbnail; getComposeBundle reads it back only when the state is also -3.
        mAttachmentThumb = new GsonBuilder().create().toJson(bundle, VideoComposeBundle.class);
    }

    public void setConversationId(long conversationId)
    {
        mConversationId = conversationId;
    }

    public void setDate(long date)
    {
        mDate = date;
    }

    public void setForwardedFromSId(int forwardedFromSId)
    {
        mForwardedFromSId = forwardedFromSId;
    }

    public void setId(long id)
    {
        mId = id;
    }

    public void setInReplyToId(long id)
    {
        mInReplyToId = id;
    }

    public void setIsEdited(boolean isEdited)
    {
        mIsEdited = isEdited;
    }

    public void setSelectedMusicPlanId(int musicPlanId)
    {
        // Negated so getSelectedMusicPlanId can tell a plan id from a real expiry, so plan 3
        // stores -3. The video setter shares this field, so whichever runs later wins.
        mAttachmentExpiry = -musicPlanId;
    }

    public void setSelectedVideoPlanId(int videoPlanId)
    {
        mAttachmentExpiry = -videoPlanId;
    }

    public void setState(byte state)
    {
        mState = state;
    }

    public void setText(@Nullable String text)
    {
        mText = text;
    }

    public void setType(@NonNull MessageType type)
    {
        mType = type;
    }

    public void setUserSId(int userSId)
    {
        mUserSId = userSId;
    }

    public String getTitle()
    {
        if (is(MessageType.MUSIC) && mText != null)
        {
            String[] contents = parseTextParts();
            String nameData = contents.length > 0 ? contents[0] : null;
            try
            {
                // An empty title part, as written for an empty name, gives null rather than an
                // empty string.
                return TextUtils.isEmpty(nameData) ? null : URLDecoder.decode(nameData, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }


    /* parcelability starts here */
    @Ignore
    public Message(Parcel src)
    {
        // Gson builds a temporary Message from the JSON that writeToParcel wrote, using the short
        // serialized names, and the copy constructor moves its fields here.
        this(new GsonBuilder().create().fromJson(src.readString(), Message.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, Message.class));
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>()
    {
        @Override
        public Message createFromParcel(Parcel src)
        {
            return new Message(src);
        }

        @Override
        public Message[] newArray(int size)
        {
            return new Message[size];
        }
    };

    @Override
    public int compareTo(@NonNull Message otherMessage)
    {
        long idDifference = otherMessage.mId - mId;
        // Higher ids sort first: this id 5 against other id 7 gives signum(2) = 1, so this message
        // comes after the other. Equal ids fall back to the later date first.
        return (int) (idDifference != 0 ? Math.signum(idDifference) : Math.signum(otherMessage.mDate - mDate));
    }

    // Both separators are a pipe, which is a regex metacharacter, so a backslash is prepended
    // before each split.
    public static final String NAME_SEPARATOR = "|";
    public static final String ATTACHMENT_SEPARATOR = "|";
}
