/*
 * Wraps the SnakesClass chosen for a new game so it can be passed as a parcel. The parcel holds
 * only that class's own fields.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SnakesNewGameBundle(
    @SerializedName("_class") var selectedClass: SnakesClass
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        selectedClass.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnakesNewGameBundle> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<SnakesNewGameBundle> {
        override fun createFromParcel(parcel: Parcel): SnakesNewGameBundle {
            // Gets SnakesClass's creator through parcelize; it must read exactly what
            // selectedClass.writeToParcel wrote.
            return SnakesNewGameBundle(parcelableCreator<SnakesClass>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SnakesNewGameBundle?> {
            return arrayOfNulls(size)
        }
    }
}
