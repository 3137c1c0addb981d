/*
 * Holds what was chosen while composing a media message: the target conversation id and its type,
 * a list of conversations, the media list, theme properties, the caption, a count per media kind
 * and the selected video and music plans. The object crosses Android parcels as one JSON string.
 * writeToParcel serializes it with Gson under the SerializedName keys. The Parcel constructor
 * reads that string back, lets Gson build a temporary instance, and passes it to the copy
 * constructor. getPrice combines the stored counts with the costs of the selected plans.
 */
package com.drarotor.pasaj.model.content.message.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;

public class ComposingAttachmentsBundle implements Parcelable
{
    public static final Creator<ComposingAttachmentsBundle> CREATOR = new Creator<ComposingAttachmentsBundle>()
    {
        @Override
        public ComposingAttachmentsBundle createFromParcel(Parcel source)
        {
            return new ComposingAttachmentsBundle(source);
        }

        @Override
        public ComposingAttachmentsBundle[] newArray(int size)
        {
            return new ComposingAttachmentsBundle[size];
        }
    };

    @SerializedName("_idType")
    private byte mIdType;
    @SerializedName("_conversationId")
    private String mConversationId;
    @SerializedName("_conversations")
    private ArrayList<Conversation> mConversations;
    /**
     * Kept apart from mVideoMediasCount and mMusicMediasCount; getPrice reads only those counts
     * and never this list.
     */
    @SerializedName("_medias")
    private ArrayList<Media> mComposingMedias;
    @SerializedName("_themeProvider")
    private ClubProperties mThemeProvider;
    @SerializedName("_caption")
    private String mCaption;
    @SerializedName("_videoMediasCount")
    private int mVideoMediasCount;
    @SerializedName("_musicMediasCount")
    private int mMusicMediasCount;
    @SerializedName("_selectedVideoPlan")
    private VideoMessagePlan mSelectedVideoPlan;
    @SerializedName("_selectedMusicPlan")
    private MusicMessagePlan mSelectedMusicPlan;

    public ComposingAttachmentsBundle(Parcel in)
    {
        // Reads exactly the one string that writeToParcel writes. Gson fills a throwaway instance,
        // and the copy constructor then moves its fields into this object through
        // Clone.copyFields.
        this(new GsonBuilder().create().fromJson(in.readString(), ComposingAttachmentsBundle.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCaption()
    {
        return mCaption;
    }

    public ArrayList<Media> getComposingMedias()
    {
        return mComposingMedias;
    }

    /**
     * parseInt throws NumberFormatException when the id is null, not numeric or outside the int
     * range. For example, "3000000000" parses in getConversationIdAsLong but fails here.
     */
    public int getConversationIdAsInt()
    {
        return Integer.parseInt(mConversationId);
    }

    public long getConversationIdAsLong()
    {
        return Long.parseLong(mConversationId);
    }

    public String getConversationIdAsString()
    {
        return mConversationId;
    }

    public ArrayList<Conversation> getConversations()
    {
        return mConversations;
    }

    public byte getIdType()
    {
        return mIdType;
    }

    public int getMusicMediasCount()
    {
        return mMusicMediasCount;
    }

    /**
     * Each kind adds count × plan cost only when its plan is selected, and 0 otherwise. Example: 3
     * videos on a plan costing 5, plus 2 music items with no music plan, gives 3 × 5 + 0 = 15.
     */
    public int getPrice()
    {
        return (mSelectedVideoPlan != null ? mVideoMediasCount * mSelectedVideoPlan.getCost() : 0) + (mSelectedMusicPlan != null ? mMusicMediasCount * mSelectedMusicPlan.getCost() : 0);
    }

    public MusicMessagePlan getSelectedMusicPlan()
    {
        return mSelectedMusicPlan;
    }

    public VideoMessagePlan getSelectedVideoPlan()
    {
        return mSelectedVideoPlan;
    }

    public ClubProperties getThemeProvider()
    {
        return mThemeProvider;
    }

    public int getVideoMediasCount()
    {
        return mVideoMediasCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Every non-transient field, including the nested lists and plans, goes into this single
        // JSON string, so the parcel carries no other entries.
        dest.writeString(new GsonBuilder().create().toJson(this, ComposingAttachmentsBundle.class));
    }

    /**
     * Stores the given lists and plan objects as passed; this constructor makes no copies of them.
     */
    public ComposingAttachmentsBundle(byte _idType, String _conversationId, ArrayList<Conversation> _conversations, ArrayList<Media> _medias, ClubProperties _themeProvider, String _caption, int _videoMediasCount, int _musicMediasCount, VideoMessagePlan _selectedVideoPlan, MusicMessagePlan _selectedMusicPlan)
    {
        mIdType = _idType;
        mConversationId = _conversationId;
        mConversations = _conversations;
        mComposingMedias = _medias;
        mThemeProvider = _themeProvider;
        mCaption = _caption;
        mVideoMediasCount = _videoMediasCount;
        mMusicMediasCount = _musicMediasCount;
        mSelectedVideoPlan = _selectedVideoPlan;
        mSelectedMusicPlan = _selectedMusicPlan;
    }

    /**
     * The Parcel constructor uses this to take over the fields of a freshly deserialized instance.
     */
    public ComposingAttachmentsBundle(ComposingAttachmentsBundle composingAttachmentsBundle)
    {
        Clone.copyFields(composingAttachmentsBundle, this);
    }
}
