package com.drarotor.pasaj.games.snakes.game.friendly.repository

import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import hd.g1_2
import hd.i_2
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

    val errorMessage: i_2<Any>

    /**
     * A true value here means the hub rejected the session.
     */
    val unauthorized: g1_2<Boolean>
}
