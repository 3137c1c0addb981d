/*
 * Handles miner game responses and builds miner requests over the WebSocket. loadInfo removes the
 * presenter's error handler, parses the response into MinerInfo with Gson and returns a Caller
 * that delivers it. The two failure handlers extract the error message first and return Callers
 * that report the failure and show that message. The companion builds parameterless requests for
 * the two Api actions.
 */
package com.drarotor.pasaj.messaging.request.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.miner.MinerInfo
import org.json.JSONObject

@Keep
class Mining : Model<Mining.Presenter, Mining.NotificationOnlyPresenter>() {
    interface Presenter : Model.Presenter {
        fun failedToLoadInfo(id: Long)
        fun failedToWithdraw(id: Long)
        fun loadInfo(id: Long, info: MinerInfo)
    }

    /**
     * Adds no callbacks of its own, so an implementation still provides all three Presenter
     * methods.
     */
    interface NotificationOnlyPresenter : Presenter

    object Api {
        const val WITHDRAW_BALANCE = "withdrawBalance"
        const val GET_INFO = "getInfo"
    }

    fun getInfoFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadInfo(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    fun loadInfo(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        removeErrorHandler(presenterId)
        // Parsing runs eagerly, so malformed JSON throws from loadInfo before any Caller exists.
        val info = GsonBuilder().create().fromJson(response.toString(), MinerInfo::class.java)
        return Caller<Presenter> { presenter -> presenter.loadInfo(presenterId, info) }
    }

    fun withdrawBalanceFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToWithdraw(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    companion object {
        /*WEB SOCKET API CALLS*/
        fun getInfo(): WebSocketRequest = WebSocketRequest.Builder.create().setAction(Mining::class, Api.GET_INFO).setInitialTimeout(4000).build()

        /**
         * The withdraw request names only the action and carries no amount or other parameters.
         */
        fun withdrawBalance(): WebSocketRequest = WebSocketRequest.Builder.create().setAction(Mining::class, Api.WITHDRAW_BALANCE).setInitialTimeout(4000).build()
    }
}
