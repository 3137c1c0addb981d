/*
 * Implements the rules of a pawn-and-wall race on a square grid as stateless functions over
 * WrongWayGameState. Each action copies the lists or wall-stock array it changes and returns a
 * WrongWayMoveResult holding either the new state or a string resource id explaining the failure.
 * Every move test goes through isBlocked, which maps a one-step move to the wall anchors that
 * would cover that edge. Breadth-first searches over the same test keep every pawn able to reach
 * its goal row: row 0 for blue, the last row otherwise. Turns pass round-robin after moves, walls,
 * jumps and explosions, but not after the extra-wall item or a winning move.
 */
package com.drarotor.pasaj.games.wrongway.engine

import com.drarotor.pasaj.R
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayLastMove
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayPawn
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayer
import com.drarotor.pasaj.model.games.wrongway.WrongWayTeam
import com.drarotor.pasaj.model.games.wrongway.WrongWayWall
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation

object WrongWayGameEngine {

    /**
     * A wallsLeft entry equal to this is never decremented and always counts as having walls left.
     */
    private const val UNLIMITED_WALLS = -1

    // ── Queries ──────────────────────────────────────────────────────────────────

    /**
     * Returns the legal move destinations for the pawn belonging to [playerIndex]:
     * a normal move, a direct jump over an adjacent pawn, or a diagonal step.
     */
    fun getLegalMoves(state: WrongWayGameState, playerIndex: Int): List<Pair<Int, Int>> {
        // An index with no pawn yields no moves rather than an exception.
        val pawn = state.pawns.getOrNull(playerIndex) ?: return emptyList()
        val n = state.boardGrid
        // A set, because two adjacent pawns can offer the same diagonal square; for example, pawns
        // above and to the left both give the upper-left corner.
        val moves = mutableSetOf<Pair<Int, Int>>()

        for ((dr, dc) in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) {
            val nr = pawn.row + dr
            val nc = pawn.col + dc
            // isBlocked also rejects any step that is not a single orthogonal step, so walls are
            // the only obstacle tested here.
            if (!inBounds(nr, nc, n) || isBlocked(state, pawn.row, pawn.col, nr, nc)) continue

            // The moving pawn's own square is excluded, so only other pawns trigger the jump
            // rules.
            val occupied = state.pawns.any { it.row == nr && it.col == nc && it.playerIndex != playerIndex }
            if (!occupied) {
                moves += nr to nc
            } else {
                // Direct jump
                val jr = nr + dr
                val jc = nc + dc
                // Example: a pawn at (4,4) stepping up into a pawn at (3,4) lands on (2,4),
                // provided no wall lies between rows 3 and 2 and (2,4) is empty.
                if (inBounds(jr, jc, n) &&
                    !isBlocked(state, nr, nc, jr, jc) &&
                    state.pawns.none { it.row == jr && it.col == jc }
                ) {
                    moves += jr to jc
                } else {
                    // Diagonal
                    val sides = if (dr != 0) listOf(nr to nc - 1, nr to nc + 1)
                    else listOf(nr - 1 to nc, nr + 1 to nc)
                    // Diagonals are offered only when the straight jump fails because of the board
                    // edge, a wall or a pawn behind. They go to the sides perpendicular to the
                    // step: stepping up into (3,4) offers (3,3) and (3,5).
                    for ((sr, sc) in sides) {
                        if (inBounds(sr, sc, n) &&
                            !isBlocked(state, nr, nc, sr, sc) &&
                            state.pawns.none { it.row == sr && it.col == sc }
                        ) {
                            moves += sr to sc
                        }
                    }
                }
            }
        }
        return moves.toList()
    }

    /**
     * Tries both orientations at every anchor from 0 to grid-2. On a 9-wide grid that is 128
     * candidates, and each one that passes the overlap test costs one path search per pawn.
     */
    fun getLegalWallPlacements(state: WrongWayGameState): List<WrongWayWall> {
        // The stock checked is the current turn player's, so this lists placements only for
        // whoever is to move.
        if (!hasWallsLeft(state, state.currentTurnIndex)) return emptyList()
        val maxCoord = state.boardGrid - 2
        val results = mutableListOf<WrongWayWall>()
        for (row in 0..maxCoord) {
            for (col in 0..maxCoord) {
                for (orientation in listOf(WrongWayWallOrientation.HORIZONTAL, WrongWayWallOrientation.VERTICAL)) {
                    val wall = WrongWayWall(orientation, row, col)
                    if (!isValidWallPlacement(state, wall)) continue
                    // The candidate is tried on a copy with a fresh walls list, so the incoming
                    // state is left unchanged.
                    val wouldAdd = state.copy(walls = ArrayList(state.walls).apply { add(wall) })
                    if (allPlayersHavePath(wouldAdd)) results += wall
                }
            }
        }
        return results
    }

