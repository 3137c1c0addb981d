package com.drarotor.pasaj.model.games.ludo

import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.*

inline val LudoGameTurns.playerIndex: Int
    get() = when (this) {
        P1_TURN_TO_ROLL, P1_TURN_TO_MOVE -> 0
        P2_TURN_TO_ROLL, P2_TURN_TO_MOVE -> 1
        P3_TURN_TO_ROLL, P3_TURN_TO_MOVE -> 2
        else -> 3
    }

inline val LudoGameTurns.isTurnToRoll get() = this == P1_TURN_TO_ROLL || this == P2_TURN_TO_ROLL || this == P3_TURN_TO_ROLL || this == P4_TURN_TO_ROLL
