/*
 * Holds one game request as parsed from short JSON keys: sender ids, name, picture and the game
 * class.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import kotlinx.parcelize.IgnoredOnParcel

@kotlinx.parcelize.Parcelize
data class LudoGameRequest(
    @SerializedName("i")
    var id: Long = 0,
    @SerializedName("si")
    var sId: Int = 0,
    @SerializedName("n")
    var name: String = "",
    @SerializedName("p")
    var picture: String? = null,
    @SerializedName("gc")
    var gameClass: LudoClass = LudoClass()
) : Parcelable {
    /**
     * Not parceled, so after a parcel round-trip it is back to false.
     */
    @IgnoredOnParcel
    var isBeingRemoved = false

    /**
     * Null when there is no picture.
     */
    val pictureFull get() = picture?.run(Endpoints::toFullContentUrl)
}
