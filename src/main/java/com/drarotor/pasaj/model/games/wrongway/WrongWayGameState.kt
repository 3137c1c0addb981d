/*
 * Holds one snapshot of a Wrong Way game: players, pawns, walls, whose turn it is, walls left,
 * winner, timer values and the payload and signature strings. Gson reads and writes it through the
 * short keys, and Android moves it through hand-written Parcelable code. writeToParcel and the
 * nested Creator must read and write the fields in exactly the same order. mergeUpdate folds an
 * incoming partial state into the held one, and annotateOwnPlayers marks players against a user
 * id.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication
import androidx.annotation.Keep

@Keep
data class WrongWayGameState(
    @SerializedName("gi") val gameId: String = "",
    @SerializedName("cf") val config: WrongWayGameConfig = WrongWayGameConfig(),
    @SerializedName("ps") val players: ArrayList<WrongWayPlayer> = arrayListOf(),
    @SerializedName("pw") val pawns: ArrayList<WrongWayPawn> = arrayListOf(),
    @SerializedName("ws") val walls: ArrayList<WrongWayWall> = arrayListOf(),
    @SerializedName("ct") var currentTurnIndex: Int = 0,
    @SerializedName("wl") val wallsLeft: IntArray = intArrayOf(),
    @SerializedName("wn") val winnerTeam: WrongWayTeam? = null,
    @SerializedName("tr") val turnRemainingMs: Long = 30_000,
    @SerializedName("t") val turnDurationMs: Long = 30_000,
    @SerializedName("sz") val boardSizeCells: Int = 9,
    @SerializedName("mc") val maxChatLength: Int = 120,
    @SerializedName("lm") val lastMove: WrongWayLastMove? = null,
    @SerializedName("to") val timedOut: Boolean = false,
    @SerializedName("_payloadJson") var payloadJson: String = "",
    @SerializedName("_signature") var signature: String = ""
) : Parcelable {
    /**
     * Yields null instead of throwing when currentTurnIndex falls outside players, for example
     * with an empty list.
     */
    val currentPlayer get() = players.getOrNull(currentTurnIndex)
    /**
     * A positive boardSizeCells wins; 0 or a negative value falls back to config.boardSize.grid.
     */
    val boardGrid get() = boardSizeCells.takeIf { it > 0 } ?: config.boardSize.grid

    /**
     * Returns a copy whose players each went through withOwnFlag with ownSId, which defaults to
     * MainApplication.getUserSId(). The receiver is left unchanged.
     */
    fun annotateOwnPlayers(ownSId: Int = MainApplication.getUserSId()): WrongWayGameState {
        return copy(players = ArrayList(players.map { it.withOwnFlag(ownSId) }))
    }

    /**
     * Empty players, pawns or wallsLeft and empty payload or signature in the update keep the
     * current values. Walls, currentTurnIndex, lastMove and timedOut always come from the update,
     * so a null lastMove clears it. A set winnerTeam survives a null one. A turnRemainingMs of 0
     * or less resets to the held turnDurationMs, so 0 with a duration of 30000 gives 30000.
     * Incoming players go through withOwnFlag with its default argument.
     */
    fun mergeUpdate(update: WrongWayGameState): WrongWayGameState {
        return copy(
            players = if (update.players.isNotEmpty()) ArrayList(update.players.map { it.withOwnFlag() }) else players,
            pawns = if (update.pawns.isNotEmpty()) update.pawns else pawns,
            walls = update.walls,
            currentTurnIndex = update.currentTurnIndex,
            wallsLeft = if (update.wallsLeft.isNotEmpty()) update.wallsLeft else wallsLeft,
            winnerTeam = update.winnerTeam ?: winnerTeam,
            turnRemainingMs = update.turnRemainingMs.takeIf { it > 0 } ?: turnDurationMs,
            lastMove = update.lastMove,
            timedOut = update.timedOut,
            payloadJson = update.payloadJson.takeIf { it.isNotEmpty() } ?: payloadJson,
            signature = update.signature.takeIf { it.isNotEmpty() } ?: signature
        )
    }

    override fun describeContents() = 0

    /**
     * The sequence here defines the wire format that createFromParcel reads back, so adding or
     * moving a field means changing both sides alike.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameId)
        config.writeToParcel(dest, flags)
        // Lists are written as their size followed by each element
        dest.writeInt(players.size)
        for (player in players) player.writeToParcel(dest, flags)
        dest.writeInt(pawns.size)
        for (pawn in pawns) pawn.writeToParcel(dest, flags)
        dest.writeInt(walls.size)
        for (wall in walls) wall.writeToParcel(dest, flags)
        dest.writeInt(currentTurnIndex)
        dest.writeIntArray(wallsLeft)
        // A nullable field is written as a 0 or 1 marker, followed by its value only when the
        // marker is 1.
        if (winnerTeam == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            winnerTeam.writeToParcel(dest, flags)
        }
        dest.writeLong(turnRemainingMs)
        dest.writeLong(turnDurationMs)
        dest.writeInt(boardSizeCells)
        dest.writeInt(maxChatLength)
        if (lastMove == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastMove.writeToParcel(dest, flags)
        }
        // The Boolean is written as 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (timedOut) 1 else 0)
        dest.writeString(payloadJson)
        dest.writeString(signature)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayGameState> {
        override fun createFromParcel(parcel: Parcel): WrongWayGameState {
            // The !! checks hold because writeToParcel always writes these strings, which are
            // non-nullable.
            val gameId = parcel.readString()!!
            val config = WrongWayGameConfig.CREATOR.createFromParcel(parcel)
            // Each list is rebuilt from its size prefix, with the capacity preset to that count.
            val playerCount = parcel.readInt()
            val players = ArrayList<WrongWayPlayer>(playerCount)
            repeat(playerCount) { players.add(parcelableCreator<WrongWayPlayer>().createFromParcel(parcel)) }
            val pawnCount = parcel.readInt()
            val pawns = ArrayList<WrongWayPawn>(pawnCount)
            repeat(pawnCount) { pawns.add(parcelableCreator<WrongWayPawn>().createFromParcel(parcel)) }
            val wallCount = parcel.readInt()
            val walls = ArrayList<WrongWayWall>(wallCount)
            repeat(wallCount) { walls.add(WrongWayWall.CREATOR.createFromParcel(parcel)) }
            // Kotlin evaluates named arguments in the order they are written, so the parcel reads
            // below run top to bottom and match the write order.
            return WrongWayGameState(
                gameId = gameId,
                config = config,
                players = players,
                pawns = pawns,
                walls = walls,
                currentTurnIndex = parcel.readInt(),
                wallsLeft = parcel.createIntArray()!!,
                winnerTeam = if (parcel.readInt() == 0) null else WrongWayTeam.CREATOR.createFromParcel(parcel),
                turnRemainingMs = parcel.readLong(),
                turnDurationMs = parcel.readLong(),
                boardSizeCells = parcel.readInt(),
                maxChatLength = parcel.readInt(),
                lastMove = if (parcel.readInt() == 0) null else WrongWayLastMove.CREATOR.createFromParcel(parcel),
                timedOut = parcel.readInt() != 0,
                payloadJson = parcel.readString()!!,
                signature = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WrongWayGameState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayGameState> = Creator()
    }
}
