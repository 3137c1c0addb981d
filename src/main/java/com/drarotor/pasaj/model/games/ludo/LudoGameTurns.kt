/*
 * Models the eight turn states of a four-player game on the shared Enum base, each player having a
 * roll state and a move state; Gson uses the class itself as its adapter.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(LudoGameTurns::class)
class LudoGameTurns(private val value: Int) : Enum<LudoGameTurns>(value), Parcelable {

    companion object {
        /**
         * Player n rolls at 2(n − 1) and moves one higher, so player 3 is 4 and 5: even values
         * roll and odd values move.
         */
        @JvmField
        @SerializedName("0")
        val P1_TURN_TO_ROLL = LudoGameTurns(0)

        @JvmField
        @SerializedName("1")
        val P1_TURN_TO_MOVE = LudoGameTurns(1)

        @JvmField
        @SerializedName("2")
        val P2_TURN_TO_ROLL = LudoGameTurns(2)

        @JvmField
        @SerializedName("3")
        val P2_TURN_TO_MOVE = LudoGameTurns(3)

        @JvmField
        @SerializedName("4")
        val P3_TURN_TO_ROLL = LudoGameTurns(4)

        @JvmField
        @SerializedName("5")
        val P3_TURN_TO_MOVE = LudoGameTurns(5)

        @JvmField
        @SerializedName("6")
        val P4_TURN_TO_ROLL = LudoGameTurns(6)

        @JvmField
        @SerializedName("7")
        val P4_TURN_TO_MOVE = LudoGameTurns(7)
    }
}
