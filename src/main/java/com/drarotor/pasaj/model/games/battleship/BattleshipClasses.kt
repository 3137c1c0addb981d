/*
 * Holds the list of battleship classes plus a selected class number that defaults to -1. It is
 * parcelled as a count, then each class written inline, then the selection. Equality compares the
 * lists, and the list elements compare by id only.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class BattleshipClasses(
    @SerializedName("c") var classes: ArrayList<BattleshipClass> = arrayListOf(),
    @SerializedName("sc") var selectedClass: Int = -1,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleshipClasses) return false
        if (classes != other.classes) return false
        if (selectedClass != other.selectedClass) return false
        return true
    }

    override fun hashCode(): Int {
        var result = classes.hashCode()
        result = 31 * result + selectedClass
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // list size first, then each class written in order
        dest.writeInt(classes.size)
        // Items are written directly rather than through writeParcelable, so no type marker
        // precedes them and the reader must call BattleshipClass.CREATOR itself.
        for (item in classes) item.writeToParcel(dest, flags)
        dest.writeInt(selectedClass)
    }

    companion object CREATOR : Parcelable.Creator<BattleshipClasses> {
        override fun createFromParcel(parcel: Parcel) = BattleshipClasses(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BattleshipClasses>(size)
    }

    private constructor(parcel: Parcel) : this() {
        val size = parcel.readInt()
        // For an empty list the size is 0, repeat runs no times and classes becomes an empty list.
        val list = ArrayList<BattleshipClass>(size)
        repeat(size) { list.add(BattleshipClass.CREATOR.createFromParcel(parcel)) }
        classes = list
        selectedClass = parcel.readInt()
    }
}
