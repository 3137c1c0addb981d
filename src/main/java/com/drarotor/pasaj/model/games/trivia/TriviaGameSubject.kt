/*
 * Holds one trivia subject that Gson fills from short JSON keys and that moves between Android
 * components as a Parcelable. The icon path stays private and is exposed only through boundIcon as
 * a full content URL. writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable
import com.drarotor.pasaj.api.Endpoints
import com.google.gson.annotations.SerializedName

data class TriviaGameSubject(
    @SerializedName("i") val id: Int,
    @SerializedName("n") val name: String,
    @SerializedName("ic") private val icon: String,
    @SerializedName("c") val color: Int,
) : Parcelable {
    /**
     * Computed on every access from the stored path, not cached.
     */
    val boundIcon: String
        get() = Endpoints.toFullContentUrl(icon)

    override fun describeContents(): Int = 0

    /**
     * Order is int, string, string, int and must match createFromParcel exactly, or every field
     * after a mismatch reads wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(name)
        writeString(icon)
        writeInt(color)
    }

    override fun toString(): String = "TriviaGameSubject(id=$id, name=$name, icon=$icon, color=$color)"

    companion object CREATOR : Parcelable.Creator<TriviaGameSubject> {
        override fun createFromParcel(parcel: Parcel): TriviaGameSubject = parcel.run {
            TriviaGameSubject(
                id = readInt(),
                name = readString()!!,
                icon = readString()!!,
                color = readInt()
            )
        }

        override fun newArray(size: Int): Array<TriviaGameSubject?> = arrayOfNulls(size)
    }
}
