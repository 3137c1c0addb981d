/*
 * Sends a getClasses request, then suspends until the callback kept in pendingClassesCallback is
 * invoked with that request's id, and either returns or rethrows its result.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import org.json.JSONArray
import kotlin.coroutines.suspendCoroutine

/**
 * Requests [SnakesClasses] from the `SnakesHub` with the list of [opponents].
 */
internal suspend fun DefaultSnakesHubService.getClasses(
    opponents: IntArray?
): SnakesClasses? {
    // Null opponents are passed as null rather than as an empty array, while intArrayOf(3, 7)
    // becomes [3,7].
    val wsRequest = Snakes.getClasses(opponents?.let { JSONArray(it.toList()) })
    request.send(wsRequest)
    return suspendCoroutine { continuation ->
        pendingClassesCallback = ClassesCallback(wsRequest, continuation)
    }
}
