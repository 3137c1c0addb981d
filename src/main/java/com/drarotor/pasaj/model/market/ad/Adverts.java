/*
 * Wraps the list of adverts received as JSON together with a happy-hour flag. Both the String
 * constructor and the Parcel path parse JSON with Gson and copy the parsed instance into this
 * through the private copy constructor. The static isHH flag sits outside that data and is shared
 * by all instances.
 */
package com.drarotor.pasaj.model.market.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;

/**
 * Class for the advert list of each location in the app
 */

public class Adverts implements Parcelable {

    /**
     * Distinct powers of two, so they can be OR-ed into one mask. For example, NOTIFICATIONS |
     * PRIVATE_CHAT gives 5.
     */
    public static final int NOTIFICATIONS = 1;
    public static final int CONVERSATIONS_LIST = 2;
    public static final int PRIVATE_CHAT = 4;
    public static final int HOME_MAGNET_NATIVE = 8;

    @SerializedName("a")
    private ArrayList<Advert> mAdverts;

    @SerializedName("ihh")
    private Boolean isHappyHour = true;

    /**
     * Static, so every instance shares it. Gson skips static fields by default, so it is neither
     * parsed nor parcelled.
     */
    public static boolean isHH = false;

    private Adverts(Adverts a) {
        // A null source, such as Gson returns for an empty string, copies nothing, which leaves
        // mAdverts null and isHappyHour true.
        if (a != null) Clone.copyFields(a, this);
    }

    private Adverts(Parcel in) {
        this(in.readString());
    }

    public Adverts(Parcel in, int flags) {
        this(in);
    }

    public Adverts(String adverts_string) {
        // Parses with a fresh Gson instance and copies the result into this through the private
        // copy constructor.
        this(new GsonBuilder().create().fromJson(adverts_string, Adverts.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Advert> getAdverts() {
        return mAdverts;
    }

    public Boolean getHappyHour() {
        return isHappyHour;
    }

    public void setHappyHour(Boolean happyHour) {
        isHappyHour = happyHour;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay paired with the Parcel constructor, which reads this one string back through
        // the String constructor.
        dest.writeString(new GsonBuilder().create().toJson(this, Adverts.class));
    }

    public static final Creator<Adverts> CREATOR = new Creator<Adverts>()
    {
        @Override
        public Adverts createFromParcel(Parcel in) { return new Adverts(in, 0); }

        @Override
        public Adverts[] newArray(int size) { return new Adverts[size]; }
    };
}
