/*
 * Holds the description of one photo, video, voice or music attachment: its type code, file and
 * thumbnail paths, size, dimensions, duration, expiry and an optional video compose bundle.
 * Instances are filled field by field through setters, derived from a chat Message by reading its
 * type and the query parameters of its attachment path, or duplicated through the copy
 * constructors. Parcelling writes every field except the in-memory thumbnail as one Gson JSON
 * string and then the thumbnail as a Parcelable, and the Parcel constructor must read them back in
 * that same order.
 */
package com.drarotor.pasaj.model.im.attachment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.data.messaging.entities.Message;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.util.Clone;

/**
 * Describes a chosen or sent media attachment. It crosses process boundaries as a JSON string
 * followed by the parcelled thumbnail, so every other serialized field must survive a Gson round trip.
 */
public class Media implements Parcelable
{
    public static final byte TYPE_PHOTO = 1;
    public static final byte TYPE_VIDEO = 2;
    public static final byte TYPE_VOICE = 3;
    public static final byte TYPE_MUSIC = 4;
    public static final Creator<Media> CREATOR = new Creator<Media>()
    {
        @Override
        public Media createFromParcel(Parcel source)
        {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size)
        {
            return new Media[size];
        }
    };
    /**
     * The Message constructor and extractTypeFromMediaStore each set this to one of the TYPE_
     * constants.
     */
    @SerializedName("_type")
    private byte mType;
    @SerializedName("_mimeType")
    private String mMimeType;
    /**
     * The exclusion strategy in writeToParcel keeps this out of the JSON, so it travels beside the
     * string as a Parcelable instead.
     */
    @SerializedName("_thumbnail")
    private Bitmap mThumbnail;
    @SerializedName("_id")
    private int mId;
    @SerializedName("_path")
    private String mPath;
    @SerializedName("_thumbPath")
    private String mThumbPath;
    @SerializedName("_name")
    private String mName;
    @SerializedName("_isSelected")
    private boolean mIsSelected;
    /**
     * Starts false and changes only through a compose bundle in the Message constructor or through
     * setDisposable.
     */
    @SerializedName("_disposable")
    private boolean mDisposable = false;
    @SerializedName("_width")
    private int mWidth;
    @SerializedName("_height")
    private int mHeight;
    /**
     * setRatio stores 0 in place of NaN, so a ratio computed as 0f / 0f reads back as 0.
     */
    @SerializedName("_ratio")
    private float mRatio;
    @SerializedName("_duration")
    private long mDuration;
    @SerializedName("_size")
    private long mSize;
    @SerializedName("_expiry")
    private long mExpiry;
    @SerializedName("_composeBundle")
    private VideoComposeBundle mComposeBundle;
    @SerializedName("_orientation")
    private int mOrientation;

    /**
     * Rebuilds from the JSON string written by writeToParcel, then copies every field through the
     * copy constructor and reads the parcelled thumbnail. A parcel written any other way will not
     * read back.
     */
    public Media(Parcel source)
    {
        // Plain Gson parses the string, and the thumbnail is absent from that JSON, so it stays
        // null until the next line reads it.
        this(new GsonBuilder().create().fromJson(source.readString(), Media.class));
        // Must follow the string read, because writeToParcel writes the JSON first and the
        // thumbnail second.
        mThumbnail = source.readParcelable(Bitmap.class.getClassLoader());
    }

    public Media()
    {
    }

    public Media(Message message)
    {
        mPath = message.getFileAttachment();
        // The checks run in the order voice, video, music, and anything else, including a plain
        // photo, becomes TYPE_PHOTO.
        mType = message.is(MessageType.VOICE) ? TYPE_VOICE : message.is(MessageType.VIDEO) ? TYPE_VIDEO : message.is(MessageType.MUSIC) ? TYPE_MUSIC : TYPE_PHOTO;
        mThumbPath = message.getFileAttachmentThumb();
        // Music takes the message title as its name, and every other type reuses the thumbnail
        // attachment string.
        mName = message.is(MessageType.MUSIC) ? message.getTitle() : message.getFileAttachmentThumb();
        Uri uri = Uri.parse(mPath);
        // Photos and videos must carry integer w and h query parameters in the path; if one is
        // missing, getQueryParameter returns null and Integer.parseInt throws
        // NumberFormatException. Other types get 0.
        mWidth = message.is(MessageType.PHOTO, MessageType.VIDEO) ? Integer.parseInt(uri.getQueryParameter("w")) : 0;
        mHeight = message.is(MessageType.PHOTO, MessageType.VIDEO) ? Integer.parseInt(uri.getQueryParameter("h")) : 0;
        // The attachment ratio is scaled by 1000 and truncated, so 2.5 becomes 2500; photos keep
        // 0.
        mDuration = message.is(MessageType.VOICE, MessageType.VIDEO, MessageType.MUSIC) ? (long) (message.getAttachmentRatio() * 1000) : 0;
        // Only videos and music read the size from the s query parameter, and they throw the same
        // NumberFormatException when it is absent.
        mSize = message.is(MessageType.VIDEO, MessageType.MUSIC) ? Long.parseLong(uri.getQueryParameter("s")) : 0;
        // Videos take the selected video plan id and music takes the selected music plan id; other
        // types keep 0.
        mExpiry = message.is(MessageType.VIDEO) ? message.getSelectedVideoPlanId() : message.is(MessageType.MUSIC) ? message.getSelectedMusicPlanId() : 0;
        mComposeBundle = message.getComposeBundle();
        // The id and disposable flag come only from a compose bundle; without one, the id stays 0
        // and disposable stays false.
        if (mComposeBundle != null)
        {
            mId = mComposeBundle.getId();
            mDisposable = mComposeBundle.isDisposable();
        }
    }

