/*
 * Carries a chosen coin amount, the target club and a notify-on-success flag between Android
 * components. It is parcelled as a single JSON string that writeToParcel writes and the Parcel
 * constructor parses back.
 */
package com.drarotor.pasaj.model.im.club.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class LotteryCoinDonationBundle implements Parcelable {
    @SerializedName("_selectedCoins")
    private int mSelectedCoins;

    @SerializedName("_clubInfo")
    private ClubInfo mClubInfo;

    @SerializedName("_notifySuccess")
    private boolean mNotifySuccess;

    public ClubInfo getClubInfo() {
        return mClubInfo;
    }

    public int getSelectedCoins() {
        return mSelectedCoins;
    }

    public boolean shouldNotifySuccess() {
        return mNotifySuccess;
    }

    public LotteryCoinDonationBundle(int selectedCoins, ClubInfo clubInfo, boolean notifySuccess) {
        mSelectedCoins = selectedCoins;
        mClubInfo = clubInfo;
        mNotifySuccess = notifySuccess;
    }

    public LotteryCoinDonationBundle(LotteryCoinDonationBundle bundle) {
        // Copies the fields of bundle into this object through Clone.copyFields; the Parcel
        // constructor relies on it after parsing.
        Clone.copyFields(bundle, this);
    }

    //region Parcelable implementation
    public LotteryCoinDonationBundle(Parcel in) {
        // A plain Gson with no registered adapters parses the string, so the nested ClubInfo is
        // filled by reflection, not by ClubInfo.deserialize, and its transient fields come back at
        // their defaults.
        this(new GsonBuilder().create().fromJson(in.readString(), LotteryCoinDonationBundle.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Writes exactly one string, which the Parcel constructor reads back; the two must stay in
        // step.
        dest.writeString(new GsonBuilder().create().toJson(this, LotteryCoinDonationBundle.class));
    }

    public static final Parcelable.Creator<LotteryCoinDonationBundle> CREATOR = new Parcelable.Creator<LotteryCoinDonationBundle>() {
        @Override
        public LotteryCoinDonationBundle createFromParcel(Parcel in) {
            return new LotteryCoinDonationBundle(in);
        }

        @Override
        public LotteryCoinDonationBundle[] newArray(int size) {
            return new LotteryCoinDonationBundle[size];
        }
    };
    //endregion
}
