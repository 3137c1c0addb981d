/*
 * Defines post flags as single-bit BitMask values that can travel in a parcel as a Gson JSON
 * string.
 */
package com.drarotor.pasaj.model.content.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

/**
 * Naming the class itself as its adapter makes Gson use the serialization it inherits from
 * BitMask.
 */
@JsonAdapter(PostFlag.class)
public class PostFlag extends BitMask<PostFlag> implements Parcelable
{
    /**
     * Each named flag has its own bit (1, 2, 4, 8, 16); NONE is built with the no-arg constructor.
     */
    public static final PostFlag NONE = new PostFlag(), COMMENTS_DISABLED = new PostFlag(1), DOWNLOADABLE = new PostFlag(2), SPONSORED = new PostFlag(4), HAS_BOUNTY = new PostFlag(8), HAS_LIKED = new PostFlag(16);

    private PostFlag(int value) {
        super(value);
    }
    public PostFlag() {}
    /**
     * Builds a separate instance from the prototype through the BitMask constructor, then
     * Clone.copyFields.
     */
    private PostFlag(PostFlag proto) {
        super(proto);
        Clone.copyFields(proto, this);
    }

    /*Parcelable implementation*/
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, PostFlag.class));
    }
    /**
     * Parses the JSON string that writeToParcel wrote and copies the result into this new
     * instance.
     */
    private PostFlag(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), PostFlag.class));
    }
    /**
     * Ignores the flags argument.
     */
    public PostFlag(Parcel parcel, int flags) {
        this(parcel);
    }
    public static final Creator<PostFlag> CREATOR = new Creator<PostFlag>() {
        @Override
        public PostFlag createFromParcel(Parcel in) {
            return new PostFlag(in);
        }
        @Override
        public PostFlag[] newArray(int size) {
            return new PostFlag[size];
        }
    };
}
