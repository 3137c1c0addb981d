/*
 * A bit-flag status for a story, built on BitMask, with the constants NONE, IS_SEEN and IS_MUTED.
 * The @JsonAdapter annotation names this class itself as its Gson adapter. For parcelling, the
 * value is written as a JSON string and read back through the private copy constructor.
 */
package com.drarotor.pasaj.model.content.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.gson.BitMask;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(StoryStatus.class)
public class StoryStatus extends BitMask<StoryStatus> implements Parcelable {

    public static final StoryStatus NONE = new StoryStatus();
    /**
     * The values 1 and 2 use separate bits, so both flags can be held in one mask value.
     */
    public static final StoryStatus IS_SEEN = new StoryStatus(1);
    public static final StoryStatus IS_MUTED = new StoryStatus(2);

    public StoryStatus() {
    }

    private StoryStatus(int endexValue) {
        super(endexValue);
    }

    private StoryStatus(StoryStatus status) {
        super(status);
        // The BitMask part is copied through super, and then Clone.copyFields copies this class's
        // fields.
        Clone.copyFields(status, this);
    }

    private StoryStatus(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), StoryStatus.class));
    }

    public static final Creator<StoryStatus> CREATOR = new Creator<StoryStatus>() {
        @Override
        public StoryStatus createFromParcel(Parcel in) {
            return new StoryStatus(in);
        }

        @Override
        public StoryStatus[] newArray(int size) {
            return new StoryStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new GsonBuilder().create().toJson(this, StoryStatus.class));
    }
}
