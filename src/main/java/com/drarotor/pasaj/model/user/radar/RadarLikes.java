/*
 * Counts unseen likes alongside a time value, supports merging a later update into it and
 * resetting both values to zero, and crosses a Parcel as Gson JSON copied into a new instance.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class RadarLikes implements Parcelable {
    @SerializedName("uc") private int unseenCount;
    @SerializedName("l") private long lastTime;

    public int getUnseenCount() {
        return unseenCount;
    }

    public boolean hasUnseen() {
        // Only a count above zero counts as unseen; zero or a negative count does not.
        return unseenCount > 0;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void merge(RadarLikes likes) {
        // Counts add up while the time is simply replaced, even by an earlier value. For example,
        // unseen 3 merged with 2 gives 5, and lastTime becomes the merged object's time.
        unseenCount += likes.unseenCount;
        lastTime = likes.lastTime;
    }

    public void reset() {
        unseenCount = 0;
        lastTime = 0;
    }

    public RadarLikes() {

    }

    public RadarLikes(int count, long time) {
        unseenCount = count;
        lastTime = time;
    }

    public RadarLikes(RadarLikes copy) {
        Clone.copyFields(copy, this);
    }

    protected RadarLikes(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), RadarLikes.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, RadarLikes.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadarLikes> CREATOR = new Creator<RadarLikes>() {
        @Override
        public RadarLikes createFromParcel(Parcel source) {
            return new RadarLikes(source);
        }

        @Override
        public RadarLikes[] newArray(int size) {
            return new RadarLikes[size];
        }
    };
}
