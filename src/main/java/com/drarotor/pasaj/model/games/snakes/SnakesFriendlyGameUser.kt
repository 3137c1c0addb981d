/*
 * Describes one user for a snakes friendly game, read by Gson and made Parcelable, with a second
 * constructor that builds one from a trivia game digest.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesFriendlyGameUser(
    @SerializedName("si") var sId: Int,
    @SerializedName("n") var name: String,
    @SerializedName("u") var username: String,
    @SerializedName("p") var picture: String?,
) : Parcelable {
    /**
     * Username is set to empty, and name!! throws if the digest's name is null.
     */
    constructor(request: TriviaGameDigest): this(
        request.opponentSId,
        request.name!!,
        "",
        request.picture,
    )

    val pictureFull: String?
        get() = Endpoints.bindContent(picture)
}
