/*
 * Holds a reply-able chat message: sender identity and styling, message type, text, and attachment
 * data, persisted through the Room column names and exchanged as JSON through the short Gson keys.
 * Callers ask the type checks and state flags first (isMessage, isSupported, isExpirable) and then
 * read the derived values: copyable text, music title and caption, and an HTML preview built by
 * getDisplayText. The sending, composing, uploading and progress methods return fixed values here,
 * so every preview built from this class shows the plain finished form. Parcelling goes through a
 * single JSON string, and the copy constructor moves every field across with Clone.copyFields.
 */
package com.drarotor.pasaj.model.im;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

@TypeConverters(UserFlags.class)
public class ReplyMessage implements Parcelable
{
    @SerializedName("i")
    @ColumnInfo(name="Id")
    protected long mId;

    @SerializedName("un")
    @ColumnInfo(name="User_Name")
    protected String mUserName;

    /**
     * Defaults to NONE so the NonNull contract holds when neither JSON nor the database supplies a
     * value.
     */
    @SerializedName("_userFlags")
    @ColumnInfo(name="User_Flags")
    @NonNull
    protected UserFlags mUserFlags = UserFlags.NONE;

    @SerializedName("_userNameColor")
    @ColumnInfo(name="User_NameColor")
    @ColorInt
    protected int mUserNameColor = 0;

    /**
     * Compared with MainApplication.getUserSId() to decide whether the message is the current
     * user's own.
     */
    @SerializedName("ui")
    @ColumnInfo(name="User_SId")
    protected int mUserSId;

    /**
     * Defaults to TEXT; every type test, copy rule and preview branch switches on this value.
     */
    @SerializedName("t")
    @ColumnInfo(name = "Type")
    @NonNull
    protected MessageType mType = MessageType.TEXT;

    /**
     * For MUSIC this holds "title|caption" with a URL-encoded title; for the other types it is the
     * plain text or caption.
     */
    @SerializedName("te")
    @ColumnInfo(name="Text")
    protected String mText;

    /**
     * Stored in short form; getAttachmentFull passes it through Endpoints.bindContent to get the
     * full form.
     */
    @SerializedName("a")
    @ColumnInfo(name="Attachment")
    protected String mAttachment;

    @SerializedName("at")
    @Nullable
    @ColumnInfo(name = "AttachmentThumb")
    protected String mAttachmentThumb;

    /**
     * For CONVERSATION_EVENT messages a value above 1 also picks the placeholder number that
     * getDisplayText replaces in the text.
     */
    @SerializedName("ar")
    @ColumnInfo(name="AttachmentRatio")
    protected float mAttachmentRatio;

    /**
     * An epoch time in seconds, compared with the current clock divided by 1000; 0 or below means
     * no expiry.
     */
    @SerializedName("ae")
    @ColumnInfo(name = "AttachmentExpiry")
    protected long mAttachmentExpiry;

    public ReplyMessage()
    {

    }

    public ReplyMessage(ReplyMessage replyMessage)
    {
        // Every field is taken from the given instance; the Parcel constructor relies on this to
        // fill itself from a freshly parsed copy.
        Clone.copyFields(replyMessage, this);
    }

