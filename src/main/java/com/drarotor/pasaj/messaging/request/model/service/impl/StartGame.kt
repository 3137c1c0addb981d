/*
 * Suspends until the start-game response arrives, when StartGameCallback resumes the coroutine
 * with that response's error flag, so true means failure.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes

import kotlin.coroutines.suspendCoroutine

import org.json.JSONArray

internal suspend fun DefaultSnakesHubService.startGame(classId: Int, opponents: IntArray?, gameRequestId: Long?) = suspendCoroutine<Boolean> { continuation ->
    val request = Snakes.startGame(classId, opponents?.let { JSONArray(it.toList()) }, gameRequestId)
    // Stored before sending so the callback is in place before any reply.
    pendingStartGameCallback = StartGameCallback(request, continuation)
    this.request.send(request)
}