    /**
     * Counts steps through walls only, ignoring other pawns. It returns Int.MAX_VALUE when the
     * pawn, player or team is missing or no route exists.
     */
    fun shortestDistanceToGoal(state: WrongWayGameState, playerIndex: Int): Int {
        val pawn = state.pawns.getOrNull(playerIndex) ?: return Int.MAX_VALUE
        val player = state.players.getOrNull(playerIndex) ?: return Int.MAX_VALUE
        val team = player.team ?: return Int.MAX_VALUE
        val goalRow = if (team == WrongWayTeam.BLUE) 0 else state.boardGrid - 1

        val dist = mutableMapOf<Pair<Int, Int>, Int>()
        val queue = ArrayDeque<Pair<Int, Int>>()
        dist[pawn.row to pawn.col] = 0
        queue.addLast(pawn.row to pawn.col)

        while (queue.isNotEmpty()) {
            val (r, c) = queue.removeFirst()
            // Every queued cell has its distance recorded before it is enqueued, so this lookup
            // always finds a value.
            val d = dist[r to c]!!
            // The goal test runs when a cell is dequeued. With a FIFO queue, the first goal-row
            // cell removed carries the smallest step count.
            if (r == goalRow) return d
            for ((dr, dc) in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) {
                val nr = r + dr
                val nc = c + dc
                if (inBounds(nr, nc, state.boardGrid) &&
                    !isBlocked(state, r, c, nr, nc) &&
                    (nr to nc) !in dist
                ) {
                    dist[nr to nc] = d + 1
                    queue.addLast(nr to nc)
                }
            }
        }
        return Int.MAX_VALUE
    }

    // ── Actions ───────────────────────────────────────────────────────────────────

    fun movePawn(state: WrongWayGameState, toRow: Int, toCol: Int): WrongWayMoveResult {
        val playerIndex = state.currentTurnIndex
        // A missing pawn fails with reason 0, meaning no message resource.
        val pawn = state.pawns.getOrNull(playerIndex) ?: return fail()
        val legal = getLegalMoves(state, playerIndex)
        // Legality comes entirely from getLegalMoves, so jumps and diagonal steps are accepted
        // exactly when that method offers them.
        if (toRow to toCol !in legal) {
            return fail(R.string.wrongway_invalid_move)
        }
        // A moved copy of the pawn is built before the goal check, so the check sees the new
        // square and the old state's pawns are not touched.
        val movedPawn = pawn.copy(row = toRow, col = toCol)
        // The pawn is replaced by list position. createInitialState builds pawns in player order,
        // so position and player index line up.
        val moved = state.copy(pawns = ArrayList(state.pawns).apply { set(playerIndex, movedPawn) })
        val team = state.players[playerIndex].team
        // A player without a team never wins here, because hasReachedGoal returns false for null.
        if (hasReachedGoal(moved, team, movedPawn)) {
            // A winning move sets winnerTeam and does not advance the turn.
            return success(moved.copy(winnerTeam = team))
        }
        return success(advanceTurn(moved))
    }

    fun placeWall(
        state: WrongWayGameState,
        orientation: WrongWayWallOrientation,
        row: Int,
        col: Int,
    ): WrongWayMoveResult {
        val playerIndex = state.currentTurnIndex
        // The stock check comes first, then bounds and overlap, then the path search, the most
        // expensive test.
        if (!hasWallsLeft(state, playerIndex)) return fail(R.string.wrongway_no_walls_left)
        val wall = WrongWayWall(orientation, row, col)
        if (!isValidWallPlacement(state, wall)) return fail(R.string.wrongway_invalid_wall)
        val newState = state.copy(walls = ArrayList(state.walls).apply { add(wall) })
        if (!allPlayersHavePath(newState)) return fail(R.string.wrongway_blocks_path)

        val newWallsLeft = state.wallsLeft.copyOf()
        val team = state.players[playerIndex].team
        // Stock is decremented at the first player sharing this player's team, where
        // createInitialState pools team walls in team mode. hasWallsLeft reads through
        // teamProxyIndex, which in non-team mode is the player's own index.
        val teamProxy = state.players.indexOfFirst { it.team == team }
        if (newWallsLeft[teamProxy] != UNLIMITED_WALLS) newWallsLeft[teamProxy] -= 1

        return success(advanceTurn(newState.copy(wallsLeft = newWallsLeft)))
    }

