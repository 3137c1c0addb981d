/*
 * Contract for playing a bingo game: streams of connection state, errors, game updates, the
 * finished result and an unauthorized flag, plus calls that send markings or a surrender for a
 * given game id.
 */
package com.drarotor.pasaj.games.bingo.game.repository

import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

interface BingoGameRepository {
    val connectionState: Flow<Boolean?>
    val errorMessage: Flow<Any?>
    val gameResultFlow: Flow<BingoFinishedGameResult?>
    val gameUpdatesFlow: Flow<BingoUpdatedGame?>
    val unauthorized: StateFlow<Boolean>

    suspend fun setMarkings(markings: JSONArray, json: JSONObject, gameId: String)
    suspend fun surrender(json: JSONObject, gameId: String)
}
