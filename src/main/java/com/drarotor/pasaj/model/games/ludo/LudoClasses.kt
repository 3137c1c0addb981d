/*
 * Wraps a list of Ludo classes and a selected-class number, read by Gson from keys c and sc and
 * passed on as a Parcelable. The parcel holds the count, then each class in LudoClass's own
 * layout, then selectedClass. The Creator reads them back in that same order.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LudoClasses(
        @SerializedName("c")
        var classes: java.util.ArrayList<LudoClass> = arrayListOf(),
        @SerializedName("sc")
        var selectedClass: Int = -1,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoClasses> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size first, then each class in order
        parcel.writeInt(classes.size)
        for (ludoClass in classes) {
            ludoClass.writeToParcel(parcel, flags)
        }
        // Written after the list, so a reader must consume every class before it reaches this
        // value.
        parcel.writeInt(selectedClass)
    }

    @Keep
    class Creator : Parcelable.Creator<LudoClasses> {
        override fun createFromParcel(parcel: Parcel): LudoClasses {
            val size = parcel.readInt()
            // With a size of 0 the list stays empty, and selectedClass is read next.
            val classes = java.util.ArrayList<LudoClass>(size)
            repeat(size) {
                classes.add(LudoClass.CREATOR.createFromParcel(parcel))
            }
            return LudoClasses(
                    classes,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LudoClasses?> = arrayOfNulls(size)
    }
}
