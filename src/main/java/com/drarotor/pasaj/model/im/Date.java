package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.time.DateParser;

import java.util.Locale;

/**
 * The date object
 */
public class Date extends Message implements Parcelable
{
    /**
     * The date of this message
     */
    @SerializedName("_date")
    private long mDate;

    /**
     * Instantiates a new Date object
     */
    public Date()
    {
        // The date is stored in seconds, so the current time in milliseconds is divided by 1000.
        mDate = System.currentTimeMillis() / 1000;
    }

    /**
     * Instantiates a new Date object with the specified date
     *
     * @param date The date for the date-only object to be set at
     */
    public Date(long date)
    {
        mDate = date;
    }

    public Date(Date date)
    {
        Clone.copyFields(date, this);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any date message is compared by its seconds value alone; all other objects fall back to
        // the inherited equality.
        return obj instanceof Message && ((Message) obj).isDate() ?
                mDate == ((Message) obj).getDateObject().mDate : super.equals(obj);
    }

    /**
     * Gets the date
     *
     * @return The date
     */
    @Override
    public long getDate()
    {
        return mDate;
    }

    /**
     * Gets the date in milliseconds (by multiplying the date by 1000)
     *
     * @return The date in milliseconds
     */
    @Override
    public long getDateInMillis() {return mDate * 1000;}

    /**
     * Sets the date of this message
     *
     * @param date The date
     */
    @Override
    public void setDate(long date)
    {
        mDate = date;
    }

    @Override
    public String toString() {
        // Formatting needs the application context, so calling toString before the application is
        // ready may fail.
        DateParser date = DateParser.parse(MainApplication.getAppContext(), getDateInMillis());
        // The English locale keeps the digits in the label as ASCII numerals.
        return String.format(Locale.ENGLISH, "DATE OBJECT for (%s %d)", date.formatDateStrMonth(), date.year);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, Date.class));
    }

    public static final Creator<Date> CREATOR = new Creator<Date>()
    {
        @Override
        public Date createFromParcel(Parcel source)
        {
            return new Date(source);
        }

        @Override
        public Date[] newArray(int size)
        {
            return new Date[size];
        }
    };

    public Date(Parcel parcel)
    {
        // One JSON string is read, parsed, and its fields are copied into this instance.
        this(new GsonBuilder().create().fromJson(parcel.readString(), Date.class));
    }
}
