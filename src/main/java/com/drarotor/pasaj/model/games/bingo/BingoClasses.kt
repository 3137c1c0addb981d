/*
 * Holds the list of bingo classes plus the id of the chosen one, read by Gson and parceled as a
 * count, each class written inline, then the selected id.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import androidx.annotation.Keep

@Keep
data class BingoClasses(
    @SerializedName("c")
    var classes: ArrayList<BingoClass> = arrayListOf(),
    @SerializedName("sc")
    var selectedClass: Int = -1
) : Parcelable {
    // Position of the selected class in the list, or 0 when it isn't listed
    @delegate:Transient
    val selectedIndex: Int by lazy {
        // Computed once on first read and cached, so later edits to classes or selectedClass don't
        // change it; with ids [3, 7, 9] and selectedClass 7 it gives 1, and an unknown id gives 0,
        // even for an empty list.
        classes.indexOfFirst { it.id == selectedClass }.let { if (it == -1) 0 else it }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BingoClasses) return false

        // List equality calls BingoClass.equals, so lists whose classes have the same ids in the
        // same order compare equal.
        if (classes != other.classes) return false
        return selectedClass == other.selectedClass
    }

    override fun hashCode(): Int {
        var result = classes.hashCode()
        result = 31 * result + selectedClass
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(classes.size)
        classes.forEach { it.writeToParcel(dest, flags) }
        writeInt(selectedClass)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoClasses> = Creator()
    }

    class Creator : Parcelable.Creator<BingoClasses> {
        override fun createFromParcel(parcel: Parcel): BingoClasses = with(parcel) {
            val size = readInt()
            val list = ArrayList<BingoClass>(size)
            // Reads exactly size classes through BingoClass.CREATOR before the selected id, the
            // reverse of writeToParcel.
            repeat(size) { list.add(BingoClass.CREATOR.createFromParcel(parcel)) }
            BingoClasses(list, readInt())
        }

        override fun newArray(size: Int): Array<BingoClasses?> {
            return arrayOfNulls(size)
        }
    }
}
