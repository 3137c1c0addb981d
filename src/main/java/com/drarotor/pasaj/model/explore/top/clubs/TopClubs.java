/*
 * Holds a club ranking, a joined-club list, a period and a hint, read from JSON with short keys
 * and carried through Android parcels as one JSON string. Writing turns the whole object into JSON
 * with Gson. Reading parses that string into a temporary instance, copies its fields into the new
 * one, and then runs postProcess. postProcess puts empty lists in place of missing ones, sorts
 * both lists by Club's natural order, and points the top joined club at the matching object in the
 * club list.
 */
package com.drarotor.pasaj.model.explore.top.clubs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.gson.PostProcessingEnabler;
import com.drarotor.pasaj.model.im.club.Club;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.Collections;

public class TopClubs implements Parcelable, PostProcessingEnabler.PostProcessable
{
    @SerializedName("p") private int mPeriod;
    @SerializedName("c") private ArrayList<Club> mClubs;
    /**
     * Gson also writes this field under "_topJoinedClub", but on every parcel read postProcess
     * computes it again from the joined list.
     */
    @SerializedName("_topJoinedClub") private Club mTopJoinedClub;
    @SerializedName("j") private ArrayList<Club> mJoinedClubs;
    @SerializedName("h") private String mHint;

    private TopClubs(TopClubs source) {
        Clone.copyFields(source, this);
    }

    public int getPeriod() {
        return mPeriod;
    }

    public ArrayList<Club> getClubs() {
        return mClubs;
    }

    public Club getTopJoinedClub() {
        return mTopJoinedClub;
    }

    public String getHint() {
        return mHint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private TopClubs(Parcel in) {
        // Reads the single string that writeToParcel stored and parses it into a throwaway
        // TopClubs, whose fields the copy constructor then moves into this instance, so the JSON
        // is parsed only once.
        this(new GsonBuilder().create().fromJson(in.readString(), TopClubs.class));
        postProcess();
    }

    /**
     * CREATOR calls this with 0, and it forwards straight to the private Parcel constructor.
     */
    public TopClubs(Parcel in, int i) {
        this(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson jsonUtil = new GsonBuilder().create();
        dest.writeString(jsonUtil.toJson(this, TopClubs.class));
    }

    public static final Creator<TopClubs> CREATOR = new Creator<TopClubs>() {
        @Override
        public TopClubs createFromParcel(Parcel in) {
            return new TopClubs(in, 0);
        }

        @Override
        public TopClubs[] newArray(int size) {
            return new TopClubs[size];
        }
    };

    @Override
    public void postProcess() {
        if (mJoinedClubs == null)
            mJoinedClubs = new ArrayList<>();
        if (mClubs == null)
            mClubs = new ArrayList<>();

        // Both sorts rely on Club being Comparable, so the order comes from Club.compareTo, and
        // index 0 of the joined list is whatever that order places first.
        Collections.sort(mJoinedClubs);
        // mClubs is null-guarded like mJoinedClubs, so a payload without "c" sorts an empty list.
        Collections.sort(mClubs);

        // An empty joined list, including one that was missing from the payload, leaves no top
        // joined club.
        mTopJoinedClub = !mJoinedClubs.isEmpty() ? mJoinedClubs.get(0) : null;
        //connect topJoinedClub and clubs list
        if (mTopJoinedClub != null) {
            for (Club slot : mClubs) {
                if (mTopJoinedClub.getId() == slot.getId()) {
                    // Swapping in the ranking's own instance means the top joined club and its
                    // ranking entry are one object, so a change through either is seen in both. If
                    // no id matches, the instance from the joined list stays.
                    mTopJoinedClub = slot;
                    break;
                }
            }
        }
    }
}
