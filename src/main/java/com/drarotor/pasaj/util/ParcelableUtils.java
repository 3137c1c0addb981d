package com.drarotor.pasaj.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers that also carry null values: each value is preceded by a byte telling whether it
 * is present, so a reader must read with the matching method in the same order.
 */
public abstract class ParcelableUtils
{
    public static void write(Parcel dest, boolean value)
    {
        dest.writeByte((byte) (value ? 1 : 0));
    }

    public static boolean readBoolean(Parcel in)
    {
        return in.readByte() != 0;
    }

    public static void write(Parcel dest, String value)
    {
        write(dest, value != null);
        if (value != null) dest.writeString(value);
    }

    public static String readString(Parcel in)
    {
        return readBoolean(in) ? in.readString() : null;
    }

    public static void write(Parcel dest, Parcelable value, int flags)
    {
        write(dest, value != null);
        if (value != null) dest.writeParcelable(value, flags);
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, Class<T> type)
    {
        return readBoolean(in) ? in.readParcelable(type.getClassLoader()) : null;
    }

    public static <T extends Parcelable> T readParcelable(Parcel in)
    {
        return readBoolean(in) ? in.readParcelable(ParcelableUtils.class.getClassLoader()) : null;
    }
}
