/*
 * Defines like states as bit-mask values on top of BitMask: none is 0, liked is 1 and superLiked
 * is 2, so liked and superLiked occupy separate bits. @JsonAdapter points Gson at this class
 * itself for conversion. A Parcel carries the object as Gson JSON, which the Parcel constructor
 * parses and passes to the private copy constructor.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(LikeStatus.class)
public class LikeStatus extends BitMask<LikeStatus> implements Parcelable {
    public static final LikeStatus none = new LikeStatus(0);
    public static final LikeStatus liked = new LikeStatus(1);
    public static final LikeStatus superLiked = new LikeStatus(2);

    public LikeStatus() {

    }

    private LikeStatus(int value) {
        super(value);
    }

    private LikeStatus(LikeStatus copy) {
        super(copy);
        Clone.copyFields(copy, this);
    }

    private LikeStatus(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), LikeStatus.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, LikeStatus.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LikeStatus> CREATOR = new Creator<LikeStatus>() {
        @Override
        public LikeStatus createFromParcel(Parcel source) {
            return new LikeStatus(source);
        }

        @Override
        public LikeStatus[] newArray(int size) {
            return new LikeStatus[size];
        }
    };
}
