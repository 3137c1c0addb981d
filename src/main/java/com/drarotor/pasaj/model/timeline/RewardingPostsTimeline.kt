/*
 * A timeline kind that adds no fields of its own and writes one placeholder int to a Parcel.
 */
package com.drarotor.pasaj.model.timeline

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class RewardingPostsTimeline : Timeline() {
    @Keep
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RewardingPostsTimeline> {

            override fun createFromParcel(source: Parcel) = RewardingPostsTimeline().apply {
                // Reads the single placeholder int that writeToParcel writes, so the parcel
                // position stays in step. The value itself is ignored.
                source.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<RewardingPostsTimeline>(size)
        }
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
