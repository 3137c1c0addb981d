package com.drarotor.pasaj.model.games.battleship

import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.prefs.SharedPreference

data class BattleshipGamePlayerPayloadHelper(
    val info: BattleshipGameInfo,
    val isOwn: Boolean
) {
    /**
     * For the own player this is the current user's slot; otherwise it is the other one of the
     * two. If the user is missing, indexOf gives -1, the own index stays -1 and the opponent index
     * becomes 0.
     */
    internal val index = info.payload.playerSIds.indexOf(MainApplication.getUserSId())
        .let { if (isOwn) it else (it + 1) % 2 }

    /** The player's sId.*/
    val sId get() = info.payload.playerSIds[index]

    /** The player's positions.*/
    val positions get() = info.payload.positions[index]

    /** The player's ships' orientations.*/
    val shipsRotation get() = info.payload.shipsRotation[index]

    /** The player's shots within the board.*/
    val shots: ArrayList<ArrayList<Int>> get() = info.payload.shots[index]

    /** The player's used helpers.*/
    val usedHelpers get() = info.payload.usedHelpers[index]

    /** The player's ships state.*/
    val states get() = info.payload.states[index]

    /** The player's remaining lives.*/
    val lives get() = info.payload.lives[index]

    /** The player's full lives.*/
    val maxLives get() = info.payload.maxLives[index]

    /** The picture url of the player.*/
    inline val pictureFull get() = if (isOwn) SharedPreference.Default.getInstance().userPictureFull else info.opponent.pictureFull

    /** Tells whether it's player's turn.*/
    val isTheirTurn get() = info.payload.currentTurn.getPlayerIndex() == index

    /** Retrieves the turn actions done by the player. If it's not player's turn, then no turn actions are returned.*/
    inline val turnActions get(): ArrayList<BattleshipGameAction> = (if (isTheirTurn) info.payload.turnActions else null) ?: arrayListOf()
}
