/*
 * Describes one user in a friendly ludo game, parsed by Gson and passed as a Parcelable, with a
 * second constructor that builds one from a trivia game digest.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoFriendlyGameUser(@SerializedName("si") var sId: Int, @SerializedName("n") var name: String, @SerializedName("u") var username: String, @SerializedName("p") var picture: String?) : Parcelable {
    /**
     * Username is left empty, and a null digest name makes the !! operator throw a
     * NullPointerException.
     */
    constructor(request: TriviaGameDigest) : this(request.opponentSId, request.name!!, "", request.picture)

    /**
     * Recomputed on every access by passing the stored picture, which may be null, to
     * Endpoints.bindContent.
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)
}