    /**
     * Copies every field from cloneable via Clone.copyFields, then replaces only the path.
     */
    public Media(Media cloneable, String path)
    {
        Clone.copyFields(cloneable, this);
        mPath = path;
    }

    public Media(Media cloneable)
    {
        Clone.copyFields(cloneable, this);
    }

    public VideoComposeBundle getComposeBundle()
    {
        return mComposeBundle;
    }

    public long getDuration()
    {
        return mDuration;
    }

    public long getExpiry()
    {
        return mExpiry;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public int getId()
    {
        return mId;
    }

    public String getMimeType()
    {
        return mMimeType;
    }

    public String getName()
    {
        return mName;
    }

    public int getOrientation()
    {
        return mOrientation;
    }

    public String getPath()
    {
        return mPath;
    }

    public float getRatio()
    {
        return mRatio;
    }

    public long getSize()
    {
        return mSize;
    }

    public String getThumbPath()
    {
        return mThumbPath;
    }

    public Bitmap getThumbnail()
    {
        return mThumbnail;
    }

    public byte getType()
    {
        return mType;
    }

    public int getWidth()
    {
        return mWidth;
    }

    /**
     * True when the type matches any argument. Every argument is checked without stopping early,
     * and a call with no arguments returns false; for example is(TYPE_VOICE, TYPE_MUSIC) is true
     * for a music item.
     */
    public boolean is(byte... types)
    {
        boolean is = false;
        for (int i = 0; i < types.length; i++)
            is |= is(types[i]);
        return is;
    }

    public boolean is(byte type)
    {
        return mType == type;
    }

    public boolean isDisposable()
    {
        return mDisposable;
    }

    public boolean isSelected()
    {
        return mIsSelected;
    }

    public void setComposeBundle(VideoComposeBundle composeBundle)
    {
        mComposeBundle = composeBundle;
    }

    public void setDisposable(boolean disposable)
    {
        mDisposable = disposable;
    }

    public void setDuration(long duration)
    {
        mDuration = duration;
    }

    public void extractTypeFromMediaStore(int typeFromMediaStore)
    {
        // Only the value 3 maps to TYPE_VIDEO, and every other number, including unknown ones,
        // becomes TYPE_PHOTO.
        mType = typeFromMediaStore == 3 ? TYPE_VIDEO : TYPE_PHOTO;
    }

    public void setExpiry(long expiry)
    {
        mExpiry = expiry;
    }

    public void setHeight(int height)
    {
        mHeight = height;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public void setMimeType(String mimeType)
    {
        mMimeType = mimeType;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setOrientation(int orientation)
    {
        mOrientation = orientation;
    }

    public void setPath(String path)
    {
        mPath = path;
    }

    public void setRatio(float ratio)
    {
        mRatio = Float.isNaN(ratio) ? 0 : ratio;
    }

    public void setSelected(boolean selected)
    {
        mIsSelected = selected;
    }

    public void setSize(long size)
    {
        mSize = size;
    }

    public void setThumbPath(String thumbPath)
    {
        mThumbPath = thumbPath;
    }

    public void setThumbnail(Bitmap thumbnail)
    {
        mThumbnail = thumbnail;
    }

    public void setType(byte type)
    {
        mType = type;
    }

    public void setWidth(int width)
    {
        mWidth = width;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return "Media{" +
                "mType=" + mType +
                ", mMimeType='" + mMimeType + '\'' +
                ", mThumbnail=" + mThumbnail +
                ", mId=" + mId +
                ", mPath='" + mPath + '\'' +
                ", mThumbPath='" + mThumbPath + '\'' +
                ", mName='" + mName + '\'' +
                ", mIsSelected=" + mIsSelected +
                ", mDisposable=" + mDisposable +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mRatio=" + mRatio +
                ", mDuration=" + mDuration +
                ", mSize=" + mSize +
                ", mComposeBundle=" + mComposeBundle +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Serializes the object to JSON, including the compose bundle, then parcels the Bitmap
        // thumbnail separately, and the Parcel constructor reads both back.
        dest.writeString(new GsonBuilder().setExclusionStrategies(new ExclusionStrategy()
        {
            @Override
            public boolean shouldSkipField(FieldAttributes f)
            {
                // Skips only Bitmap-typed fields declared directly on Media, which here means
                // mThumbnail; fields of other classes, such as those inside the compose bundle,
                // are still serialized.
                return f.getDeclaringClass() == Media.class && f.getDeclaredClass() == Bitmap.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz)
            {
                // No class is excluded as a whole.
                return false;
            }
        }).create().toJson(this, Media.class));
        // Written after the JSON string because the Parcel constructor reads them in that order; a
        // null thumbnail is written as null and reads back as null.
        dest.writeParcelable(mThumbnail, flags);
    }
}
