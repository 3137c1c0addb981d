/*
 * Static helpers for Parcel read and write loops and for hashCode arithmetic. Each read helper
 * appends one value to a list and returns the advanced loop index.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import okio.Path;

public abstract class ModelUtils
{
    public static int combineFloatHash(float value, int hash, int multiplier) {
        // Example: 0.0f has bits 0, so with hash 5 and multiplier 31 the result is (0 + 5) * 31 =
        // 155. Larger inputs wrap on int overflow.
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }

    public static int writeIntAndListSize(Parcel parcel, int value, ArrayList list) {
        parcel.writeInt(value);
        // The size is written after value and is also returned, so the caller can use it as the
        // bound of the element-writing loop.
        parcel.writeInt(list.size());
        return list.size();
    }

    public static int readIntegerIntoList(Parcel parcel, ArrayList list, int index, int step) {
        list.add(Integer.valueOf(parcel.readInt()));
        // Returns index + step so a loop can advance its counter from the call: index 2 with step
        // 1 gives 3.
        return index + step;
    }

    public static int readCreatedIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    public static int readParcelableIntoList(Class type, Parcel parcel, ArrayList list, int index, int step) {
        list.add(parcel.readParcelable(type.getClassLoader()));
        return index + step;
    }

    public static int combineListHash(ArrayList list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static String appendPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    public static void writeIntPair(Parcel parcel, int first, Integer second) {
        parcel.writeInt(first);
        // second is unboxed here, so a null Integer throws NullPointerException.
        parcel.writeInt(second);
    }

}
