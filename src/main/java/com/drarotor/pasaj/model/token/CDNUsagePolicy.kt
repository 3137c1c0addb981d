/*
 * Wraps an int bit mask that says when a CDN may be used. The annotation names this class as its
 * own Gson adapter, and a Parcel holds only the raw int.
 */
package com.drarotor.pasaj.model.token

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.drarotor.pasaj.component.gson.BitMask
import androidx.annotation.Keep

@Keep
@JsonAdapter(CDNUsagePolicy::class)
class CDNUsagePolicy @Keep constructor(private val maskValue: Int = 0) : BitMask<CDNUsagePolicy>(maskValue), Parcelable {

    @Keep
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CDNUsagePolicy> {

            override fun createFromParcel(source: Parcel) = CDNUsagePolicy(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CDNUsagePolicy>(size)
        }

        /**
         * NONE has no bits set. ON_WIFI and API_21_PLUS each use one separate bit, 1 and 2, so a
         * raw mask of 3 has both bits set.
         */
        val NONE = CDNUsagePolicy()
        val ON_WIFI = CDNUsagePolicy(1)
        val API_21_PLUS = CDNUsagePolicy(2)
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maskValue)
    }
}
