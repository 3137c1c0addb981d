/*
 * A single viewer of a story: id, display name, username, picture path and reaction, read by Gson
 * from one-letter JSON keys. For parcelling, the object is written as one JSON string and rebuilt
 * through the copy constructor. Helpers report whether a real reaction is present and whether the
 * viewer is the current user.
 */
package com.drarotor.pasaj.model.content.story;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.Clone;

public class StoryViewer implements Parcelable {

    @SerializedName("i")
    private String mId;

    @SerializedName("n")
    private String mName;

    @SerializedName("u")
    private String mUsername;

    @SerializedName("p")
    private String mPicture;

    @SerializedName("r")
    private StoryReaction mReaction;

    public StoryViewer() {
    }

    public StoryViewer(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), StoryViewer.class));
    }

    public static final Creator<StoryViewer> CREATOR = new Creator<StoryViewer>() {
        @Override
        public StoryViewer createFromParcel(Parcel in) {
            return new StoryViewer(in);
        }

        @Override
        public StoryViewer[] newArray(int size) {
            return new StoryViewer[size];
        }
    };

    public StoryViewer(StoryViewer storyViewer) {
        Clone.copyFields(storyViewer, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, StoryViewer.class));
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getPictureFull() {
        // getPicture returns the stored path unchanged, while this method passes it through
        // Endpoints.bindContent.
        return Endpoints.bindContent(mPicture);
    }

    public StoryReaction getReaction() {
        return mReaction;
    }

    public String getUsername() {
        return mUsername;
    }

    public boolean hasReaction() {
        // A reaction equal to StoryReaction.NONE counts the same as having no reaction.
        return mReaction != null && !mReaction.equals(StoryReaction.NONE);
    }

    public boolean isOwn() {
        // Compares against MainApplication.getUserId_2(), so mId must be non-null.
        return mId.equals(MainApplication.getUserId_2());
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public void setReaction(StoryReaction reaction) {
        mReaction = reaction;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @NonNull
    @Override
    public String toString() {
        // The LEFT-TO-RIGHT MARK at the start keeps the name and reaction in left-to-right order
        // even when the name is in right-to-left script.
        return "\u200e" + mName + " " + mReaction;
    }
}
