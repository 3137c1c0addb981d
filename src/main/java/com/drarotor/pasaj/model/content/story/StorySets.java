/*
 * Holds one page of story sets, with server cursors for the next and previous pages, read by Gson
 * from short JSON keys. For parcelling, the whole object is written as one JSON string, and the
 * Parcel constructor parses that string back and copies the fields in through the copy
 * constructor. init chooses each set's starting story. Iteration hands off to the set list.
 */
package com.drarotor.pasaj.model.content.story;

import android.annotation.TargetApi;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public class StorySets implements Parcelable, Iterable<StorySet> {

    /**
     * Cursor for the following page; hasNextSets treats both null and an empty string as no
     * further page.
     */
    @SerializedName("ns")
    private String mNextSets;

    @SerializedName("ps")
    private String mPreviousSets;

    @SerializedName("s")
    private List<StorySet> mSets = new ArrayList<>();

    public StorySets() {
    }

    public StorySets(Parcel in) {
        // Gson parses the single string written by writeToParcel into a temporary instance, which
        // the copy constructor then copies into this one.
        this(new GsonBuilder().create().fromJson(in.readString(), StorySets.class));
    }

    public static final Creator<StorySets> CREATOR = new Creator<StorySets>() {
        @Override
        public StorySets createFromParcel(Parcel in) {
            return new StorySets(in);
        }

        @Override
        public StorySets[] newArray(int size) {
            return new StorySets[size];
        }
    };

    public StorySets(StorySet set) {
        // Copied into an ArrayList because singletonList is fixed-size and callers may add sets
        // later.
        mSets = new ArrayList<>(Collections.singletonList(set));
    }

    public StorySets(StorySets storySets) {
        Clone.copyFields(storySets, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Gson writes the same short keys it reads from the server, so the Parcel constructor can
        // parse this string straight back.
        parcel.writeString(new GsonBuilder().create().toJson(this, StorySets.class));
    }

    public String getNextSets() {
        return mNextSets;
    }

    public String getPreviousSets() {
        return mPreviousSets;
    }

    public List<StorySet> getSets() {
        return mSets;
    }

    public StorySet getStory(int i) {
        // A null list is reported as size 0, so getStory(2) on it throws with the message
        // "StorySets.getStory(2) size=0".
        if (mSets == null || i < 0 || i >= mSets.size())
            throw new IndexOutOfBoundsException("StorySets.getStory(" + i + ") size=" + (mSets == null ? 0 : mSets.size()));
        return mSets.get(i);
    }

    public boolean hasNextSets() {
        return mNextSets != null && !mNextSets.isEmpty();
    }

    public boolean hasPreviousSets() {
        return mPreviousSets != null && !mPreviousSets.isEmpty();
    }

    public boolean hasSets() {
        return mSets != null && !mSets.isEmpty();
    }

    public void init() {
        // With 0 as the id, only unseen stories move the index, unless a story's own id is 0.
        init(0);
    }

    public void init(long localCurrentStoryId) {
        if(mSets != null) {
            for (int i = 0; i < mSets.size(); i++) {
                StorySet set = mSets.get(i);
                if(set.hasStories()) {
                    if (!set.isOwn()) {
                        for (int j = 0; j < set.getStories().size(); j++) {
                            Story story = set.getStory(j);
                            // In another user's set, the first story that matches the given id or
                            // is unseen becomes current; for seen, seen, unseen that is index 2,
                            // and if every story is seen and none matches, the index is left as it
                            // was.
                            if (story.getId() == localCurrentStoryId || !story.isSeen()) {
                                set.setCurrentIndex(j);
                                break;
                            }
                        }
                    } else if (set.getStories().get(set.getStories().size() - 1).isSending()) {
                        set.setCurrentIndex(set.getStories().size() - 1);
                    }
                }
            }
        }
    }

    /**
     * The java.util.function and Spliterator defaults exist on Android only from API 24.
     */
    @TargetApi(24)
    @Override
    public void forEach(Consumer<? super StorySet> action) {
        mSets.forEach(action);
    }

    @TargetApi(24)
    @Override
    public Spliterator<StorySet> spliterator() {
        return mSets.spliterator();
    }

    @NonNull
    @Override
    public Iterator<StorySet> iterator() {
        return mSets.iterator();
    }

    public void setNextSets(String nextSets) {
        mNextSets = nextSets;
    }

    public void setPreviousSets(String previousSets) {
        mPreviousSets = previousSets;
    }

    public void setSets(List<StorySet> sets) {
        mSets = sets;
    }
}
