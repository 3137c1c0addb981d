package com.drarotor.pasaj.model.games.snakes

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.LinkedList

val SnakesGameTurns.isTurnToRoll: Boolean get() = true

val SnakesGameTurns.playerIndex: Int get() = value()

/**
 * Model that holds all informations and data needed for a Snakes Game at any given time.
 *
 * @property payload The [SnakesGamePayload] object containing basic information on the game at the moment <br></br>
 * @property immutablePayload The string representation of the [payload] object <br></br>
 * @property signature The signature of the provided [payload] <br></br>
 * @property players List of the [Player]s participating in the game <br></br>
 * @property background The path to the background content of the game <br></br>
 * @property color The color in the '#AARRGGBB' format <br></br>
 * @property tableSkin The path to the table skin content <br></br>
 * @property boardSkin The path to the board skin content <br></br>
 * @property _snakes The list of snakes present on the game board, each as a pair of start and end locations <br></br>
 * @property _ladders The list of ladders present on the game board, each as a pair of start and end locations <br></br>
 * @property music The path to the music content of the game <br></br>
 * @property areHelpersDisabled A flag to indicate if the helpers for this game have been disabled or not <br></br>
 * @property time The time limit (in seconds) the user has to play in a turn <br></br>
 * @property rerollCost The amount of coins a user needs to pay for a helper reroll <br></br>
 */
