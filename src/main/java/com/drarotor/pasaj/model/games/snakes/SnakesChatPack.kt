/*
 * A Gson-mapped, parcelable chat pack with an id, a title, an icon path and the phrases that
 * belong to it.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesChatPack(
    @SerializedName("i") var id: Int = 0,
    @SerializedName("t") var title: String = "",
    @SerializedName("ic") var icon: String = "",
    @SerializedName("ph") var phrases: ArrayList<Phrase> = arrayListOf()
): Parcelable {
    /**
     * Computed from icon on every read, so a changed icon changes the URL too.
     */
    val iconFull get() = Endpoints.toFullContentUrl(icon)

    @Parcelize
    data class Phrase(
        @SerializedName("i") var id: Int = 0,
        @SerializedName("t") var text: String = "",
    ): Parcelable
}
