/*
 * Declares how friendly-game users are fetched: an initial set for an optional user id, or more
 * users described by a JSON request, along with error and unauthorized streams.
 */
package com.drarotor.pasaj.games.snakes.game.friendly.repository

import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface SnakesFriendlyGameUsersRepository {
    /**
     * @return the friendly game users
     */
    suspend fun getUsers(userId: String?): SnakesFriendlyGameUsers?

    /**
     * @return more friendly game users
     */
    suspend fun getMoreUsers(json: JSONObject): SnakesFriendlyGameMoreUsers?

    val errorMessage: Flow<Any>

    /**
     * A StateFlow always holds a current value, so a new collector learns the unauthorized state
     * at once.
     */
    val unauthorized: StateFlow<Boolean>
}
