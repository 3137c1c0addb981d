/*
 * Wraps one date parsed from JSON and orders digests by it, newest first, through compareTo. A
 * Parcel carries the object as a Gson JSON string, which is parsed into a temporary instance and
 * copied into the new one.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class RadarLikeDigest implements Parcelable, Comparable {
    @SerializedName("d") private long date;

    public long getDate() {
        return date;
    }

    public RadarLikeDigest() {

    }

    public RadarLikeDigest(RadarLikeDigest copy) {
        Clone.copyFields(copy, this);
    }

    protected RadarLikeDigest(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), RadarLikeDigest.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, RadarLikeDigest.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadarLikeDigest> CREATOR = new Creator<RadarLikeDigest>() {
        @Override
        public RadarLikeDigest createFromParcel(Parcel source) {
            return new RadarLikeDigest(source);
        }

        @Override
        public RadarLikeDigest[] newArray(int size) {
            return new RadarLikeDigest[size];
        }
    };

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a RadarLikeDigest causes a ClassCastException.
        return compareByDate((RadarLikeDigest)o);
    }

    // Newer digests come first.
    public int compareByDate(RadarLikeDigest other) {
        // For example, this date 50 and other 80 give 30 and a signum of 1, so this digest sorts
        // after the other; equal dates give 0.
        return (int) Math.signum(other.date - date);
    }
}