    /** Apply the jump-wall power-up: move to the wall-jump target and end turn. */
    fun applyJumpWall(state: WrongWayGameState): WrongWayMoveResult {
        // Without an explicit index, the target is computed for the current turn player.
        val target = wallJumpTarget(state)
            ?: return fail(R.string.wrongway_item_jump_unavailable)
        val playerIndex = state.currentTurnIndex
        // Pawns are matched by their playerIndex field here, not by list position as in movePawn.
        val newPawns = ArrayList(state.pawns.map {
            if (it.playerIndex == playerIndex) it.copy(row = target.second, col = target.third) else it
        })
        // lastMove records the landing square and no wall orientation.
        val moved = state.copy(
            pawns = newPawns,
            lastMove = WrongWayLastMove(playerIndex, target.second, target.third),
        )
        val team = state.players[playerIndex].team
        val pawn = newPawns.first { it.playerIndex == playerIndex }
        return if (hasReachedGoal(moved, team, pawn)) {
            success(moved.copy(winnerTeam = team))
        } else {
            success(advanceTurn(moved))
        }
    }

    /** Apply the extra-wall power-up: increment the acting player's wall stock. */
    fun applyExtraWall(state: WrongWayGameState): WrongWayMoveResult {
        // Unlike the other actions, this returns the state with the turn unchanged. For example, a
        // stock of 3 becomes 4 and the same player keeps acting.
        val proxy = teamProxyIndex(state, state.currentTurnIndex)
        // An out-of-range stock index reads as 0, so the item then yields a stock of 1.
        val current = state.wallsLeft.getOrElse(proxy) { 0 }
        if (current == UNLIMITED_WALLS) return fail(R.string.wrongway_item_extra_wall_unlimited)
        val newWallsLeft = state.wallsLeft.copyOf()
        newWallsLeft[proxy] = current + 1
        return success(state.copy(wallsLeft = newWallsLeft))
    }

    /** Apply the explode-wall power-up: remove a destructible wall from the board and end turn. */
    fun applyExplodeWall(state: WrongWayGameState, wall: WrongWayWall): WrongWayMoveResult {
        // The protection check runs before the wall is looked up, so a protected anchor fails with
        // the protected message even if no wall sits there.
        if (isProtectedEdgeWall(state, wall)) {
            return fail(R.string.wrongway_item_wall_protected)
        }
        val walls = state.walls.filterNot {
            it.orientation == wall.orientation && it.row == wall.row && it.col == wall.col
        }
        // An unchanged size means no wall matched on orientation, row and column.
        if (walls.size == state.walls.size) return fail(R.string.wrongway_invalid_wall)
        // lastMove carries the removed wall's anchor and orientation, not a pawn square.
        val moved = state.copy(
            walls = ArrayList(walls),
            lastMove = WrongWayLastMove(
                playerIndex = state.currentTurnIndex,
                row = wall.row,
                col = wall.col,
                orientation = wall.orientation,
            ),
        )
        return success(advanceTurn(moved))
    }

    // ── Wall-jump power-up ───────────────────────────────────────────────────────

