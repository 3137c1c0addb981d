/*
 * Chooses between a SINGLE video player instance, code 0, and MULTIPLE, code 1, using the shared
 * Gson enum base for JSON. Each Parcel round trip serializes to JSON and rebuilds a separate
 * object, so the result is not the same reference as SINGLE or MULTIPLE.
 */
package com.drarotor.pasaj.model.token;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(VideoPlayerInstancePolicy.class)
public class VideoPlayerInstancePolicy extends com.drarotor.pasaj.component.gson.Enum<VideoPlayerInstancePolicy> implements Parcelable
{
    /**
     * Each SerializedName is the constant's integer code written as a string.
     */
    @SerializedName("0")
    public static final VideoPlayerInstancePolicy SINGLE = new VideoPlayerInstancePolicy(0);
    @SerializedName("1")
    public static final VideoPlayerInstancePolicy MULTIPLE = new VideoPlayerInstancePolicy(1);

    private VideoPlayerInstancePolicy(int value) {
        super(value);
    }

    /**
     * Copies the base state first, then any subclass fields through Clone.copyFields.
     */
    private VideoPlayerInstancePolicy(VideoPlayerInstancePolicy enumValue) {
        super(enumValue);
        Clone.copyFields(enumValue, this);
    }

    //region PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }

    // converts native object to passable object
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A fresh default Gson is built on each call, and the @JsonAdapter annotation still routes
        // serialization through the inherited adapter.
        String json = new GsonBuilder().create().toJson(this, VideoPlayerInstancePolicy.class);
        dest.writeString(json);
    }

    // converts passed object to native object
    public static final Parcelable.Creator<VideoPlayerInstancePolicy> CREATOR = new Parcelable.Creator<VideoPlayerInstancePolicy>() {
        @Override
        public VideoPlayerInstancePolicy createFromParcel(Parcel in) {
            return new VideoPlayerInstancePolicy(in);
        }

        @Override
        public VideoPlayerInstancePolicy[] newArray(int size) {
            return new VideoPlayerInstancePolicy[size];
        }
    };

    // converts json to native object
    private VideoPlayerInstancePolicy(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VideoPlayerInstancePolicy.class));
    }
    //endregion

    @Override
    public VideoPlayerInstancePolicy getUnsupportedObject(int unsupportedValue) {
        // Returns a new instance carrying an undeclared code, for example 3, unchanged.
        return new VideoPlayerInstancePolicy(unsupportedValue);
    }
}
