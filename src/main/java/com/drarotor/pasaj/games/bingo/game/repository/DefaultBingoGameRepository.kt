/*
 * Implements the game contract as a pass-through: each flow property holds the hub service's own
 * flow, read once at construction, and both commands forward their arguments unchanged.
 */
package com.drarotor.pasaj.games.bingo.game.repository

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class DefaultBingoGameRepository @Inject constructor(
    private val hub: BingoHubService
) : BingoGameRepository {
    override val errorMessage = hub.errorMessage
    override val gameUpdatesFlow = hub.gameUpdatesFlow
    override val gameResultFlow = hub.gameResultFlow
    override val connectionState = hub.connectionState
    override val unauthorized = hub.unauthorized

    /**
     * The expression body returns the hub call's result, which must be Unit to match the
     * interface.
     */
    override suspend fun setMarkings(markings: JSONArray, json: JSONObject, gameId: String) =
        hub.setMarkings(markings, json, gameId)

    override suspend fun surrender(json: JSONObject, gameId: String) =
        hub.surrender(json, gameId)
}
