/*
 * Defines how friendly users are read by an optional search term, along with streams of hub errors
 * and unauthorized signals.
 */
package com.drarotor.pasaj.games.wrongway.friendly.repository

import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import kotlinx.coroutines.flow.Flow

interface WrongWayFriendlyRepository {
    val errorMessage: Flow<Any>
    val unauthorized: Flow<Boolean>
    suspend fun getUsers(searchTerm: String?): Flow<WrongWayFriendlyUsers>
}