    public ReplyMessage(Parcel in)
    {
        // Reads exactly the one string that writeToParcel wrote, parses it with Gson into a
        // temporary instance, and copies that instance's fields in.
        this(new GsonBuilder().create().fromJson(in.readString(), ReplyMessage.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole object goes out as a single JSON string keyed by the SerializedName values;
        // serializing against ReplyMessage.class writes only the fields declared on this class.
        dest.writeString(new GsonBuilder().create().toJson(this, ReplyMessage.class));
    }

    public static final Creator<ReplyMessage> CREATOR = new Creator<ReplyMessage>() {
        @Override
        public ReplyMessage createFromParcel(Parcel in)
        {
            return new ReplyMessage(in);
        }

        @Override
        public ReplyMessage[] newArray(int size)
        {
            return new ReplyMessage[size];
        }
    };

    public boolean is(MessageType type)
    {
        return mType.is(type);
    }

    public boolean is(MessageType... types)
    {
        return mType.is(types);
    }

    public boolean isDate()
    {
        return this instanceof Date;
    }

    public boolean isLoadMoreObject() { return this instanceof MessageLoadMoreObject; }

    public boolean isUnseenObject() { return this instanceof UnseenObject; }

    /**
     * True for real chat messages only, meaning this object is none of the Date, load-more or
     * unseen row types.
     */
    public boolean isMessage()
    {
        return !(this instanceof Date || this instanceof MessageLoadMoreObject || this instanceof UnseenObject);
    }

    public boolean isSending()
    {
        return false;
    }

    public boolean isSent()
    {
        return true;
    }

    public boolean isComposing()
    {
        return false;
    }

    public boolean isUploading()
    {
        return false;
    }

    public int getProgress()
    {
        return 0;
    }

    /**
     * The failed request is identified by mId itself, which setSendingRequestId also writes into.
     */
    public long getFailedRequestId()
    {
        return mId;
    }

    public int getUserSId()
    {
        return mUserSId;
    }

    public boolean belongsTo(int userSId)
    {
        return mUserSId == userSId;
    }

    @NonNull
    public String getUserName()
    {
        return mUserName;
    }

    @NonNull
    public UserFlags getUserFlags()
    {
        return mUserFlags;
    }

    @ColorInt
    public int getUserNameColor()
    {
        return mUserNameColor;
    }

    /**
     * With includeConversationEvents false, the user's own conversation events count as not own,
     * so event rows are not treated like sent messages.
     */
    public boolean isOwn(boolean includeConversationEvents)
    {
        return belongsTo(MainApplication.getUserSId()) && (includeConversationEvents || !is(MessageType.CONVERSATION_EVENT));
    }

    /**
     * All three conditions must hold: the type must allow expiry, the message must be sent, and a
     * positive expiry time must be set.
     */
    public boolean isExpirable()
    {
        return mType.canExpire() && isSent() && mAttachmentExpiry > 0;
    }

    public long getExpirySeconds()
    {
        if(isSent() && isExpirable())
            return mAttachmentExpiry;
        return 0;
    }

    /**
     * Returns the whole seconds left, for example expiry 1000 with the clock at 940000 ms gives
     * 1000 - 940 = 60; a non-expirable message gives 0 and so never counts as expired.
     */
    public int getSecondsTillExpiry()
    {
        if(isExpirable())
            return (int) (getExpirySeconds() - System.currentTimeMillis() / 1000);
        return 0;
    }

    public boolean isExpired()
    {
        // Only a negative remainder counts as expired; exactly 0 seconds left does not.
        return getSecondsTillExpiry() < 0;
    }

    public boolean isSupported()
    {
        // The types listed here are the ones getCopyableText and getDisplayText handle; any other
        // type is shown as unsupported and has no copyable text.
        return is(MessageType.TEXT, MessageType.STICKER, MessageType.PHOTO, MessageType.CONVERSATION_EVENT, MessageType.GAME, MessageType.VOICE, MessageType.VIDEO, MessageType.MUSIC, MessageType.STORY_REPLY);
    }

    @Nullable
    public String getText()
    {
        return mText;
    }

    public void setText(String text)
    {
        mText = text;
    }

    @Nullable
    public String getAttachment()
    {
        return mAttachment;
    }

    public void setAttachment(String attachment)
    {
        mAttachment = attachment;
    }

    @Nullable
    public String getAttachmentFull()
    {
        // Expands the stored attachment into its full form; see getAttachment for the raw stored
        // value.
        return Endpoints.bindContent(mAttachment);
    }

    @Nullable
    public String getAttachmentThumb()
    {
        return mAttachmentThumb;
    }

    public void setAttachmentThumb(@Nullable String attachmentThumb)
    {
        mAttachmentThumb = attachmentThumb;
    }

    @Nullable
    public String getAttachmentThumbFull()
    {
        return Endpoints.bindContent(mAttachmentThumb);
    }

    public boolean hasAttachment()
    {
        String attachment = getAttachment();
        // An empty string counts as no attachment, whereas hasAttachmentThumb tests for null only.
        return attachment != null && !attachment.isEmpty();
    }

    public boolean hasAttachmentThumb()
    {
        return mAttachmentThumb != null;
    }

    public float getAttachmentRatio()
    {
        return mAttachmentRatio;
    }

    public void setAttachmentRatio(float attachmentRatio)
    {
        mAttachmentRatio = attachmentRatio;
    }

    public long getAttachmentExpiry()
    {
        return mAttachmentExpiry;
    }

    public void setAttachmentExpiry(long attachmentExpiry)
    {
        mAttachmentExpiry = attachmentExpiry;
    }

    /**
     * Returns what a copy action should place on the clipboard, or null when the type has nothing
     * textual to copy.
     */
    public String getCopyableText()
    {
        if(isSupported())
        {
            if(MessageType.TEXT.equals(mType))
            {
                return mText;
            }
            else if(MessageType.STICKER.equals(mType))
            {
                return null;
            }
            else if(MessageType.PHOTO.equals(mType))
            {
                return mText;
            }
            else if(MessageType.CONVERSATION_EVENT.equals(mType))
            {
                return null;
            }
            else if(MessageType.GAME.equals(mType))
            {
                return null;
            }
            else if(MessageType.VOICE.equals(mType))
            {
                return mText;
            }
            else if(MessageType.VIDEO.equals(mType))
            {
                return mText;
            }
            else if(MessageType.MUSIC.equals(mType))
            {
                // MUSIC keeps the title and caption in one string, so only the caption part is
                // copied.
                return getCaptionText();
            }
            else if(MessageType.STORY_REPLY.equals(mType))
            {
                return mText;
            }
        }

        return null;
    }

    public boolean isCopyable()
    {
        // Both null and empty text make the message not copyable.
        String copyableText = getCopyableText();
        return copyableText != null && !copyableText.isEmpty();
    }

    public String[] parseTextParts()
    {
        // Only MUSIC text is split, and only at the first pipe, so the caption may hold further
        // pipes: "My%20Song|hi|there" gives ["My%20Song", "hi|there"]; every other type, or null
        // text, gives a one-element array with mText.
        return is(MessageType.MUSIC) && mText != null ? mText.split("\\|", 2) : new String[]{mText};
    }

    @Nullable
    public String getTitle()
    {
        if(is(MessageType.MUSIC))
        {
            return getTitle(parseTextParts());
        }
        return null;
    }

    @Nullable
    public String getTitle(String[] textParts)
    {
        // The first part is the URL-encoded title: "My%20Song" decodes to "My Song"; an empty or
        // null first part gives null.
        String title = textParts.length > 0 ? textParts[0] : null;
        String result = null;

        if(!TextUtils.isEmpty(title))
        {
            try
            {
                result = URLDecoder.decode(title, "UTF-8");
            }
            catch(UnsupportedEncodingException e)
            {
                // If decoding fails, the error is printed and the title stays null.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Nullable
    public String getCaptionText()
    {
        // Non-music messages use the whole text as the caption; a music message with no text has
        // no caption.
        if(is(MessageType.MUSIC))
        {
            if(mText != null)
            {
                String[] texts = parseTextParts();
                return getCaptionText(texts);
            }

            return null;
        }
        return mText;
    }

    @Nullable
    public String getCaptionText(String[] textParts)
    {
        // An empty second part is returned as null, so "title|" has no caption.
        String result = textParts.length > 1 ? textParts[1] : null;
        return TextUtils.isEmpty(result) ? null : result;
    }

    @Override
    public String toString()
    {
        // Passes a null context, which getDisplayText replaces with the application context.
        return "\"" + getDisplayText(null, true) + "\" ID=" + mId;
    }

    public Spanned getDisplayText(Context context, boolean addSenderName)
    {
        // Uses the disabledBackground color for the sender and label prefix.
        return getDisplayText(context, addSenderName, Config.getColor(context, R.color.disabledBackground));
    }

    public Spanned getDisplayText(Context context, boolean addSenderName, @ColorInt int color)
    {
        // A null context falls back to the application context so toString can build a preview
        // without one.
        if(context == null)
            context = MainApplication.getAppContext();

        String colorCode = Config.convertRGBColorToString(color);
        String senderName = "";

        // Own messages show the localized "you" string; other senders' names are HTML-escaped, and
        // a null name leaves the prefix empty.
        if(addSenderName)
        {
            if(isOwn(true))
                senderName = context.getString(R.string.you) + ": ";
            else
                senderName = getUserName() == null ? "" : (Html.escapeHtml(getUserName()) + ": ");
        }

        if(isSupported())
        {
            if(MessageType.TEXT.equals(mType))
            {
                // The prefix goes inside the colored font tag and the body outside it; newlines
                // become spaces and the body is cut to 256 characters before escaping.
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + "</font>" + Html.escapeHtml(getBriefText(mText.replaceAll("\\n", " "))), 0);
            }
            else if(MessageType.STICKER.equals(mType))
            {
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + context.getString(R.string.sticker) + "</font>" + (!TextUtils.isEmpty(mText) ?  (" " + Html.escapeHtml(getBriefText(mText.replaceAll("\\n", " ")))) : ""), 0);
            }
            else if(MessageType.PHOTO.equals(mType))
            {
                // While uploading, the progress is written as a percent before the label, with
                // negative progress shown as 0, for example 45 gives "45% ".
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + ((isUploading()) ? (String.format(Locale.getDefault(), "%d%% ", getProgress() < 0 ? 0 : getProgress())) : "") + context.getString(R.string.photo) + "</font>" + (TextUtils.isEmpty(mText) ? "" : (" " + Html.escapeHtml(getBriefText(mText.replaceAll("\\n", " "))))), 0);
            }
            else if(MessageType.CONVERSATION_EVENT.equals(mType))
            {
                // No sender prefix is added to events. With a ratio of 3.7 the token "%3%" in the
                // escaped text becomes "you" for own events or the sender name, cut to 48
                // characters plus "..." when longer.
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + (getAttachmentRatio() > 1 ? Html.escapeHtml(getText()).replace("%" + (int) getAttachmentRatio() + "%", isOwn(true) ? context.getString(R.string.you) : getUserName().length() <= 48 ? Html.escapeHtml(getUserName()) : (Html.escapeHtml(getUserName().substring(0, 48)) + "...")) : Html.escapeHtml(getText())) + "</font>", 0);
            }
            else if(MessageType.GAME.equals(mType))
            {
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + context.getString(R.string.game) + "</font>", 0);
            }
            else if(MessageType.VOICE.equals(mType))
            {
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + ((isUploading()) ? (String.format(Locale.getDefault(), "%d%% ", getProgress() < 0 ? 0 : getProgress())) : "") + context.getString(R.string.voice) + "</font>" + (TextUtils.isEmpty(mText) ? "" : (" " + Html.escapeHtml(getBriefText(mText.replaceAll("\\n", " "))))), 0);
            }
            else if(MessageType.VIDEO.equals(mType))
            {
                // A composing video shows progress and the compose label; a sending video shows
                // the send label; otherwise the plain video label is used.
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + ((isComposing() || isUploading()) ? (String.format(Locale.getDefault(), "%d%% ", getProgress() < 0 ? 0 : getProgress())) : "") + context.getString(isComposing() ? R.string.compose_video : (isSending()) ? R.string.send_video : R.string.video) + "</font>" + (TextUtils.isEmpty(mText) ? "" : (" " + Html.escapeHtml(getBriefText(mText.replaceAll("\\n", " "))))), 0);
            }
            else if(MessageType.MUSIC.equals(mType))
            {
                // The preview uses only the caption part of music text, never the encoded title.
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + ((isUploading()) ? (String.format(Locale.getDefault(), "%d%% ", getProgress() < 0 ? 0 : getProgress())) : "") + context.getString(R.string.music) + "</font>" + (TextUtils.isEmpty(getCaptionText()) ? "" : (" " + Html.escapeHtml(getBriefText(getCaptionText().replaceAll("\\n", " "))))), 0);
            }
            else if(MessageType.STORY_REPLY.equals(mType))
            {
                return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + senderName + context.getString(R.string.story_reply) + "</font> " + Html.escapeHtml(getBriefText(mText.replaceAll("\\n", " "))), 0);
            }
            return HtmlCompat.fromHtml("", 0);
        }
        // Types outside isSupported get a colored generic "unsupported message" label with no
        // sender prefix.
        return HtmlCompat.fromHtml("<font color=\"" + colorCode + "\">" + context.getString(R.string.unsupported_message) + "</font>", 0);
    }

    /**
     * Cuts text longer than 256 characters to its first 256 plus "...", so 300 characters become
     * 259.
     */
    private String getBriefText(String text)
    {
        if(text.length() > 256)
        {
            return text.substring(0, 256) + "...";
        }
        return text;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Another object matches by id only when it is a real message; Date, load-more and unseen
        // rows fall through to identity comparison.
        if(obj instanceof ReplyMessage)
        {
            ReplyMessage message = (ReplyMessage) obj;
            if(message.isMessage())
            {
                ReplyMessage replyMessage = message;
                return mId == replyMessage.mId;
            }
        }
        // A boxed Long is compared with the id directly, so a message can be found in a list by
        // its id value.
        if(obj instanceof Long)
            return mId == (Long) obj;
        return super.equals(obj);
    }

    public void setId(long id)
    {
        mId = id;
    }

    public long getId()
    {
        return mId;
    }

    /**
     * The sending request id is stored in the same field as the message id, which
     * getFailedRequestId and getId then return.
     */
    public void setSendingRequestId(long requestId)
    {
        mId = requestId;
    }

    /**
     * Returns the id that was held before resetting it to 0.
     */
    public long clearId()
    {
        long id = mId;
        setId(0);
        return id;
    }

    @NonNull
    public MessageType getType()
    {
        return mType;
    }

    public void setType(@NonNull MessageType type)
    {
        mType = type;
    }

    /**
     * Marks the message as the current user's, so isOwn(true) then holds and the preview shows
     * "you".
     */
    public void setOwn()
    {
        mUserSId = MainApplication.getUserSId();
        mUserName = SharedPreference.Default.getInstance().getUserFullName();
    }

    public void setUserName(String userName)
    {
        mUserName = userName;
    }

    public void setUserFlags(@NonNull UserFlags flags)
    {
        mUserFlags = flags;
    }

    public void setUserNameColor(@ColorInt int color)
    {
        mUserNameColor = color;
    }

    public void setUserSId(int userSId)
    {
        mUserSId = userSId;
    }

    /**
     * Plain cast; call it only when isDate() is true, otherwise a ClassCastException is thrown.
     */
    public Date getDateObject()
    {
        return (Date) this;
    }

    /**
     * Call only when isLoadMoreObject() is true, since the cast fails for any other type.
     */
    public MessageLoadMoreObject getLoadMoreObject()
    {
        return (MessageLoadMoreObject) this;
    }

    /**
     * Call only when isUnseenObject() is true, since the cast fails for any other type.
     */
    public UnseenObject getUnseenObject()
    {
        return (UnseenObject) this;
    }
}