    /** Returns the blocking wall and the landing row and column for the pawn of [playerIndex], or null if unavailable. */
    fun wallJumpTarget(
        state: WrongWayGameState,
        playerIndex: Int = state.currentTurnIndex,
    ): Triple<WrongWayWall, Int, Int>? {
        val pawn = state.pawns.getOrNull(playerIndex) ?: return null
        val player = state.players.getOrNull(playerIndex) ?: return null
        val team = player.team ?: return null
        val size = state.boardGrid
        // Blue advances toward row 0, so forward is -1; every other team advances toward the last
        // row.
        val forward = if (team == WrongWayTeam.BLUE) -1 else 1
        val targetRow = pawn.row + forward
        val jumpRow = pawn.row + (forward * 2)
        val jumpCol = pawn.col
        // Both the square ahead and the landing square two rows ahead must be on the board.
        // Example: a blue pawn on row 1 would land on row -1, so there is no target.
        if (!inBounds(targetRow, pawn.col, size) || !inBounds(jumpRow, jumpCol, size)) return null
        // The jump exists only to cross a wall, so an open forward edge yields no target.
        if (!isBlocked(state, pawn.row, pawn.col, targetRow, pawn.col)) return null

        // findBlockingWall repeats the isBlocked tests but returns the first matching wall.
        val wall = findBlockingWall(state, pawn.row, pawn.col, targetRow, pawn.col) ?: return null
        if (isProtectedEdgeWall(state, wall)) return null
        // Only the landing square must be empty; the square being passed over is not checked for
        // pawns.
        if (state.pawns.any { it.row == jumpRow && it.col == jumpCol }) return null

        val goalRow = if (team == WrongWayTeam.BLUE) 0 else size - 1
        // The jump cannot land on the goal row. For example, a blue pawn on row 2 would land on
        // row 0, so no target is returned.
        if (jumpRow == goalRow) return null
        return Triple(wall, jumpRow, jumpCol)
    }

    // ── Game initialization ───────────────────────────────────────────────────────

    fun createInitialState(
        gameId: String,
        config: WrongWayGameConfig,
        players: List<WrongWayPlayer>,
    ): WrongWayGameState {
        val n = config.boardSize.grid
        val pawns = ArrayList<WrongWayPawn>()
        // Starts at zero for every player; the loop fills each entry.
        val wallsLeft = IntArray(players.size)

        players.forEachIndexed { idx, player ->
            val (row, col) = startPosition(config, player, idx)
            pawns += WrongWayPawn(playerIndex = idx, row = row, col = col)
            // Team mode: the team's walls are pooled on its first player's entry.
            wallsLeft[idx] = if (config.isTeamMode) {
                // Example: teams [BLUE, BLUE, RED, RED] give stocks [20, 0, 20, 0]. Without team
                // mode, every player gets 10.
                if (idx == players.indexOfFirst { it.team == player.team }) 20 else 0
            } else {
                10
            }
        }

        return WrongWayGameState(
            gameId = gameId,
            config = config,
            players = ArrayList(players),
            pawns = pawns,
            walls = ArrayList(),
            currentTurnIndex = 0,
            wallsLeft = wallsLeft,
        )
    }

    /** Walls on the board that an exploding wall effect may destroy (all but protected edge walls). */
    fun destroyableWalls(state: WrongWayGameState): List<WrongWayWall> =
        state.walls.filterNot { isProtectedEdgeWall(state, it) }

    /**
     * Walls anchored on row 0 or on row grid-2 are protected in both orientations, and any other
     * orientation value counts as protected. On a 9-wide grid, those are rows 0 and 7.
     */
    fun isProtectedEdgeWall(state: WrongWayGameState, wall: WrongWayWall): Boolean {
        val maxCoord = state.boardGrid - 2
        return when (wall.orientation) {
            WrongWayWallOrientation.HORIZONTAL -> wall.row == 0 || wall.row == maxCoord
            WrongWayWallOrientation.VERTICAL -> wall.row == 0 || wall.row == maxCoord
            else -> true
        }
    }

    fun canPlaceWalls(state: WrongWayGameState, playerIndex: Int): Boolean =
        hasWallsLeft(state, playerIndex)

    /**
     * Outside team mode, the result is the stock of the first player on the team, or 0 if the team
     * has no player.
     */
    fun teamWallsLeft(state: WrongWayGameState, team: WrongWayTeam): Int {
        if (!state.config.isTeamMode) {
            return state.players.indexOfFirst { it.team == team }.takeIf { it >= 0 }
                ?.let { state.wallsLeft[it] } ?: 0
        }
        val teamPlayers = state.players.filter { it.team == team }
        // In team mode, one unlimited member makes the whole team unlimited. Otherwise the
        // members' entries are summed, which with initial pooling equals the first member's stock.
        if (teamPlayers.any { state.wallsLeft.getOrNull(state.players.indexOf(it)) == UNLIMITED_WALLS }) {
            return UNLIMITED_WALLS
        }
        return state.players.indices
            .filter { state.players[it].team == team }
            .sumOf { state.wallsLeft[it] }
    }

    // ── Private helpers ───────────────────────────────────────────────────────────

