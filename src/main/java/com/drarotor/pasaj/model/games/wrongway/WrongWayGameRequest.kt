/*
 * Holds a game request that Gson reads from short JSON keys and that Android passes around as a
 * Parcelable. lobbyConfig builds a config whose class, player mode and board size come from
 * gameClass when it is set. merge combines two possibly null requests into one.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import kotlinx.parcelize.Parcelize

@Parcelize
data class WrongWayGameRequest(
    @SerializedName("i") val id: Long = 0,
    @SerializedName("si") val sId: Int = 0,
    @SerializedName("n") val name: String = "",
    @SerializedName("p") val picture: String? = null,
    @SerializedName("de") val decoration: String? = null,
    @SerializedName("cf") val config: WrongWayGameConfig = WrongWayGameConfig(),
    @SerializedName("al") val asAlly: Boolean = false,
    @SerializedName("gc") val gameClass: WrongWayInviteGameClass? = null
) : Parcelable {
    /**
     * Null when picture is null; otherwise it is the result of Endpoints.toFullContentUrl applied
     * to the stored value.
     */
    val pictureFull: String? get() = picture?.let(Endpoints::toFullContentUrl)

    // Prefers the invited game class's settings over the request's own config.
    fun lobbyConfig(): WrongWayGameConfig = config.copy(
        gameClass?.id ?: config.classId,
        gameClass?.playerMode ?: config.playerMode,
        gameClass?.boardSize ?: config.boardSize,
        config.invitedAllies,
        config.invitedOpponents,
        true,
        id
    )

    companion object {
        // Takes the config of [right], falling back to [left] for empty invite lists.
        fun merge(
            left: WrongWayGameRequest?,
            right: WrongWayGameRequest?,
        ): WrongWayGameRequest? = if (left == null) {
            // When only right is present, it is returned with asAlly cleared. When both are null,
            // the result is null.
            right?.copy(asAlly = false)
        } else if (right == null) {
            // When only left is present, it is returned unchanged and keeps its asAlly.
            left
        } else {
            // Both present: the result keeps left's id, sId, name, picture and asAlly and takes
            // its config from right. decoration and gameClass come from left unless left's value
            // is null.
            left.copy(
                config = with(right.config) {
                    // Example: if right has no allies and left has [a], the result uses [a];
                    // right's opponents [b] are kept because that list is non-empty.
                    copy(
                        invitedAllies = invitedAllies.takeIf { it.isNotEmpty() } ?: left.config.invitedAllies,
                        invitedOpponents = invitedOpponents.takeIf { it.isNotEmpty() } ?: left.config.invitedOpponents
                    )
                },
                decoration = left.decoration ?: right.decoration,
                gameClass = left.gameClass ?: right.gameClass
            )
        }
    }
}
