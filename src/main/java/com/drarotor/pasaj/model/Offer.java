/*
 * Describes an offer with its cost, required level, confirmation message and optional shifts. It
 * is filled by Gson from JSON keys and passed around as a Parcelable. The selected flag is local
 * state set through setSelected. It is never written to the parcel, so an unparcelled Offer always
 * starts unselected, and equals ignores it.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Offer implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("cost")
    private int cost;
    @SerializedName("requiredLevel")
    private int requiredLevel;
    @SerializedName("confirmationMessage")
    private String confirmationMessage;
    @SerializedName("isAlwaysAvailable")
    private boolean isAlwaysAvailable;
    @SerializedName("shifts")
    private List<Shift> shifts;

    private boolean selected = false;

    public Offer() {}

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCost() {
        return cost;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public boolean isAlwaysAvailable() {
        return isAlwaysAvailable;
    }

    public List<Shift> getShifts() {
        return shifts;
    }

    public boolean hasShifts() {
        // False both for a null list, which is what Gson leaves when the key is absent, and for an
        // empty one.
        return shifts != null && !shifts.isEmpty();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match Offer(Parcel): id, title, cost, level, message, one
        // availability byte, then the typed shift list.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.cost);
        dest.writeInt(this.requiredLevel);
        dest.writeString(this.confirmationMessage);
        dest.writeByte(this.isAlwaysAvailable ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.shifts);
    }

    protected Offer(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.cost = in.readInt();
        this.requiredLevel = in.readInt();
        this.confirmationMessage = in.readString();
        this.isAlwaysAvailable = in.readByte() != 0;
        // shifts is always null at this point, so a new list is made here and filled by
        // readTypedList with Shift.CREATOR.
        if (this.shifts == null)
            this.shifts = new ArrayList<>();
        in.readTypedList(this.shifts, Shift.CREATOR);
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two offers are equal when id, title and cost all match; requiredLevel,
        // confirmationMessage, availability, shifts and selected are not compared. For example,
        // two offers with id 3, title "A" and cost 50 are equal even if only one is selected.
        return obj != null && this.id == ((Offer) obj).id && this.title.equals(((Offer) obj).title) && this.cost == ((Offer) obj).cost;
    }
}
