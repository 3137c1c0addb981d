/*
 * Lists the app's ad display locations as numeric enum values 0 to 5, each serialized under its
 * number written as a string. Gson uses the class itself as its adapter through @JsonAdapter.
 * Parcelling writes one Gson JSON string, and reading parses that string and copies the parsed
 * instance into the new object through the copy constructor.
 */
package com.drarotor.pasaj.model.market.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.gson.Enum;
import com.drarotor.pasaj.util.Clone;

/**
 * Class handling the number for ad display locations in the app
 * <p>
 * {@link Enum}
 */
@JsonAdapter(AdLocation.class)
public class AdLocation extends Enum<AdLocation> implements Parcelable
{
    /**
     * Advert.isSupported and Advert.switchToNextProvider name these six constants one by one, so a
     * location added here is not covered by them.
     */
    @SerializedName("0") public static final AdLocation NOTIFICATIONS = new AdLocation(0);
    @SerializedName("1") public static final AdLocation CONVERSATIONS_LIST = new AdLocation(1);
    @SerializedName("2") public static final AdLocation PRIVATE_CHAT = new AdLocation(2);
    @SerializedName("3") public static final AdLocation HOME_PRIMARY_NATIVE = new AdLocation(3);
    @SerializedName("4") public static final AdLocation TRIVIA_GAME_READY = new AdLocation(4);
    @SerializedName("5") public static final AdLocation TRIVIA_GAME_ROUND = new AdLocation(5);

    private AdLocation(int location) { super(location); }
    private AdLocation(AdLocation location) { super(location); Clone.copyFields(location, this); }

    /**
     * Reads the single string that writeToParcel wrote and parses it with a fresh Gson instance.
     */
    private AdLocation(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), AdLocation.class)); }

    /**
     * The flags argument is ignored, and the call only forwards to the Parcel constructor.
     */
    public AdLocation(Parcel in, int flags) { this(in); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay paired with the Parcel constructor, which reads back exactly this one string.
        dest.writeString(new GsonBuilder().create().toJson(this, AdLocation.class));
    }

    public static final Creator<AdLocation> CREATOR = new Creator<AdLocation>()
    {
        @Override
        public AdLocation createFromParcel(Parcel in) { return new AdLocation(in, 0); }

        @Override
        public AdLocation[] newArray(int size) { return new AdLocation[size]; }
    };
}
