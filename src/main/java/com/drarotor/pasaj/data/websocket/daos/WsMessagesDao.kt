/*
 * Stores outgoing WebSocket requests as WsMessage rows so they can be queued, retried and removed.
 * addRequest builds a row from a request and inserts it on a non-UI thread through DB.
 * messagesQueue reads the rows that are due and have no dependence. remove deletes rows by request
 * id, and updateSendDateToRetry moves a message's send date and saves it.
 */
package com.drarotor.pasaj.data.websocket.daos

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.websocket.entities.WsMessage
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.WebSocketRequest

@Dao
abstract class WsMessagesDao {
    @Insert
    abstract fun addMessage(message: WsMessage): Long

    /**
     * The first WsMessage argument is 0 when writeToPayload is true and the request id otherwise.
     * The insert runs asynchronously, so the row may not exist yet when this returns, and its row
     * id is only logged.
     */
    fun addRequest(request: WebSocketRequest, writeToPayload: Boolean) {
        val messageId = request.id
        val message = WsMessage(
                if (writeToPayload) 0 else messageId,
                request.initialTimeout,
                messageId,
                request.payload,
                0
        )
        DB.getInstance().executeOnNonUiThread {
            val messageRowId = addMessage(message)
            Logger.dLog("WebSocket", "Enqueued id=$messageRowId: ${message.payload}")
        }
    }

    /**
     * Returns at most 100 messages without a dependence whose send date is not after [now], ordered by dependence id
     * and send date.
     */
    @Query("SELECT * FROM WsMessages WHERE DependenceId = 0 AND SendDate <= :now ORDER BY DependenceId ASC, SendDate ASC LIMIT 100")
    abstract fun getOrderedQueue(now: Long): List<WsMessage>

    /**
     * Multiplies the current milliseconds by 1000, so SendDate is compared in units a thousand
     * times finer; for example, 2,000 ms becomes 2,000,000. Each read runs the query again.
     */
    val messagesQueue: List<WsMessage>
        get() = getOrderedQueue(System.currentTimeMillis() * 1000)

    @WorkerThread
    @Query("DELETE FROM WsMessages WHERE RequestId = :requestId")
    abstract fun remove(requestId: Long)

    /**
     * Deletes every row that shares the message's request id, not just this one object.
     */
    @WorkerThread
    fun remove(message: WsMessage) {
        remove(message.requestId)
    }

    @Query("SELECT * FROM WsMessages WHERE RequestId = :requestId")
    abstract fun getMessage(requestId: Long): WsMessage?

    fun updateSendDateToRetry(message: WsMessage) {
        // Changes the in-memory send date first, and the update then writes the row that matches
        // its primary key.
        message.updateSendDateToRetry()
        update(message)
    }

    @Update
    abstract fun update(message: WsMessage)
}
