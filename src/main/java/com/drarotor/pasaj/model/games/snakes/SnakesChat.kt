/*
 * A snakes game chat message, mapped by Gson from short keys, that names its sender by sId and its
 * phrase by phraseId.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication

import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesChat(
    @SerializedName("g") var gameId: Long = 0,
    @SerializedName("ph") var phraseId: Int = 0,
    @SerializedName("u") var userSId: Int = 0,
    @SerializedName("_phrase") var phrase: SnakesChatPack.Phrase? = null,
) : Parcelable {
    /**
     * Compared with the current user's sId on every read, not stored.
     */
    val isOwn get() = userSId == MainApplication.getUserSId()
}
