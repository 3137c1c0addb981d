/*
 * Represents the policy with two codes, REMOTE as 0 and LOCAL as 1, on the same Gson enum base
 * used by the other policy types. Values cross a Parcel as a JSON string and come back as a new
 * instance copied from the parsed one.
 */
package com.drarotor.pasaj.model.token;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(MarkAsSeenPolicy.class)
public class MarkAsSeenPolicy extends com.drarotor.pasaj.component.gson.Enum<MarkAsSeenPolicy> implements Parcelable
{
    @SerializedName("0")
    public static final MarkAsSeenPolicy REMOTE = new MarkAsSeenPolicy(0);
    @SerializedName("1")
    public static final MarkAsSeenPolicy LOCAL = new MarkAsSeenPolicy(1);

    private MarkAsSeenPolicy(int value) {
        super(value);
    }

    /**
     * Called only by the Parcel constructor, to copy a parsed value into the object being built.
     */
    private MarkAsSeenPolicy(MarkAsSeenPolicy enumValue) {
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
        // The whole value, including its code, becomes one JSON string, which is the only thing
        // written to the parcel.
        String json = new GsonBuilder().create().toJson(this, MarkAsSeenPolicy.class);
        dest.writeString(json);
    }

    // converts passed object to native object
    public static final Parcelable.Creator<MarkAsSeenPolicy> CREATOR = new Parcelable.Creator<MarkAsSeenPolicy>() {
        @Override
        public MarkAsSeenPolicy createFromParcel(Parcel in) {
            return new MarkAsSeenPolicy(in);
        }

        @Override
        public MarkAsSeenPolicy[] newArray(int size) {
            return new MarkAsSeenPolicy[size];
        }
    };

    // converts json to native object
    private MarkAsSeenPolicy(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), MarkAsSeenPolicy.class));
    }
    //endregion

    @Override
    public MarkAsSeenPolicy getUnsupportedObject(int unsupportedValue) {
        // Wraps a code with no declared constant, such as 2, in a fresh instance holding that raw
        // number.
        return new MarkAsSeenPolicy(unsupportedValue);
    }
}
