/*
 * Holds who viewed a story: a total view count, a list of viewers, reaction strings and a cursor
 * for the next page of viewers, all read by Gson from short JSON keys. A transient flag records
 * whether the next page is loading. For parcelling, the object is written as a JSON string and
 * rebuilt through the copy constructor. Iteration hands off to the viewer list.
 */
package com.drarotor.pasaj.model.content.story;

import android.annotation.TargetApi;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public class StoryViews implements Parcelable, Iterable<StoryViewer> {

    public static final String REACTIONS_SEPARATOR = ":";

    @SerializedName("vc")
    private int mViewsCount = 0;

    @SerializedName("v")
    private List<StoryViewer> mViewers;

    @SerializedName("r")
    private List<String> mReactions;

    @SerializedName("nv")
    private String mNextViewers;

    /**
     * Gson skips transient fields, so this flag is never parsed or put in the parcel and reads
     * false after a parcel round trip.
     */
    private transient boolean mIsLoadingNext;

    public StoryViews() {
    }

    public StoryViews(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), StoryViews.class));
    }

    public static final Creator<StoryViews> CREATOR = new Creator<StoryViews>() {
        @Override
        public StoryViews createFromParcel(Parcel in) {
            return new StoryViews(in);
        }

        @Override
        public StoryViews[] newArray(int size) {
            return new StoryViews[size];
        }
    };

    public StoryViews(StoryViews storyViews) {
        Clone.copyFields(storyViews, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, StoryViews.class));
    }

    public String getNextViewers() {
        return mNextViewers;
    }

    public List<String> getReactions() {
        return mReactions;
    }

    public StoryViewer getViewer(int i) {
        // Has no bounds or null check, so callers need hasViewers to be true and i within the
        // list.
        return mViewers.get(i);
    }

    public List<StoryViewer> getViewers() {
        return mViewers;
    }

    public int getViewsCount() {
        return mViewsCount;
    }

    public boolean hasNextViewers() {
        return mNextViewers != null && !mNextViewers.isEmpty();
    }

    public boolean hasViewers() {
        return mViewers != null && !mViewers.isEmpty();
    }

    public boolean isLoadingNext() {
        return mIsLoadingNext;
    }

    public void setLoadingNext(boolean loadingNext) {
        mIsLoadingNext = loadingNext;
    }

    public void setNextViewers(String nextViewers) {
        mNextViewers = nextViewers;
    }

    public void setReactions(List<String> reactions) {
        mReactions = reactions;
    }

    public void setViewers(List<StoryViewer> viewers) {
        mViewers = viewers;
    }

    public void setViewsCount(int viewsCount) {
        mViewsCount = viewsCount;
    }

    /**
     * mViewers has no initial value, so forEach, spliterator and iterator need setViewers or JSON
     * data to have supplied a list first.
     */
    @TargetApi(24)
    @Override
    public void forEach(Consumer<? super StoryViewer> action) {
        mViewers.forEach(action);
    }

    @TargetApi(24)
    @Override
    public Spliterator<StoryViewer> spliterator() {
        return mViewers.spliterator();
    }

    @NonNull
    @Override
    public Iterator<StoryViewer> iterator() {
        return mViewers.iterator();
    }
}
