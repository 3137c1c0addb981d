/*
 * Lists the ad networks and in-app promotion kinds as numeric enum values 0 to 12, each serialized
 * under its number written as a string. Gson uses the class itself as its adapter through
 * @JsonAdapter. The class overrides getUnsupportedObject to build a new instance for a raw int.
 * Parcelling is a JSON round trip: one Gson string is written, then parsed back and copied into
 * the new object.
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
 * Class handling the ad providers in the app
 *
 * {@link Enum}
 */
@JsonAdapter(AdProvider.class)
public class AdProvider extends Enum<AdProvider> implements Parcelable
{
    /**
     * The codes run from 0 to 12 with no gaps. Within this code, only Advert.switchToNextProvider
     * assigns one of them directly, and it assigns TAPSELL, which is 1.
     */
    @SerializedName("0")  public static final AdProvider NONE = new AdProvider(0);
    @SerializedName("1")  public static final AdProvider TAPSELL = new AdProvider(1);
    @SerializedName("2")  public static final AdProvider MAGNET = new AdProvider(2);
    @SerializedName("3")  public static final AdProvider ADAD = new AdProvider(3);
    @SerializedName("4")  public static final AdProvider AD_MOB = new AdProvider(4);
    @SerializedName("5")  public static final AdProvider PATOGH_PROMOTED_CLUB = new AdProvider(5);
    @SerializedName("6")  public static final AdProvider PATOGH_PROMOTED_PROFILE = new AdProvider(6);
    @SerializedName("7")  public static final AdProvider ADIVERY = new AdProvider(7);
    @SerializedName("8")  public static final AdProvider ADIVERY_NATIVE_INTERSTITIAL = new AdProvider(8);
    @SerializedName("9")  public static final AdProvider ADIVERY_ON_DEMAND_VIDEO = new AdProvider(9);
    @SerializedName("10") public static final AdProvider IN_HOUSE_AD = new AdProvider(10);
    @SerializedName("11") public static final AdProvider AD_POLE = new AdProvider(11);
    @SerializedName("12") public static final AdProvider EXTERNAL_LINK = new AdProvider(12);

    private AdProvider(int provider) { super(provider); }
    /**
     * Passes the source to the base copy constructor, then to Clone.copyFields with this as the
     * target.
     */
    private AdProvider(AdProvider provider) { super(provider); Clone.copyFields(provider, this); }

    /**
     * Parses the one string written by writeToParcel with a fresh Gson instance.
     */
    private AdProvider(Parcel in) { this(new GsonBuilder().create().fromJson(in.readString(), AdProvider.class)); }

    public AdProvider(Parcel in, int flags) { this(in); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public AdProvider getUnsupportedObject(int value) { return new AdProvider(value); }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay paired with the Parcel constructor, which reads exactly this one string back.
        dest.writeString(new GsonBuilder().create().toJson(this, AdProvider.class));
    }

    public static final Creator<AdProvider> CREATOR = new Creator<AdProvider>()
    {
        @Override
        public AdProvider createFromParcel(Parcel in) { return new AdProvider(in, 0); }

        @Override
        public AdProvider[] newArray(int size) { return new AdProvider[size]; }
    };
}
