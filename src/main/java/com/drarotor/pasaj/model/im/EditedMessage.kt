/*
 * Holds an edited message's id and new text under short Gson keys, and flattens them to a Parcel
 * as a long followed by a string.
 */
package com.drarotor.pasaj.model.im

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class EditedMessage(@SerializedName("i") var id: Long = 0, @SerializedName("te") var text: String = ""): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(text)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EditedMessage> {
            // Reads id then text, in the order writeToParcel wrote them; the !! makes a null
            // string throw.
            override fun createFromParcel(parcel: Parcel) = EditedMessage(parcel.readLong(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<EditedMessage>(size)
        }
    }
}
