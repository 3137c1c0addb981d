/*
 * Holds the parameters of a coin donation (amount, recipient user or club, title, theme properties
 * and whether to report success) and moves them through a Parcel as one Gson JSON string. Writing
 * serializes the whole object. Reading parses that string into a temporary instance and passes it
 * to the copy constructor. This makes the annotated JSON keys the only parcel format, so every
 * field, including the nested ClubProperties, has to survive a Gson round trip.
 */
package com.drarotor.pasaj.model.im.donation;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Clone;

public class CoinDonationBundle implements Parcelable {
    @SerializedName("_selectedCoins")
    private int mSelectedCoins;
    @SerializedName("_userSId")
    private int mUserSId;
    @SerializedName("_clubId")
    private long mClubId;
    @SerializedName("_title")
    private String mTitle;
    @SerializedName("_themeProvider")
    private ClubProperties mThemeProvider;
    @SerializedName("_notifySuccess")
    private boolean mNotifySuccess;

    public int getSelectedCoins() {
        return mSelectedCoins;
    }

    public int getUserSId() {
        return mUserSId;
    }

    /**
     * A user SId of 0 marks a club donation. For example, an instance built with userSId 0 and
     * clubId 5 returns true here.
     */
    public boolean isClubDonation() {
        return mUserSId == 0;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getClubId() {
        return mClubId;
    }

    public ClubProperties getThemeProvider() {
        return mThemeProvider;
    }

    public boolean shouldNotifySuccess() {
        return mNotifySuccess;
    }

    public CoinDonationBundle(int selectedCoins, int userSId, long donationClubId, String title, ClubProperties themeProvider, boolean shouldNotifySuccess) {
        mSelectedCoins = selectedCoins;
        mUserSId = userSId;
        mClubId = donationClubId;
        mTitle = title;
        mThemeProvider = themeProvider;
        mNotifySuccess = shouldNotifySuccess;
    }

    public CoinDonationBundle(CoinDonationBundle other) {
        Clone.copyFields(other, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CoinDonationBundle(Parcel in) {
        // Gson builds a throwaway instance from the parcel string, and the copy constructor then
        // hands it to Clone.copyFields as the source.
        this(new GsonBuilder().create().fromJson(in.readString(), CoinDonationBundle.class));
    }

    public static final Creator<CoinDonationBundle> CREATOR = new Creator<CoinDonationBundle>() {
        @Override
        public CoinDonationBundle createFromParcel(Parcel in) {
            return new CoinDonationBundle(in);
        }

        @Override
        public CoinDonationBundle[] newArray(int size) {
            return new CoinDonationBundle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, CoinDonationBundle.class));
    }

}
