/*
 * Static helpers that carry GsonParcelable objects across a Parcel as one JSON string. Writing
 * serializes the whole object with a default Gson, and reading parses that string back into the
 * class the caller names, so a reader must ask for the type that was written.
 */
package com.drarotor.pasaj.model.profile.options;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonParcelHelper
{
    public static int describeParcelableContents(GsonParcelable gsonParcelable)
    {
        // Zero means the flattened form holds no file descriptors, which a JSON string cannot
        // carry.
        return 0;
    }

    public static void writeGsonToParcel(GsonParcelable gsonParcelable, Parcel dest, int flags)
    {
        Gson gson = new GsonBuilder()
                .create();
        String userString = gson.toJson(gsonParcelable);

        dest.writeString(userString);
    }

    public static GsonParcelable convertParcelable(GsonParcelable gsonParcelable, Class<? extends GsonParcelable> type)
    {
        Gson gson = new GsonBuilder().create();
        // Round-trips through JSON using the given type and returns a fresh object of that type,
        // built from the matching fields.
        return gson.fromJson(gson.toJson(gsonParcelable, type), type);
    }

    public static <T extends GsonParcelable> T readGsonFromParcel(Parcel in, Class<T> type)
    {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(in.readString(), type);
    }
}
