package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.games.ludo.game.LudoGameTable
import kotlinx.parcelize.Parcelize

/**
 * [gameId] the game id
 * [tokenLocations] the location of each token, four consecutive tokens per player. Locations from -15 to 0 are starting positions.
 * [currentTurn] the current turn
 * [dice] the dice of each player
 * [rolledCount] the number of dice rolled so far in the current turn
 * [movedTokens] the indices of the tokens that have been moved
 * [lives] the lives of each player
 * [maxLives] the max lives of each player
 * [playerSIds] the ids of the players
 * [waitingForTurnChange] true once the current player has no action left and the turn should change
 */
@Parcelize
data class LudoGamePayload(
    @SerializedName("i") var gameId: Long = 0,
    @SerializedName("tl") var tokenLocations: ArrayList<Int> = arrayListOf(),
    @SerializedName("ct") var currentTurn: LudoGameTurns = LudoGameTurns.P1_TURN_TO_ROLL,
    @SerializedName("d") var dice: ArrayList<ArrayList<Int>> = arrayListOf(),
    @SerializedName("rc") var rolledCount: Int = 0,
    @SerializedName("mt") val movedTokens: ArrayList<Int> = arrayListOf(),
    @SerializedName("l") var lives: ArrayList<Int> = arrayListOf(),
    @SerializedName("ml") var maxLives: ArrayList<Int> = arrayListOf(),
    @SerializedName("p") var playerSIds: ArrayList<Int> = arrayListOf(),
    @SerializedName("_waitingForTurnChange") var waitingForTurnChange: Boolean = false,
    @SerializedName("_movedTokenPrevLocations") var movedTokensPrevLocations: HashMap<Int, Int> = hashMapOf()
) : Parcelable {
    val currentTurnIndex: Int get() = currentTurn.playerIndex
    /**
     * rolledCount counts from 1, so the last rolled die is at rolledCount - 1. Before any roll,
     * the value falls back to 1.
     */
    val currentDice: Int get() = dice[currentTurnIndex].let { it.getOrNull(rolledCount - 1) ?: 1 }
    /**
     * The turn ends only when every die has been rolled and the player either has already moved or
     * can't move any token.
     */
    val isLastAction: Boolean get() = dice[currentTurnIndex].size == rolledCount && (!isTurnToRoll || !canMoveAnyToken())

    /**
     * Checks if the current player can move any of their tokens with the current dice
     */
    fun canMoveAnyToken(): Boolean {
        // Each player owns four consecutive token indices. For example, player 2 (index 2) owns
        // tokens 8 to 11.
        val currentPos = currentTurnIndex * 4
        return ((currentPos)..(currentPos + 3)).any { token ->
            canMove(token)
        }
    }

    /**
     * Location the token would reach with the current dice, or null if it goes past the end of its route
     */
    private fun getNewLocation(tokenAtIndex: Int): Int? {
        val playerRoute = LudoGameTable.routes[tokenAtIndex]
        val playerRouteIndices = LudoGameTable.routeIndices[tokenAtIndex]
        val location = tokenLocations[tokenAtIndex]
        // A token in a starting position (-15 to 0) advances by exactly one step onto its route,
        // whatever the dice shows.
        val cDice = if (location !in -15 until 1) currentDice else 1
        // Returns null when the route index plus the dice runs past the end of the route. For
        // example, route index 50 plus dice 4 on a 52-entry route gives null.
        return playerRouteIndices[location]!!.let { playerRoute.getOrNull(it + cDice) }
    }

    private fun getCollidingIndex(tokenAtIndex: Int): Int {
        // Only called for a legal move, so the route lookup is expected to be non-null here.
        val newLocation = getNewLocation(tokenAtIndex)!!
        tokenLocations.forEachIndexed { index, i ->
            if (index == tokenAtIndex) return@forEachIndexed
            if (newLocation == i) {
                return index
            }
        }
        return -1
    }

    /**
     * Checks if a token [tokenAtIndex] can be moved with the current dice
     *
     * Rules:
     * - A token in a starting position needs a 6
     * - The new location must be on the token's route
     * - It can't land on another token of the current player, nor on a token standing on its owner's unhittable spot
     */
    fun canMove(tokenAtIndex: Int): Boolean {
        val location = tokenLocations[tokenAtIndex]
        if (location in -15 until 1 && currentDice != 6) {
            return false
        }
        val newLocation = getNewLocation(tokenAtIndex) ?: return false
        val firstToken = currentTurnIndex * 4
        val playerTokens = firstToken until firstToken + 4
        tokenLocations.forEachIndexed { index, tokenLocation ->
            if (index != tokenAtIndex && newLocation == tokenLocation) {
                if (index in playerTokens) return false
                // The spot owner is index / 4, the player who owns the token standing there.
                if (tokenLocation == LudoGameTable.unhittableSpots[index / 4]) return false
            }
        }
        return true
    }

    fun onDiceRolled() {
        rolledCount += 1
        when {
            // This check comes first, so a roll that leaves nothing to do never switches to a move
            // state.
            isLastAction -> {
                waitingForTurnChange = true
            }

            canMoveAnyToken() -> {
                currentTurn = when (currentTurn) {
                    LudoGameTurns.P1_TURN_TO_ROLL -> LudoGameTurns.P1_TURN_TO_MOVE
                    LudoGameTurns.P2_TURN_TO_ROLL -> LudoGameTurns.P2_TURN_TO_MOVE
                    LudoGameTurns.P3_TURN_TO_ROLL -> LudoGameTurns.P3_TURN_TO_MOVE
                    LudoGameTurns.P4_TURN_TO_ROLL -> LudoGameTurns.P4_TURN_TO_MOVE
                    else -> currentTurn
                }
            }
        }
    }

    fun onTokenMoved(tokenAtIndex: Int) {
        // Swaps in a fresh list so that any holder of the old list still sees the pre-move
        // locations; every write below goes to the new copy.
        tokenLocations = ArrayList(tokenLocations) // copies the list so the previous instance is left unchanged
        movedTokens.add(tokenAtIndex)
        // Must run before the moving token's own location is written, since getCollidingIndex
        // compares against every other token's current location and needs this token's old spot to
        // compute the new one.
        val collidingIndex = getCollidingIndex(tokenAtIndex)
        // send colliding token to start location
        if (collidingIndex >= 0) tokenLocations[collidingIndex] =
            LudoGameTable.routes[collidingIndex][0]

        // send current token to new location
        tokenLocations[tokenAtIndex] = getNewLocation(tokenAtIndex)!!

        // The move phase goes back to rolling only while dice remain or a move is still possible.
        if (isLastAction) {
            waitingForTurnChange = true
            return
        }

        currentTurn = when {
            currentTurn == LudoGameTurns.P1_TURN_TO_MOVE -> {
                LudoGameTurns.P1_TURN_TO_ROLL
            }

            currentTurn == LudoGameTurns.P2_TURN_TO_MOVE -> {
                LudoGameTurns.P2_TURN_TO_ROLL
            }

            currentTurn == LudoGameTurns.P3_TURN_TO_MOVE -> {
                LudoGameTurns.P3_TURN_TO_ROLL
            }

            currentTurn == LudoGameTurns.P4_TURN_TO_MOVE -> {
                LudoGameTurns.P4_TURN_TO_ROLL
            }

            else -> {
                currentTurn
            }
        }
    }

    val isTurnToRoll: Boolean get() = currentTurn.isTurnToRoll
}
