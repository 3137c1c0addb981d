/*
 * Holds a list of InvasionsItem entries plus a daily fatality count, read by Gson from short JSON
 * keys and sent as a Parcel. The list is written as a size prefix followed by each item's own
 * parcel data, then fatalityPerDay, and the reader consumes them in that order.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class InvasionsListModel(
    @SerializedName("i")
    var invasionsItem: List<InvasionsItem> = arrayListOf(),
    @SerializedName("fpd")
    var fatalityPerDay: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The count tells the reader how many items to read, so an empty list writes only 0
        // followed by fatalityPerDay.
        writeInt(invasionsItem.size)
        invasionsItem.forEach { it.writeToParcel(this, flags) }
        writeInt(fatalityPerDay)
    }

    companion object CREATOR : Parcelable.Creator<InvasionsListModel> {
        override fun createFromParcel(parcel: Parcel): InvasionsListModel = parcel.run {
            InvasionsListModel(
                readInt().let { listSize ->
                    ArrayList<InvasionsItem>(listSize).also { invasionsItem ->
                        var i = 0
                        while (i != listSize) {
                            invasionsItem.add(InvasionsItem.CREATOR.createFromParcel(this))
                            i++
                        }
                    }
                },
                readInt(),
            )
        }

        override fun newArray(size: Int): Array<InvasionsListModel?> = arrayOfNulls(size)
    }
}
