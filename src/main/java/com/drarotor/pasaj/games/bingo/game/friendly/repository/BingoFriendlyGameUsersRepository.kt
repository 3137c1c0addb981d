/*
 * Contract for fetching friendly bingo game users, by an optional query or a JSON request for
 * more, alongside an error stream and an unauthorized flag.
 */
package com.drarotor.pasaj.games.bingo.game.friendly.repository

import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

interface BingoFriendlyGameUsersRepository {
    val errorMessage: Flow<Any?>
    val unauthorized: StateFlow<Boolean>

    suspend fun getMoreUsers(json: JSONObject): BingoFriendlyGameMoreUsers?

    suspend fun getUsers(query: String?): BingoFriendlyGameUsers?
}
