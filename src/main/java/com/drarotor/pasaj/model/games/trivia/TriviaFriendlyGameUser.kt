/*
 * Holds a user who can be picked for a friendly trivia game, read by Gson under short keys.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaFriendlyGameUser(
    @SerializedName("si") var sId: Int,
    @SerializedName("n") var name: String,
    @SerializedName("u") var username: String,
    @SerializedName("p") var picture: String?
) : Parcelable {

    /**
     * Builds a user from a game digest; a null name makes the !! throw, and the username is left
     * empty.
     */
    constructor(request: TriviaGameDigest) : this(
        request.opponentSId,
        request.name!!,
        "",
        request.picture
    )

    /**
     * Returns whatever Endpoints.bindContent makes of the stored picture, which may itself be
     * null.
     */
    fun getPictureFull(): String? = Endpoints.bindContent(picture)
}