    private fun startPosition(config: WrongWayGameConfig, player: WrongWayPlayer, playerIndex: Int): Pair<Int, Int> {
        val n = config.boardSize.grid
        val center = n / 2
        // On a 9-wide grid, center is 4. Team pawns start on columns 3 and 5, chosen by pawnIndex,
        // and solo pawns start on column 4. Blue starts on the bottom row; red, and in solo play
        // any non-blue team, starts on row 0.
        return when {
            config.isTeamMode && player.team == WrongWayTeam.BLUE -> {
                val row = n - 1
                when (player.pawnIndex) {
                    0 -> row to center - 1
                    else -> row to center + 1
                }
            }
            config.isTeamMode && player.team == WrongWayTeam.RED -> when (player.pawnIndex) {
                0 -> 0 to center - 1
                else -> 0 to center + 1
            }
            player.team == WrongWayTeam.BLUE -> {
                val row = n - 1
                row to center
            }
            else -> 0 to center
        }
    }

    private fun success(state: WrongWayGameState) =
        WrongWayMoveResult(success = true, state = state)

    /**
     * 0 is the fallback when no message resource applies.
     */
    private fun fail(reasonRes: Int = 0) =
        WrongWayMoveResult(success = false, errorRes = reasonRes)

    /**
     * Wraps by player count: with 4 players, index 3 passes to 0.
     */
    private fun advanceTurn(state: WrongWayGameState): WrongWayGameState =
        state.copy(currentTurnIndex = (state.currentTurnIndex + 1) % state.players.size)

    private fun hasWallsLeft(state: WrongWayGameState, playerIndex: Int): Boolean {
        val proxy = teamProxyIndex(state, playerIndex)
        // An out-of-range index, such as -1 when no teammate is found, counts as no walls.
        val left = state.wallsLeft.getOrElse(proxy) { 0 }
        return left == UNLIMITED_WALLS || left > 0
    }

    private fun teamProxyIndex(state: WrongWayGameState, playerIndex: Int): Int {
        if (!state.config.isTeamMode) return playerIndex
        val team = state.players[playerIndex].team
        return state.players.indexOfFirst { it.team == team }
    }

    /**
     * Only the row is compared. A null or other team never reaches a goal.
     */
    private fun hasReachedGoal(state: WrongWayGameState, team: WrongWayTeam?, pawn: WrongWayPawn): Boolean = when (team) {
        WrongWayTeam.BLUE -> pawn.row == 0
        WrongWayTeam.RED -> pawn.row == state.boardGrid - 1
        else -> false
    }

    private fun inBounds(row: Int, col: Int, size: Int) = row in 0 until size && col in 0 until size

    /**
     * A vertical wall anchored at (r, c) covers the boundary between columns c and c+1 on rows r
     * and r+1. A crossing on a given row is therefore blocked by anchors on that row or the row
     * above.
     */
    private fun hasVerticalEdgeWall(state: WrongWayGameState, col: Int, row: Int): Boolean =
        state.walls.any {
            it.orientation == WrongWayWallOrientation.VERTICAL && it.col == col && (it.row == row || it.row == row - 1)
        }

    /**
     * A horizontal wall anchored at (r, c) covers the boundary between rows r and r+1 at columns c
     * and c+1, so anchors on this column or the one to its left match.
     */
    private fun hasHorizontalEdgeWall(state: WrongWayGameState, row: Int, col: Int): Boolean =
        state.walls.any {
            it.orientation == WrongWayWallOrientation.HORIZONTAL && it.row == row && (it.col == col || it.col == col - 1)
        }

    /**
     * Any pair that is not a single orthogonal step counts as blocked. Example: moving left from
     * (2,5) to (2,4) checks vertical anchors at column 4 on rows 2 or 1.
     */
    private fun isBlocked(state: WrongWayGameState, fr: Int, fc: Int, tr: Int, tc: Int): Boolean =
        when {
            fr == tr && tc == fc + 1 -> hasVerticalEdgeWall(state, fc, fr)
            fr == tr && tc == fc - 1 -> hasVerticalEdgeWall(state, fc - 1, fr)
            fc == tc && tr == fr + 1 -> hasHorizontalEdgeWall(state, fr, fc)
            fc == tc && tr == fr - 1 -> hasHorizontalEdgeWall(state, fr - 1, fc)
            else -> true
        }

