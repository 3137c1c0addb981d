/*
 * Pairs a day value with the list of Available entries for that day, loaded by Gson and parceled
 * between Android components. Shifts compare by day alone, so sorting a list of them orders it by
 * ascending day. Each Available holds an id and a title and is parceled id first.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Shift implements Parcelable, Comparable {
    @SerializedName("day")
    private long day;
    @SerializedName("available")
    private List<Available> available;

    public long getDay () { return day; }
    public List<Available> getAvailable () { return available; }

    public Shift () {}

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeLong(day);
        dest.writeTypedList(available);
    }

    /**
     * available starts null, so it is created before readTypedList fills it through
     * Available.CREATOR; reading day before the list matches writeToParcel.
     */
    protected Shift (Parcel in) {
        day = in.readLong();
        if (available == null) available = new ArrayList<>();
        in.readTypedList(available, Available.CREATOR);
    }

    public static final Creator<Shift> CREATOR = new Creator<Shift>() {

        @Override
        public Shift createFromParcel (Parcel source) {
            return new Shift(source);
        }

        @Override
        public Shift[] newArray (int size) {
            return new Shift[size];
        }
    };

    /**
     * Implements the raw Comparable type, so the argument is cast to Shift and any other type
     * throws ClassCastException. With days 5 and 9 the result is -1, equal days give 0, and the
     * available lists play no part.
     */
    @Override
    public int compareTo (Object o) {
        // Days are compared directly as longs, so the order holds for any gap between them.
        long other = ((Shift) o).day;
        return day < other ? -1 : (day == other ? 0 : 1);
    }

    public static class Available implements Parcelable {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public int getId () { return id; }
        public String getTitle () { return title; }

        public Available () {}

        @Override
        public int describeContents () {
            return 0;
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
        }

        /**
         * Reads id then title, the same order writeToParcel uses.
         */
        protected Available (Parcel in) {
            id = in.readInt();
            title = in.readString();
        }

        public static final Creator<Available> CREATOR = new Creator<Available>() {

            @Override
            public Available createFromParcel (Parcel source) {
                return new Available(source);
            }

            @Override
            public Available[] newArray (int size) {
                return new Available[size];
            }
        };
    }
}