@Parcelize
data class SnakesGameInfo(
    @SerializedName(PAYLOAD_KEY) var payload: SnakesGamePayload = SnakesGamePayload(),
    @SerializedName("_immutablePayload") var immutablePayload: String = "",
    @SerializedName(SIGNATURE_KEY) var signature: String = "",
    @SerializedName("pl") var players: ArrayList<Player> = arrayListOf(),

    @SerializedName("b") var background: String = "",
    @SerializedName("c") var color: String = "#00000000",
    @SerializedName("ts") var tableSkin: String = "",
    @SerializedName("bs") var boardSkin: String = "",
    @SerializedName("sn") var _snakes: ArrayList<ArrayList<Int>> = arrayListOf(),
    @SerializedName("la") var _ladders: ArrayList<ArrayList<Int>> = arrayListOf(),
    @SerializedName("m") var music: String? = null,
    @SerializedName("dh") var areHelpersDisabled: Boolean = false,
    @SerializedName("t") var time: Int = 0,
    @SerializedName("rc") var rerollCost: Int = 0, // in coin
    @SerializedName("cc") var chatPacks: ArrayList<SnakesChatPack> = arrayListOf(),
    @SerializedName("_selectedChatPack") private var _selectedChatPack: SnakesChatPack? = null,
) : Parcelable, PostProcessingEnabler.PostProcessable {
    /** The map of leaps (snakes and ladders) from their start location to their end location. */
    @IgnoredOnParcel
    @delegate:Transient
    val leaps by lazy {
        // Sized for all leaps at once so the map never has to grow; if a snake and a ladder start
        // on the same spot, the ladder wins because it is added last.
        HashMap<Int, Int>(_snakes.size + _ladders.size).also {
            // Each entry is read as [start, end], so every inner list needs at least two elements.
            _snakes.forEach { j -> it[j[0]] = j[1] }
            _ladders.forEach { j -> it[j[0]] = j[1] }
        }
    }

    /** The chat pack to use in the game for the chat purposes, defaulting to the first of [chatPacks]. */
    @IgnoredOnParcel
    var selectedChatPack: SnakesChatPack
        get() {
            // Falls back to the first chat pack lazily; this throws if no pack was chosen and
            // chatPacks is empty.
            if (_selectedChatPack === null) _selectedChatPack = chatPacks.firstOrNull()
            return _selectedChatPack!!
        }
        set(value) {
            _selectedChatPack = value
        }

    /** Returns true if the user has enough coins to pay the [rerollCost], otherwise false. */
    val canPurchaseHelper get() = SharedPreference.SecureUserBasedDefault.getInstance().coins >= rerollCost

    /** Returns true if the user can use the helpers in the current game, otherwise false */
    val canUseHelper get() = !areHelpersDisabled

    /** The full url pointing to the background content of the game. */
    val backgroundFull get() = Endpoints.toFullContentUrl(background)

    /** The full url pointing to the board skin content. */
    val boardSkinFull get() = Endpoints.toFullContentUrl(boardSkin)

    /** The full url pointing to the table skin content. */
    val tableSkinFull get() = Endpoints.toFullContentUrl(tableSkin)

    /** The color as integer which holds the '#AARRGGBB' format for the color. */
    @get:ColorInt
    val colorInt: Int get() = Color.parseColor(color)

    /** The [Player] whose turn is currently being played in the game. */
    val currentTurnPlayer get() = players[payload.currentTurnIndex]

    /** The full url pointing to the music of the game. */
    val musicFull get() = music?.let { Endpoints.toFullContentUrl(it) }

    /** The index of the [Player] which corresponds to the current user (us), not the current turn player, or -1 if none. */
    val myIndex get() = players.indexOfFirst { it.isOwn }

    /** The time limit (in milliseconds) for the user to play its turn. */
    val timeMillis get() = time * 1000

    /** Returns the [players] as a list of [SnakesNewGameResult.User] objects. */
    val users get() = ArrayList(players.map { SnakesNewGameResult.User(it) })

    /** Returns true if the current user has the turn in the game, otherwise false. */
    val isMyTurn get() = currentTurnPlayer.isOwn

    /** Holds basic information about each player participating in the game. */
    @Parcelize
    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("n") var name: String? = null,
        @SerializedName("p") var picture: String? = null,
        @SerializedName("it") var isTop: Boolean = false,

        @SerializedName("_chat") var chat: SnakesChat? = null,
    ) : Parcelable {

        /** The full url pointing to the player's profile picture. */
        val pictureFull get() = picture?.let { Endpoints.toFullContentUrl(it) }

        /** Returns true if the player is a valid player (hasn't left the game) */
        val isValid get() = sId > 0

        /** Returns true if the player is the current user (us) */
        val isOwn get() = sId == MainApplication.getUserSId()

        /** Marks the player as a player that has left the game. */
        fun markAsLeft() {
            // An sId of 0 makes isValid false, which is how a departed player is recognised.
            sId = 0
            name = null
            picture = null
        }
    }

    companion object {
        const val PAYLOAD_KEY = "p"
        const val SIGNATURE_KEY = "s"
    }

    /** Returns a boolean indicating whether the token at [index] can move with the dice at [diceIndex] or not. */
    fun SnakesGamePayload.canMove(index: Int, diceIndex: Int) = getTraversalInfo(index, diceIndex) !== null

    /**
     * Returns null when the die at diceIndex would carry the token beyond spot 100.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun SnakesGamePayload.getTraversalInfo(index: Int, diceIndex: Int): TokenTraversalInfo? =
        getTraversalInfoFromLocation(tokenLocations[index], index, diceIndex)

    /** Calculates the movements of the token at [index] from [tokenLocation] using the dice at [diceIndex], or null if it would pass the last spot. */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun SnakesGamePayload.getTraversalInfoFromLocation(tokenLocation: Int, index: Int, diceIndex: Int): TokenTraversalInfo? {
        val dice = currentDice[diceIndex]
        // Zero and negative locations (a token sent off the board sits at the negative of its
        // index) both count as off the board.
        val isOnInitialPosition = tokenLocation <= 0
        val initialLocation = if (isOnInitialPosition) null else tokenLocation
        // Counting starts from 0 for an off-board token, so the die value itself is the spot it
        // lands on.
        val finalLocation = (initialLocation ?: 0) + dice

        // Moves that would go beyond spot 100 are not allowed, so a token on 97 can use a 3 but
        // not a 4.
        return if (finalLocation > 100)
            null
        else {
            Logger.dLog(Logger.Level.D, SnakesGameInfo::class, "Calculating movement for index=$index from $tokenLocation to $finalLocation (isOnInitialPosition=$isOnInitialPosition, movedSpots=$dice, diceIndex=$diceIndex)")
            var currentLocation = finalLocation
            val movements = LinkedList<TokenTraversalInfo.Movement>().apply {
                fun addAsMovement(from: Int, to: Int, stepFirst: Boolean) = TokenTraversalInfo.Movement(from, to, stepFirst, getCollidingIndexForLocation(to, index))
                    .also { Logger.dLog(Logger.Level.D, SnakesGameInfo::class, "Added movement for index=$index: $it") }
                    .also { add(it) }
                // A token that is not yet on the board (location 0 or less) first steps onto spot
                // 1, then walks the rest; with a die of 4 that is a move to 1 followed by a move
                // from 1 to 4.
                if (isOnInitialPosition) {
                    addAsMovement(tokenLocation, 1, true)
                    if (currentLocation > 1)
                        addAsMovement(1, currentLocation, false)
                } else
                    addAsMovement(tokenLocation, currentLocation, false)

                // A spot may lead to another leap once a snake or ladder has been taken, so leaps
                // are followed until the token rests on a spot with no leap; a cycle in the leap
                // data would never end this loop.
                while (leaps.containsKey(currentLocation)) {
                    val oldLocation = currentLocation
                    currentLocation = leaps.getValue(oldLocation)
                    val movement = TokenTraversalInfo.Movement(oldLocation, currentLocation, true, getCollidingIndexForLocation(currentLocation, index))
                    Logger.dLog(Logger.Level.D, SnakesGameInfo::class, "Added leap movement for index=$index: $movement")
                    add(movement)
                }
            }
            TokenTraversalInfo(currentLocation, movements)
        }
    }

    /** Returns the index of another token standing on [location], or null if there is none. */
    private fun SnakesGamePayload.getCollidingIndexForLocation(location: Int, index: Int): Int? {
        // Only the first other token found on the spot is returned; the moving token itself is
        // skipped.
        tokenLocations.forEachIndexed { tokenIndex, tokenLocation ->
            if (tokenIndex != index && location == tokenLocation) {
                return tokenIndex
            }
        }
        return null
    }

    /** Returns a boolean indicating whether or not the provided [SnakesGameTurns] object has been played by the current user (us). */
    internal fun SnakesGameTurns.isOwn() = players[playerIndex].isOwn

    /** Returns a boolean indicating whether or not the chat pack is the currently selected chat pack or not. */
    fun SnakesChatPack.isSelected() = selectedChatPack == this

    /** Choose the dice to move a token and update game data accordingly. */
    fun SnakesGamePayload.onDiceChosen(diceIndex: Int) = onDiceChosenForPlayer(diceIndex, myIndex)

    /** Choose the dice to move a token and update game data accordingly for a player with the provided [playerId]. */
    fun SnakesGamePayload.onDiceChosenForPlayer(diceIndex: Int, playerId: Int) {
        // set chosen dice and dice as used
        lastChosenDice = ArrayList(lastChosenDice)
        lastChosenDice[playerId] = diceIndex
        usedDices[diceIndex] = true

        // move the token
        tokenLocations = ArrayList(tokenLocations)
        // With two dice, the other die is index 1 when the chosen one is 0, and vice versa, for
        // example (0 + 1).mod(2) = 1 and (1 + 1).mod(2) = 0.
        val otherDiceIndex = (diceIndex + 1).mod(2)
        // Throws if the chosen die would carry the token beyond spot 100, so callers must only
        // offer dice for which canMove is true.
        val movements = checkNotNull(getTraversalInfo(playerId, diceIndex))
        // The token moves with both dice in a row, the chosen die first and then the other one,
        // starting from where the first move ended, leaps included.
        val extendedMovements = movements +
            getTraversalInfoFromLocation(movements.finalLocation, playerId, otherDiceIndex)
        tokenLocations[playerId] = extendedMovements.finalLocation
        // A token that is landed on is sent off the board by storing the negative of its index, so
        // token 0 and token 3 end up at 0 and -3; update() uses that same value to spot removed
        // tokens.
        extendedMovements.movements.forEach { movement -> movement.hitTokenIndex?.let { i -> tokenLocations[i] = -i } }

        // request turn change
        waitingForTurnChange = true
    }

    /** Handles a dice reroll of the current user. */
    fun SnakesGamePayload.onDiceRerolled() = onDiceRerolledForPlayer(myIndex)

    /** Handles a dice reroll of the player with the provided [playerId] by cancelling the pending turn change. */
    fun SnakesGamePayload.onDiceRerolledForPlayer(playerId: Int) {
        // A reroll cancels the turn change that choosing a die asked for, so the player can choose
        // again.
        waitingForTurnChange = false
    }

    /**
     * Touching the lazy map here builds it right after parsing, so the first move does not pay for
     * it.
     */
    override fun postProcess() {
        // Pre-calculate the leaps
        leaps
    }

    // update game
    /** Update the current game info with an updated game payload and return the information of the update that was done. */
    fun update(updatedGame: SnakesUpdatedGame): SnakesUpdateResult {
        // update token locations
        val needsToRemoveFromBoard = HashSet<Int>()
        val tokens = HashMap<Int, TokenTraversalInfo?>(5)
        var hasTokenChanged = false
        var lastMovementTokenIndex: Int? = null
        for (tokenIndex in 0 until 5) {
            val oldLocation = payload.tokenLocations[tokenIndex]
            val updatedLocation = updatedGame.payload.tokenLocations[tokenIndex]
            if (updatedLocation != oldLocation) {
                val diceIndex = updatedGame.payload.lastChosenDice[tokenIndex]
                val otherDiceIndex = (diceIndex + 1).mod(2)
                val traversalInfo = payload.getTraversalInfo(tokenIndex, diceIndex)
                val extendedTraversalInfo = traversalInfo?.let {
                    payload.getTraversalInfoFromLocation(it.finalLocation, tokenIndex, otherDiceIndex)
                }
                val needsToRemoveFromBoardTokenIndex = -tokenIndex
                when {
                    // The move is first matched against a single-die move; if that misses, it is
                    // matched against both dice in sequence (chosen die then the other), and
                    // finally against a negative location, which marks a token that was hit and
                    // sent off the board.
                    traversalInfo == null || updatedLocation != traversalInfo.finalLocation ->
                        when {
                            extendedTraversalInfo != null && updatedLocation == extendedTraversalInfo.finalLocation ->
                                traversalInfo!! + extendedTraversalInfo
                            updatedLocation == needsToRemoveFromBoardTokenIndex -> {
                                LinkedList(listOf(
                                    TokenTraversalInfo.Movement(
                                        oldLocation,
                                        needsToRemoveFromBoardTokenIndex,
                                        true,
                                    )
                                )).also { needsToRemoveFromBoard.add(tokenIndex) }.let { TokenTraversalInfo(needsToRemoveFromBoardTokenIndex, it) }
                            }
                            else -> null
                        }
                    else -> traversalInfo
                }?.also {
                    // Tracks the token with the most movements, since it needs the longest
                    // animation; on a tie the earlier index is kept.
                    val lastMovementsCount = lastMovementTokenIndex?.let { index -> tokens[index] }?.movements?.count() ?: 0
                    if (it.movements.count() > lastMovementsCount) lastMovementTokenIndex = tokenIndex
                    // Records where each moved token started, so the new payload keeps the old
                    // locations for the tokens that moved.
                    updatedGame.payload.movedTokensPrevLocations[tokenIndex] = oldLocation
                    hasTokenChanged = true
                }.also { tokens[tokenIndex] = it }
            }
        }

        // link the removed tokens to the movements that hit them
        if (hasTokenChanged) {
            // Only movements of tokens that stayed on the board are scanned, and each removed
            // token gets linked to the id of the movement that hit it.
            for (i in 0 until 5) {
                if (i !in needsToRemoveFromBoard)
                    tokens[i]?.movements?.forEach { if (it.hitTokenIndex in needsToRemoveFromBoard) tokens[it.hitTokenIndex!!]?.hitFromMovementId = it.id }
            }
        }

        // check player timeout
        val turnChanged = payload.currentTurn != updatedGame.payload.currentTurn
        // A helper counts as changed only when the new payload names a helper, so clearing it does
        // not trigger a dice refresh.
        val helperChanged = payload.lastUsedHelper != updatedGame.payload.lastUsedHelper && updatedGame.payload.lastUsedHelper !== null
        val diceChanged = turnChanged || helperChanged
        val rolledDice = updatedGame.resetTurn
        // Keeps the dice from before the update, since the payload is about to be replaced below.
        val dice = if (diceChanged) payload.currentDice else null
        val timeoutTurns = if (!turnChanged && !rolledDice) null else payload.currentTurn
        var timedOutPlayers: HashMap<Int, SnakesUpdateResult.PlayerUpdateResult?>? = null
        updatedGame.payload.playerSIds.forEachIndexed { i, sId ->
            val oldLives = payload.lives[i]
            val updatedLives = updatedGame.payload.lives[i]
            val hasLivesChanged = oldLives != updatedLives
            // A player has left when the old sId was positive and the new one is zero or below;
            // the local Player is cleared to match.
            val hasPlayerLeft = payload.playerSIds[i] > 0 && sId <= 0 // player's sId was provided before while the updated game's one is not
            if (hasPlayerLeft)
                players[i].markAsLeft()

            val updateRequired = hasLivesChanged || hasPlayerLeft
            // The map is only created once some player has changed, so it stays null when nothing
            // needs reporting.
            if (updateRequired && timedOutPlayers === null)
                timedOutPlayers = HashMap(5)
            if (updateRequired)
                timedOutPlayers!![i] = SnakesUpdateResult.PlayerUpdateResult(hasLivesChanged, hasPlayerLeft)
        }

        // update payload and signature
        payload = updatedGame.payload
        immutablePayload = updatedGame.immutablePayload
        signature = updatedGame.signature

        // return the update result
        return SnakesUpdateResult(
            if (hasTokenChanged) tokens else null,
            lastMovementTokenIndex,
            dice,
            helperChanged,
            timeoutTurns,
            timedOutPlayers,
        )
    }
}
