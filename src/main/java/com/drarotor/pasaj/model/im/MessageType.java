package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * Type is read and written through TypeConverter. Codes not listed below go through
 * getUnsupportedObject, which clears every flag.
 */
@JsonAdapter(MessageType.TypeConverter.class)
public class MessageType extends com.drarotor.pasaj.component.gson.Enum<MessageType> implements Parcelable
{
    private boolean mForwardable,// indicates whether this message type is forwardable or not
                    mEditable, // indicates whether this message type is editable or not
                    mCanRemoveCaption, // indicates whether this message type offers the possibility of removing its caption or not
                    mDownloadable, // indicates whether this message type is downloadable or not
                    mCanExpire, // indicates whether a message of this type can expire or not
                    mReportable;// indicates whether this message type is reportable or not

    /**
     * Arguments after the code follow the constructor order: canRemoveCaption, canExpire,
     * editable, forwardable, downloadable, reportable. This differs from the field order above.
     * For example, PHOTO can remove its caption, expire, be edited, forwarded and reported, but is
     * not downloadable.
     */
    @SerializedName(value = "0")
    public static final MessageType TEXT = new MessageType(0, false, false, true, true, false, true);
    @SerializedName(value = "2")
    public static final MessageType STICKER = new MessageType(2, false, false, false, false, false, false);
    @SerializedName(value = "3")
    public static final MessageType PHOTO = new MessageType(3, true, true, true, true, false, true);
    @SerializedName(value = "4")
    public static final MessageType CONVERSATION_EVENT = new MessageType(4, false, false, false, true, false, false);
    @SerializedName(value = "5")
    public static final MessageType GAME = new MessageType(5, false, true, false, true, false, false);
    @SerializedName(value = "6")
    public static final MessageType VOICE = new MessageType(6, true, true, true, true, false, true);
    @SerializedName(value = "7")
    public static final MessageType VIDEO = new MessageType(7, true, true, true, true, false, true);
    /**
     * MUSIC is the only type marked downloadable.
     */
    @SerializedName(value = "8")
    public static final MessageType MUSIC = new MessageType(8, true, true, true, true, true, true);
    @SerializedName(value = "9")
    public static final MessageType STORY_REPLY = new MessageType(9, false, true, true, false, false, true);

    public static final Creator<MessageType> CREATOR = new Creator<MessageType>()
    {
        @Override
        public MessageType createFromParcel(Parcel in) { return new MessageType(in); }

        @Override
        public MessageType[] newArray(int size) { return new MessageType[size]; }
    };

    public MessageType()
    {
        // Integer.MIN_VALUE with every flag false marks an instance that matches none of the
        // listed codes.
        this(Integer.MIN_VALUE, false, false, false, false, false, false);
    }

    private MessageType(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), MessageType.class));
    }

    public MessageType(Parcel in, int flags)
    {
        this(in);
    }

    @Override
    public MessageType getUnsupportedObject(int value)
    {
        // Codes the app does not know still decode, but every capability is off, so such messages
        // cannot be forwarded, edited, downloaded or reported.
        return new MessageType(value, false, false, false, false, false, false);
    }

    /**
     * Parameter order differs from the field declaration order, so check each position when adding
     * a type.
     */
    private MessageType(int type, boolean canRemoveCaption, boolean canExpire, boolean editable, boolean forwardable, boolean downloadable, boolean reportable)
    {
        super(type);

        mCanRemoveCaption = canRemoveCaption;
        mForwardable = forwardable;
        mEditable = editable;
        mDownloadable = downloadable;
        mCanExpire = canExpire;
        mReportable = reportable;
    }

    private MessageType(MessageType messageType)
    {
        super(messageType);

        Clone.copyFields(messageType, this);
    }

    // indicates whether this message type offers the possibility of removing its caption or not
    public boolean canRemoveCaption()
    {
        return mCanRemoveCaption;
    }

    // indicates whether a message of this type can expire or not
    public boolean canExpire()
    {
        return mCanExpire;
    }

    @Override
    public int describeContents() { return 0; }

    // indicates whether this message type is downloadable or not
    public boolean isDownloadable()
    {
        return mDownloadable;
    }

    // indicates whether this message type is editable or not
    public boolean isEditable()
    {
        return mEditable;
    }

    // indicates whether this message type is forwardable or not
    public boolean isForwardable()
    {
        return mForwardable;
    }

    // indicates whether this message type is reportable or not
    public boolean isReportable()
    {
        return mReportable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new GsonBuilder().create().toJson(this, MessageType.class)); }

    /**
     * An empty subclass used as the JSON adapter named at the top of the class.
     */
    public static class TypeConverter extends MessageType { }
}
