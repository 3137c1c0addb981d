/*
 * Holds one titled group of clubs decoded from the JSON keys "t" and "c", and passes it between
 * Android components as a Parcelable. The parcel stores the title first and then the club list.
 * The Parcel constructor reads them back in that same order and rebuilds each club through
 * Club.CREATOR.
 */
package com.drarotor.pasaj.model.im.club.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategorySection implements Parcelable {

    @SerializedName("t")
    private String mTitle;
    @SerializedName("c")
    private List<Club> mClubs;

    public CategorySection() {

    }

    /**
     * Throws if the list is null or the position is out of range, so check hasClubs and the list
     * size first.
     */
    public Club getClub(int position) {
        return mClubs.get(position);
    }

    public List<Club> getClubs() {
        return mClubs;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasClubs() {
        return mClubs != null && !mClubs.isEmpty();
    }

    public void setClubs(List<Club> clubs) {
        mClubs = clubs;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** Parcelable **/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeTypedList(mClubs);
    }

    public CategorySection(Parcel parcel) {
        mTitle = parcel.readString();
        // A list written as null comes back as null, so hasClubs is still false after a round
        // trip.
        mClubs = parcel.createTypedArrayList(Club.CREATOR);
    }

    public static final Creator<CategorySection> CREATOR = new Creator<CategorySection>() {
        @Override
        public CategorySection createFromParcel(Parcel parcel) {
            return new CategorySection(parcel);
        }

        @Override
        public CategorySection[] newArray(int i) {
            return new CategorySection[i];
        }
    };
}
