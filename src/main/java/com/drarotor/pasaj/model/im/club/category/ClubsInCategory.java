/*
 * Holds the result for one category: sections of clubs under the JSON key "s", a flat club list
 * under "c", and a cursor string for loading more clubs. The cursor is transient, so Gson skips it
 * and callers set it through setNextClubs, yet it is still written to and read from the parcel.
 * Parcel order is sections, then clubs, then cursor, and the Parcel constructor must read in
 * exactly that order.
 */
package com.drarotor.pasaj.model.im.club.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class ClubsInCategory implements Parcelable {
    @SerializedName("s")
    private List<CategorySection> mSections;
    @SerializedName("c")
    private List<Club> mClubs;
    private transient String mNextClubs;

    public ClubsInCategory() {

    }

    public Club getClub(int position) {
        return mClubs.get(position);
    }

    public List<Club> getClubs() {
        return mClubs;
    }

    /**
     * Parses the stored cursor. Any parse failure, for example a null or malformed string or the
     * text "null", is printed and an empty JSONObject is returned instead of throwing.
     */
    public JSONObject getNextClubs() {
        try {
            return new JSONObject(mNextClubs);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public CategorySection getSection(int position) {
        return mSections.get(position);
    }

    public List<CategorySection> getSections() {
        return mSections;
    }

    public boolean hasClubs() {
        return mClubs != null && !mClubs.isEmpty();
    }

    public boolean hasNextClubs() {
        // Treats null, empty and the literal string "null" as no further page, so "null" gives
        // false while "{}" gives true.
        return mNextClubs != null && !mNextClubs.isEmpty() && !mNextClubs.equals("null");
    }

    public boolean hasSections() {
        return mSections != null && !mSections.isEmpty();
    }

    public void setCategorySections(List<CategorySection> sections) {
        mSections = sections;
    }

    public void setClubs(List<Club> clubs) {
        mClubs = clubs;
    }

    public void setNextClubs(String nextClubs) {
        mNextClubs = nextClubs;
    }

    /** Parcelable **/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mSections);
        parcel.writeTypedList(mClubs);
        parcel.writeString(mNextClubs);
    }

    public ClubsInCategory(Parcel parcel) {
        mSections = parcel.createTypedArrayList(CategorySection.CREATOR);
        mClubs = parcel.createTypedArrayList(Club.CREATOR);
        mNextClubs = parcel.readString();
    }

    public static final Creator<ClubsInCategory> CREATOR = new Creator<ClubsInCategory>() {
        @Override
        public ClubsInCategory createFromParcel(Parcel parcel) {
            return new ClubsInCategory(parcel);
        }

        @Override
        public ClubsInCategory[] newArray(int i) {
            return new ClubsInCategory[i];
        }
    };
}
