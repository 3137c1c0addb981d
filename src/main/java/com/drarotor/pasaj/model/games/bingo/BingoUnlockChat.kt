package com.drarotor.pasaj.model.games.bingo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Chat unlock data of a bingo game.
 *
 * @property packId The id of the pack.
 * @property gameId The id of the game.
 */
@Parcelize
data class BingoUnlockChat(
	@SerializedName("i") var packId: Int = 0,
	@SerializedName("gi") var gameId: Long = 0
) : Parcelable
