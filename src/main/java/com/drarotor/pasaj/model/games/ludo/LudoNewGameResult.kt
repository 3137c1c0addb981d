/*
 * Holds a matchmaking reply under short JSON keys: its state, the joined users, the class, the
 * mode and a timeout, with User wrapping each player's id and picture.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Defaults describe a fresh random search with no users yet and a timeout of 0.
 */
@Parcelize
data class LudoNewGameResult(
    @SerializedName("r") var results: LudoNewGameResults = LudoNewGameResults.SEARCHING_FOR_OPPONENTS,
    @SerializedName("u") var users: ArrayList<User>? = null,
    @SerializedName("c") var selectedClass: LudoClass? = null,
    @SerializedName("gm") var gameMode: LudoNewGameMode = LudoNewGameMode.RANDOM_OPPONENTS,
    @SerializedName("t") var remainingTimeout: RemainingSecondsEpoch = RemainingSecondsEpoch(0)
) : Parcelable {

    @Parcelize
    data class User(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("p") var picture: String? = null
    ) : Parcelable {
        val pictureFull: String? get() = Endpoints.bindContent(picture)
        fun isOwn() = sId == MainApplication.getUserSId()
        /**
         * A User built with the default sId of 0 fails this check.
         */
        fun isValid() = sId > 0

        constructor(player: LudoGameInfo.Player) : this(player.sId, player.picture)
    }
}
