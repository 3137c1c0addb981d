/*
 * Holds one user's story set: id, name, picture, user flags, screenshot policy, pay-to-chat model
 * and story list, plus a playback position kept as current index and progress. Gson maps it from
 * short JSON keys, and GsonParcelHelper carries it through parcels. createOwnInstance builds the
 * current user's set from shared preferences, addStoryingMedias appends stories for media being
 * sent, and getCurrentStory resolves the position against the list. Equality and hash use the id,
 * and compareTo puts the own set first and then orders by the last story.
 */
package com.drarotor.pasaj.model.content.story;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.im.payment.PayToChatModel;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StorySet implements GsonParcelable<StorySet>, Comparable<StorySet>, Iterable<Story> {
    @SerializedName("i") @NonNull private String mId;
    @SerializedName("n") @NonNull private String mName;
    @SerializedName("p") @Nullable private String mPicture;
    @SerializedName("f") @NonNull private UserFlags mFlags = UserFlags.NONE;
    /**
     * Defaults to true; createOwnInstance turns it off for the user's own set.
     */
    @SerializedName("ps") private boolean mPreventScreenshot = true;
    @SerializedName("sc") @NonNull private PayToChatModel mPayToChatModel = new PayToChatModel();
    @SerializedName("ssi") private int mSId;
    @SerializedName("_currentIndex") private int mCurrentIndex = 0;
    @SerializedName("_currentProgress") private int mCurrentProgress = 0;
    @NonNull @SerializedName("s") private List<Story> mStories;

    /**
     * Throws NullPointerException if no user id is stored; the story list stays null until stories
     * are set or added.
     */
    public static StorySet createOwnInstance() {
        final StorySet me = new StorySet();
        final SharedPreference.Default sharedPreference = SharedPreference.Default.getInstance();
        me.mId = Objects.requireNonNull(sharedPreference.getUserId());
        me.mName = sharedPreference.getUserFullName();
        me.mPicture = sharedPreference.getUserPicture();
        me.mPreventScreenshot = false;
        return me;
    }

    /**
     * Creates the list, sized to the input, only when none exists, then appends one Story per
     * media in order, so earlier stories are kept.
     */
    public void addStoryingMedias(List<StoryingMedia> medias) {
        if (mStories == null)
            mStories = new ArrayList<>(medias.size());

        for (StoryingMedia media : medias) {
            mStories.add(new Story(media));
        }
    }

    public final static Parcelable.Creator<StorySet> CREATOR = new Parcelable.Creator<StorySet>() {
        @Override
        public StorySet createFromParcel(Parcel in) {
            return (StorySet) GsonParcelHelper.readGsonFromParcel(in, StorySet.class);
        }

        @Override
        public StorySet[] newArray(int size) {
            return new StorySet[size];
        }
    };

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof StorySet ? mId.equals(((StorySet) obj).mId) : super.equals(obj);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    /**
     * Returns null when there are no stories or the index lies outside the list: with 3 stories,
     * index 3 or -1 gives null.
     */
    @Nullable
    public Story getCurrentStory() {
        return hasStories() && mCurrentIndex >= 0 && mCurrentIndex <= mStories.size() - 1 ? mStories.get(mCurrentIndex) : null;
    }

    public UserFlags getFlags() {
        return mFlags;
    }

    @NonNull public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @NonNull public PayToChatModel getPayToChatModel() {
        return mPayToChatModel;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getPictureFull() {
        return Endpoints.bindContent(mPicture);
    }

    public int getSId() {
        return mSId;
    }

    public List<Story> getStories() {
        return mStories;
    }

    public Story getStory(int index) {
        return mStories.get(index);
    }

    /**
     * Checks for both a null and an empty list; getStory and iterator make no such check and need
     * a list to exist.
     */
    public boolean hasStories() {
        return mStories != null && !mStories.isEmpty();
    }

    /**
     * Matches equals, which compares only mId.
     */
    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : super.hashCode();
    }

    public boolean isOwn() {
        return mId.equals(MainApplication.getUserId_2());
    }

    @NonNull
    @Override
    public Iterator<Story> iterator() {
        return mStories.iterator();
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    public void setCurrentProgress(int currentProgress) {
        mCurrentProgress = currentProgress;
    }

    public void setId(@NonNull String id) {
        mId = id;
    }

    public void setPayToChatModel(@NonNull PayToChatModel payToChatModel) {
        mPayToChatModel = payToChatModel;
    }

    public void setPreventScreenshot(boolean preventScreenshot) {
        mPreventScreenshot = preventScreenshot;
    }

    public void setStories(@NonNull List<Story> stories) {
        mStories = stories;
    }

    public boolean shouldPreventScreenshot() {
        return mPreventScreenshot;
    }

    @NonNull
    @Override
    public String toString() {
        // Starts with U+200E, the left-to-right mark, and shows a one-based position: index 0 with
        // 3 stories gives "Name [1 of 3]".
        return "\u200E" + mName + " [" + (mCurrentIndex + 1) + " of " + (hasStories() ? mStories.size() : 0) + "]";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    @Override
    public int compareTo(@NonNull StorySet o) {
        // The user's own set always comes first. Otherwise the key is built from the last story:
        // its id, lowered by a fixed amount when seen. A set with no stories has key 0. Comparing
        // the other set's key with this key gives a descending order.
        if (isOwn() != o.isOwn())
            return isOwn() ? -1 : 1;
        // Example: this set's last story has id 50 and is unseen, so its key is 50. The other
        // set's last story has id 40 and is seen, so its key is 40 - 4611686018427387903. d is
        // negative, so this set sorts first.
        final long d = Long.compare(
                (
                        (o.hasStories() ? o.getStory(o.getStories().size() - 1).getId()
                        +
                        (o.getStory(o.getStories().size() - 1).isSeen() ? -4611686018427387903L : 0) : 0)
                ),
                (
                        (hasStories() ? getStory(getStories().size() - 1).getId()
                        +
                        (getStory(getStories().size() - 1).isSeen() ? -4611686018427387903L : 0) : 0)
                ));

        // The sign of the long comparison is mapped to -1, 0 or 1.
        if (d > 0)
            return 1;
        else if (d < 0)
            return -1;
        else
            return 0;
    }
}
