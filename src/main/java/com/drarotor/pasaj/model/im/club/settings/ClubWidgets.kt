/*
 * Identifies each club widget by an integer, with five shared instances numbered 0 to 4 whose
 * serialized names are those same numbers as strings; the class names itself as its own Gson
 * adapter and can be written to a Parcel.
 */
package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ClubWidgets::class)
class ClubWidgets(private val value: Int) : Enum<ClubWidgets>(value), Parcelable {

    companion object {
        @SerializedName("0")
        @JvmField val PREVENT_STICKERS = ClubWidgets(0)

        @SerializedName("1")
        @JvmField val PREVENT_LINKS = ClubWidgets(1)

        @SerializedName("2")
        @JvmField val AUTO_JOIN = ClubWidgets(2)

        @SerializedName("3")
        @JvmField val NO_EVENT_MESSAGES = ClubWidgets(3)

        @SerializedName("4")
        @JvmField val VIP_WIDGET = ClubWidgets(4)
    }
}
