/*
 * Holds one page of likes, with a cursor for the next page and a last-seen time used to tell new
 * likes from old. appendLikes grows this list with a later page and takes over that page's cursor,
 * so the object accumulates pages in order.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

public class RadarLikeList implements Parcelable {
    @SerializedName("ls") private long lastSeenTime;
    @SerializedName("l") private List<RadarLike> likes;
    @SerializedName("nl") private String nextCursor;

    public List<RadarLike> getLikes() {
        return likes;
    }

    public RadarLike getLike(int index) {
        return likes.get(index);
    }

    public boolean hasLikes() {
        return likes != null && !likes.isEmpty();
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean hasNextCursor() {
        return nextCursor != null;
    }

    // Whether the given like was made after the last-seen time of this list.
    public boolean isNewerThan(RadarLike like) {
        // The test is strictly greater, so a like dated exactly at the last-seen time is not new.
        return like.getLikedDate() > lastSeenTime;
    }

    // Appends the next page and returns the index of its first item.
    public int appendLikes(RadarLikeList list) {
        // Both lists must be non-null. For example, 20 held likes plus a page of 10 returns 20,
        // the index of the first appended like, and leaves 30 in the list; the cursor becomes the
        // page's, so it is null when that page has none.
        int count = likes.size();
        likes.addAll(list.likes);
        nextCursor = list.nextCursor;
        return count;
    }

    public RadarLikeList() {

    }

    public RadarLikeList(RadarLikeList copy) {
        Clone.copyFields(copy, this);
    }

    protected RadarLikeList(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), RadarLikeList.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, RadarLikeList.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadarLikeList> CREATOR = new Creator<RadarLikeList>() {
        @Override
        public RadarLikeList createFromParcel(Parcel source) {
            return new RadarLikeList(source);
        }

        @Override
        public RadarLikeList[] newArray(int size) {
            return new RadarLikeList[size];
        }
    };
}
