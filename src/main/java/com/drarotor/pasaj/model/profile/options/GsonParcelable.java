/*
 * Gives implementers default Parcelable methods that delegate to GsonParcelHelper, so each one
 * only needs a CREATOR that calls readGsonFromParcel.
 */
package com.drarotor.pasaj.model.profile.options;

import android.os.Parcel;
import android.os.Parcelable;

public interface GsonParcelable<T extends GsonParcelable> extends Parcelable
{
    @Override
    default int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    default void writeToParcel(Parcel dest, int flags)
    {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