    /**
     * Uses the same four cases and anchor tests as isBlocked, returning the first matching wall or
     * null for a non-adjacent pair.
     */
    private fun findBlockingWall(
        state: WrongWayGameState,
        fr: Int,
        fc: Int,
        tr: Int,
        tc: Int,
    ): WrongWayWall? = when {
        fr == tr && tc == fc + 1 -> state.walls.firstOrNull {
            it.orientation == WrongWayWallOrientation.VERTICAL && it.col == fc && (it.row == fr || it.row == fr - 1)
        }
        fr == tr && tc == fc - 1 -> state.walls.firstOrNull {
            it.orientation == WrongWayWallOrientation.VERTICAL && it.col == fc - 1 && (it.row == fr || it.row == fr - 1)
        }
        fc == tc && tr == fr + 1 -> state.walls.firstOrNull {
            it.orientation == WrongWayWallOrientation.HORIZONTAL && it.row == fr && (it.col == fc || it.col == fc - 1)
        }
        fc == tc && tr == fr - 1 -> state.walls.firstOrNull {
            it.orientation == WrongWayWallOrientation.HORIZONTAL && it.row == fr - 1 && (it.col == fc || it.col == fc - 1)
        }
        else -> null
    }

    private fun isValidWallPlacement(state: WrongWayGameState, wall: WrongWayWall): Boolean {
        val maxCoord = state.boardGrid - 2
        // Anchors run from 0 to grid-2 because each wall spans two cells.
        if (wall.row !in 0..maxCoord || wall.col !in 0..maxCoord) return false
        // An identical wall already on the board is rejected before the overlap tests.
        if (state.walls.any { it.orientation == wall.orientation && it.row == wall.row && it.col == wall.col }) return false
        return when (wall.orientation) {
            // A horizontal wall at (r, c) is refused if a horizontal wall sits on row r at column
            // c-1, c or c+1, since these would share a half-length. It is also refused if a
            // vertical wall sits on row r at column c or c+1.
            WrongWayWallOrientation.HORIZONTAL -> state.walls.none {
                (it.orientation == WrongWayWallOrientation.HORIZONTAL && it.row == wall.row &&
                    (it.col == wall.col || it.col == wall.col + 1 || it.col == wall.col - 1)) ||
                    (it.orientation == WrongWayWallOrientation.VERTICAL && it.row == wall.row &&
                        (it.col == wall.col || it.col == wall.col + 1))
            }
            // The vertical case mirrors the horizontal one with rows and columns swapped.
            WrongWayWallOrientation.VERTICAL -> state.walls.none {
                (it.orientation == WrongWayWallOrientation.VERTICAL && it.col == wall.col &&
                    (it.row == wall.row || it.row == wall.row + 1 || it.row == wall.row - 1)) ||
                    (it.orientation == WrongWayWallOrientation.HORIZONTAL && it.col == wall.col &&
                        (it.row == wall.row || it.row == wall.row + 1))
            }
            else -> true
        }
    }

    /**
     * Every pawn must keep a route, including pawns of the player placing the wall.
     */
    private fun allPlayersHavePath(state: WrongWayGameState): Boolean =
        state.pawns.indices.all { pawnHasGoalPath(state, it) }

    private fun pawnHasGoalPath(state: WrongWayGameState, playerIndex: Int): Boolean {
        val pawn = state.pawns[playerIndex]
        // Blue's goal range holds only row 0; every other team, null included, aims at the last
        // row.
        val goalRows = when (state.players[playerIndex].team) {
            WrongWayTeam.BLUE -> 0 until 1
            else -> (state.boardGrid - 1)..(state.boardGrid - 1)
        }
        val visited = mutableSetOf<Pair<Int, Int>>()
        val queue = ArrayDeque<Pair<Int, Int>>()
        queue.addLast(pawn.row to pawn.col)
        visited += pawn.row to pawn.col

        while (queue.isNotEmpty()) {
            val (r, c) = queue.removeFirst()
            // Only reachability matters, so the search stops at the first goal-row cell. Other
            // pawns are not treated as obstacles.
            if (r in goalRows) return true
            for ((dr, dc) in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) {
                val nr = r + dr
                val nc = c + dc
                // Visited cells are skipped before the bounds and wall tests, and cells are marked
                // when enqueued so none is queued twice.
                if (nr to nc in visited) continue
                if (inBounds(nr, nc, state.boardGrid) && !isBlocked(state, r, c, nr, nc)) {
                    visited += nr to nc
                    queue.addLast(nr to nc)
                }
            }
        }
        return false
    }
}
