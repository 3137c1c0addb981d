/*
 * Holds one battleship game as received from the server and turns each server update into a
 * description of what changed. After Gson deserialization, postProcess hands the key and game id
 * to Native and decodes each player's board into payload.positions. It then builds per-entity hit
 * states into payload.states, sorts the turn actions and creates the two player helpers. update
 * compares the old shot grids with the new ones, counts new hits into those states, and then
 * replaces payload, immutablePayload and signature. Extension members map turns and helpers to
 * player slots, costs, limits and board ranges.
 */
package com.drarotor.pasaj.model.games.battleship

import android.graphics.Point
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.createPoint
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.hasNotNull
import com.drarotor.pasaj.component.singleton.Native
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The turn's value() is used directly as a player slot, indexing playerSIds and playerPayloads.
 */
fun BattleshipGameTurns.getPlayerIndex() = value()

@Parcelize
data class BattleshipGameInfo(
    @SerializedName(PAYLOAD_KEY) var payload: BattleshipGamePayload = BattleshipGamePayload(),
    @SerializedName("_immutablePayload") var immutablePayload: String = "",
    @SerializedName(SIGNATURE_KEY) var signature: String = "",
    @SerializedName(KEY_KEY) var key: String = "",
    @SerializedName("o") var opponent: Player = Player(),
    @SerializedName("b") var background: String = "",
    @SerializedName("m") var music: String? = null,
    @SerializedName("dh") var areHelpersDisabled: Boolean = false,
    @SerializedName("ss") var skins: ArrayList<String> = ArrayList(),
    @SerializedName("ha") var helperAnimations: ArrayList<String> = ArrayList(),
    @SerializedName("ht") var helperSoundTypes: ArrayList<BattleshipHelperSoundTypes> = ArrayList(),
    @SerializedName("t") var time: Int = 0,
    @SerializedName("mh") var maxHelpers: ArrayList<Int> = ArrayList(),
    @SerializedName("hc") var helpersCost: ArrayList<Int> = ArrayList(),
    @SerializedName("_selectedHelperToUse") var selectedHelperToUse: BattleshipHelper? = null,
    @SerializedName("_isHelperAreaSelected") var isHelperAreaSelected: Boolean = false,
    @SerializedName("_helperArea") var helperArea: Point = createPoint(0, 0),
) : Parcelable, PostProcessingEnabler.GsonPostProcessable {
    // Not parcelled and not serialized, so after unparcelling or deserializing it is rebuilt on
    // first access from the current payload.
    @IgnoredOnParcel
    @delegate:Transient
    val myPayload by lazy { BattleshipGamePlayerPayloadHelper(this, true) }

    @IgnoredOnParcel
    @delegate:Transient
    val opponentPayload by lazy { BattleshipGamePlayerPayloadHelper(this, false) }

    // Sorted by slot, so element i is the helper for player i. For example, if the user's sId sits
    // at playerSIds index 1, this holds [opponent, mine].
    @IgnoredOnParcel
    @delegate:Transient
    val playerPayloads by lazy { listOf(myPayload, opponentPayload).sortedBy { it.index } }

    val hasHelperSelection get() = selectedHelperToUse != null

    val backgroundFull get() = Endpoints.toFullContentUrl(background)
    val musicFull get() = music?.let { Endpoints.toFullContentUrl(it) }

    // time holds seconds, for example 30 becomes 30000.
    val timeMillis get() = time * 1000

    // Resolves a turn to the helper of the player whose slot equals the turn's value, which relies
    // on playerPayloads being sorted by index.
    internal val BattleshipGameTurns.payload: BattleshipGamePlayerPayloadHelper get() = playerPayloads[getPlayerIndex()]
    internal fun BattleshipGameTurns.isOwn(): Boolean = this.payload.isOwn
    internal fun BattleshipGameTurns.getSId() = this.payload.sId
    // Price, limit and used count are all looked up by the helper's index in parallel lists, so
    // each list needs an entry for every helper.
    internal val BattleshipHelper.price get() = helpersCost[index]
    internal val BattleshipHelper.max get() = maxHelpers[index]
    internal val BattleshipHelper.usedCount get() = myPayload.usedHelpers[index]
    internal val BattleshipHelper.canPurchase get() = canPurchaseHelper(this)
    internal val BattleshipHelper.canUse get() = canUseHelper(this)

    // block ranges the helper covers on the board, starting at the selected helper area
    internal val BattleshipHelper.widthRange get() = helperArea.x.let { it until it + widthBlocks }
    // For example, an area at (8, 0) with widthBlocks 3 gives widthRange 8..10.
    internal val BattleshipHelper.heightRange get() = helperArea.y.let { it until it + heightBlocks }
    // The board is 10 by 10, so any cell of a helper range outside 0..9 makes it infeasible. The
    // widthRange 8..10 above fails because its last value is 10.
    internal val BattleshipHelper.isFeasible get() = isWithinBoardRanges()
    private fun BattleshipHelper.isWithinBoardRanges() =
        widthRange.first >= 0 && widthRange.last <= 9 && heightRange.first >= 0 && heightRange.last <= 9

    val currentTurnPlayer: BattleshipGamePlayerPayloadHelper get() = payload.currentTurn.payload
    val isYourTurn get() = currentTurnPlayer.isOwn
    internal val BattleshipHelper.soundType get() = helperSoundTypes.getOrNull(index)
    internal val BattleshipHelper.animation get() = helperAnimations.getOrNull(index)
    internal val BattleshipHelper.animationFull get() = animation?.let { Endpoints.toFullContentUrl(it) }
    // The coin balance comes from the secure per-user preferences and must be at least the
    // helper's cost.
    fun canPurchaseHelper(helper: BattleshipHelper) = SharedPreference.SecureUserBasedDefault.getInstance().coins >= helpersCost[helper.index]
    // Both the game-wide disable flag and the per-helper limit must allow it. For example, 2 used
    // against a max of 2 blocks further use.
    fun canUseHelper(helper: BattleshipHelper) = !areHelpersDisabled && myPayload.usedHelpers[helper.index] < maxHelpers[helper.index]

    // Everything about the old state must be computed before the assignments near the end, because
    // from then on payload is the new one.
    fun update(updatedGame: BattleshipUpdatedGame): BattleshipUpdateResult {
        val updatedPayload = updatedGame.payload
        updatedPayload.extract(payload)

        // per player: whether any entity was hit, which entities got fully hit and where,
        // whether a mine got fully hit, and every newly shot block with the entity on it
        var hasMainChanges = false
        val hasHits = Array(2) { false }
        val destroyedMaps = arrayOfNulls<HashMap<Point, BattleshipEntity>>(2)
        val hasMineHits = Array(2) { false }
        val mainChangesMaps = arrayOfNulls<HashMap<Point, BattleshipEntity?>>(2)
        // mine is a player slot, 0 or 1, not the user. Columns are scanned right to left, and this
        // order decides which new shot cell is recorded when several new hits on one ship arrive
        // together.
        for (mine in 0..1) {
            for (row in 0 until 10)
                for (col in (0 until 10).reversed()) {
                    val miss = payload.shots[mine][row][col]
                    val hit = updatedPayload.shots[mine][row][col]

                    // Only a cell that was 0 before and 1 now counts as a new shot. Every other
                    // pair of old and new values is ignored.
                    if (miss == 0 && hit == 1) {
                        hasMainChanges = true
                        val position = createPoint(col, row)

                        // Position values are entity index + 1, and 0 means an empty cell, so
                        // `index - 1` picks the entity, whose state is looked up. The `!!` throws
                        // if the board row has a null cell.
                        val index = payload.positions[mine][row][col]!!.takeIf { it > 0 }
                        // Stays null when a water cell is shot, so the change map records a miss
                        // as a null entity.
                        var entity: BattleshipEntity? = null
                        if (index != null) {
                            hasHits[mine] = true

                            // first throws if no state carries that entity. All mines share the
                            // MINE entity, so this match may be a different mine than the one at
                            // this cell.
                            var shipState = payload.states[mine].first { it.entity == BattleshipEntity.ENTITIES[index - 1] }
                            if (shipState.entity == BattleshipEntity.MINE) {
                                // we have to find the entity on the sea
                                shipState = payload.states[mine].drop(BattleshipEntity.ROTATING_ENTITIES.size).firstOrNull { it.position == position }!!
                            }

                            entity = shipState.entity
                            // Read before the increment, so a destroyed entry is written only by
                            // the shot that flips isFullyHit from false to true, once per entity.
                            val wasFullyHit = shipState.isFullyHit

                            ++shipState.blocksHit
                            val isFullyHit = shipState.isFullyHit
                            if (!wasFullyHit && isFullyHit) {
                                if (shipState.entity == BattleshipEntity.MINE)
                                    hasMineHits[mine] = true
                                val map = destroyedMaps[mine] ?: HashMap(BattleshipEntity.ENTITIES.size)
                                map[position] = shipState.entity
                                destroyedMaps[mine] = map
                            }
                        }

                        val map = mainChangesMaps[mine] ?: HashMap()
                        map[position] = entity
                        mainChangesMaps[mine] = map
                    }
                }
        }

        // endTurn reports the old turn only when the turn moved to the other player or the server
        // reset it. A reload is needed for that or for a changed number of turn actions.
        val sameTurnPlayer = payload.currentTurn == updatedPayload.currentTurn
        val actionChanged = payload.turnActions.size != updatedPayload.turnActions.size
        val turnEnded = updatedGame.resetTurn
        val changesSinceStartOfTurn = mainChangesMaps.takeIf { hasMainChanges }
        val endTurn = payload.currentTurn.takeIf { !sameTurnPlayer || turnEnded }
        val reloadRequired = !sameTurnPlayer || actionChanged || turnEnded

        var playerResults: Array<BattleshipUpdateResult.PlayerUpdateResult?>? = null
        // playerResults stays null unless some player's lives changed. For example, lives going
        // from [3, 2] to [3, 1] give [null, PlayerUpdateResult(true)].
        for (i in updatedPayload.playerSIds.indices) {
            val shouldUpdate = (payload.lives[i] != updatedPayload.lives[i])
            if (shouldUpdate && playerResults == null)
                playerResults = arrayOfNulls(2)

            playerResults?.takeIf { shouldUpdate }?.let {
                it[i] = BattleshipUpdateResult.PlayerUpdateResult(shouldUpdate)
            }
        }

        // Compares helper ids with null-safety, so two null helpers count as unchanged.
        val isLastUsedHelperUpdated = payload.lastUsedHelper?.id != updatedGame.payload.lastUsedHelper?.id

        // Assign updated values here
        selectedHelperToUse = null
        // The lazy helpers read info.payload on every access, so they see the new payload. Their
        // slots stay the ones fixed when they were created.
        payload = updatedGame.payload
        immutablePayload = updatedGame.immutablePayload
        signature = updatedGame.signature

        // Each map or array is passed only when there were new shots and it holds something,
        // otherwise null.
        return BattleshipUpdateResult(
            changesSinceStartOfTurn,
            hasHits.takeIfThis { hasMainChanges && contains(true) },
            destroyedMaps.takeIf { hasMainChanges && hasNotNull(*it) },
            hasMineHits.takeIfThis { hasMainChanges && contains(true) },
            endTurn,
            reloadRequired,
            playerResults,
            isLastUsedHelperUpdated
        )
    }

    // Runs after Gson has filled the fields, so it may rely on key, maps, shots and shipsRotation
    // being set.
    override fun postProcess(gson: Gson) {
        val payload = this.payload
        val key = String(Native.dtq(this.key.toByteArray()))
        Native.bgi = payload.gameId
        Native.bgcdk = key

        // Each entry of maps is turned by Native.dbsp into JSON for a grid of nullable cell
        // values, where a cell holds entity index + 1 and 0 means empty.
        for ((index, board) in payload.maps.withIndex()) {
            val decodedBoard: ArrayList<ArrayList<Int?>> = gson.fromJson(
                String(Native.dbsp(board.toByteArray())),
                TypeToken.getParameterized(ArrayList::class.java, TypeToken.getParameterized(ArrayList::class.java, Int::class.javaObjectType).type).type
            )
            // The cast does not remove nulls, which is why update uses !! on cells.
            payload.positions.add(index, decodedBoard as ArrayList<ArrayList<Int>>)

            // Keyed by entity, so all cells of one ship merge into a single state. Each mine cell
            // gets a separate state.
            val states = HashMap<BattleshipEntity, BattleshipEntityState>(BattleshipEntity.ROTATING_ENTITIES.size)
            val mine = ArrayList<BattleshipEntityState>()
            for (row in 0 until 10)
                for (col in 0 until 10) {
                    // Empty and null cells are skipped, and the rest become 0-based entity
                    // indices.
                    val entityIndex = decodedBoard[row][col]?.takeIf { it != 0 }?.let { it - 1 } ?: continue
                    val cellEntity = BattleshipEntity.ENTITIES[entityIndex]
                    if (cellEntity == BattleshipEntity.MINE) // mines should be lumped together
                        mine.add(BattleshipEntityState(cellEntity, createPoint(col, row)).also {
                            if (payload.shots[index][row][col] != 0) // ship is hit, reflect it in the entity state
                                ++it.blocksHit
                        })
                    else states.getOrPut(cellEntity) { // we also need shipsRotation to calculate position in case of ships
                        // getOrPut computes the position only at the ship's first scanned cell,
                        // the top row, leftmost column. For example, at 180 degrees a ship of
                        // width 4 first seen at col 2, row 5 gets position (5, 5).
                        val angle = payload.shipsRotation[index][entityIndex] * 90
                        val position = when (angle) {
                            90 -> createPoint(col, row)
                            180 -> createPoint(col + cellEntity.widthBlocks - 1, row)
                            270 -> {
                                createPoint(
                                    col + cellEntity.heightBlocks - 1,
                                    row + cellEntity.widthBlocks - 1
                                )
                            }
                            else -> createPoint(col, row + cellEntity.heightBlocks - 1)
                        }
                        BattleshipEntityState(cellEntity, position, angle)
                    }.also {
                        if (payload.shots[index][row][col] != 0) // ship is hit, reflect it in the entity state
                            ++it.blocksHit
                    }
                }

            // Ships come first, ordered by entity value, then the mines, which update finds past
            // the ships by their position.
            payload.states.add(index, ArrayList<BattleshipEntityState>().apply {
                addAll(states.values.sortedBy { it.entity.value() })
                addAll(mine)
            })
        }

        // Orders the actions by id through BattleshipGameAction.compareTo.
        payload.turnActions.sort()

        // initialize the lazy payload helpers
        myPayload
        opponentPayload
        playerPayloads
    }

    @Parcelize
    data class Player(
        @SerializedName("n") var name: String? = null,
        @SerializedName("p") var picture: String? = null
    ) : Parcelable {
        val pictureFull get() = picture?.let { Endpoints.toFullContentUrl(it) }
    }

    companion object {
        /**
         * JSON keys for the payload, signature and key fields.
         */
        const val PAYLOAD_KEY = "p"
        const val SIGNATURE_KEY = "s"
        const val KEY_KEY = "k"
    }
}
