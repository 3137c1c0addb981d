/*
 * Holds one served ad: where it is shown, which provider fills it, optional promoted club or
 * profile content, and whether its view has been reported. Callers read the location and provider,
 * can move a supported location to Tapsell with switchToNextProvider, and can mark the view as
 * reported. The whole object crosses a Parcel as one Gson JSON string, which is rebuilt by parsing
 * it and copying the result into the new instance.
 */
package com.drarotor.pasaj.model.market.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * Class for the single advert object
 */

public class Advert implements Parcelable {

    /**
     * Serialized under its own key, so the reported flag survives a Parcel round trip instead of
     * resetting.
     */
    @SerializedName("_isViewReported")
    private boolean mIsViewReported;

    @SerializedName("l")
    private AdLocation mLocation;

    @SerializedName("p")
    private AdProvider mProvider;


    @SerializedName("pc")
    private PromotedClubAd mPromotedClub;


    @SerializedName("pp")
    private PromotedProfileAd mPromotedProfile;

    public Advert(Advert a) {
        // Calls Clone.copyFields with a as the source and this as the target.
        Clone.copyFields(a, this);
    }

    private Advert(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), Advert.class));
    }

    public Advert(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AdLocation getLocation() {
        return mLocation;
    }

    public PromotedClubAd getPromotedClub() {
        return mPromotedClub;
    }

    public PromotedProfileAd getPromotedProfile() {
        return mPromotedProfile;
    }

    public AdProvider getProvider() {
        return mProvider;
    }

    public boolean isSupported() {
        // Throws NullPointerException when mLocation is null, because is is called on it.
        return mLocation.is(AdLocation.NOTIFICATIONS, AdLocation.CONVERSATIONS_LIST, AdLocation.PRIVATE_CHAT, AdLocation.HOME_PRIMARY_NATIVE, AdLocation.TRIVIA_GAME_READY, AdLocation.TRIVIA_GAME_ROUND);
    }

    public boolean isViewReported() {
        return mIsViewReported;
    }

    public boolean setProvider(AdProvider provider) {
        // Compares references, not values. If the current provider is TAPSELL, passing TAPSELL
        // returns false, but passing a different object that also holds 1 returns true.
        boolean providerChanged = mProvider != provider;
        mProvider = provider;
        return providerChanged;
    }

    public void setViewReported(boolean viewReported) {
        mIsViewReported = viewReported;
    }

    /**
     * Switches to Tapsell for the supported locations.
     * @return true if the provider changed.
     */
    public boolean switchToNextProvider() {
        // Checks the same six locations as isSupported. For any other location the provider is
        // kept and false is returned.
        if (mLocation.is(AdLocation.NOTIFICATIONS, AdLocation.CONVERSATIONS_LIST, AdLocation.PRIVATE_CHAT, AdLocation.HOME_PRIMARY_NATIVE, AdLocation.TRIVIA_GAME_READY, AdLocation.TRIVIA_GAME_ROUND)) {
            // Returns false when the provider already is the TAPSELL object, so callers can tell
            // whether anything switched.
            return setProvider(AdProvider.TAPSELL);
        }

        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay paired with the Parcel constructor, which reads exactly this one string back.
        dest.writeString(new GsonBuilder().create().toJson(this, Advert.class));
    }

    public static final Creator<Advert> CREATOR = new Creator<Advert>()
    {
        @Override
        public Advert createFromParcel(Parcel in) { return new Advert(in, 0); }

        @Override
        public Advert[] newArray(int size) { return new Advert[size]; }
    };
}
