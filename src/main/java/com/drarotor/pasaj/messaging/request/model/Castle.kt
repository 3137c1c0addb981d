/*
 * Turns castle game traffic over the WebSocket into presenter callbacks and builds the outgoing
 * castle requests. Each success handler first removes the error handler for the given presenter
 * id. It then parses the response JSON with Gson into a model object and returns a Caller that
 * later passes that object to the presenter. Each failure handler reads the error message up front
 * and returns a Caller that reports the failure and shows the message. The companion object builds
 * WebSocketRequest objects tagged with this class, an Api action name and any parameters, and
 * updateSoldiers also writes the soldier count into the shared CastleData instance.
 */
package com.drarotor.pasaj.messaging.request.model

import android.util.Log
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.games.castle.CastleData
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.castle.AttackListModel
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import org.json.JSONObject

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class Castle : Model<Castle.Presenter, Castle.NotificationOnlyPresenter>() {
    /**
     * Callbacks that the returned Callers invoke; each failure callback gets the same presenter id
     * the handler received, so the presenter can match the failure to its own request.
     */
    interface Presenter : Model.Presenter {
        fun failedToLoadCastleInfo(id: Long)
        fun failedToLoadInvasions(id: Long)
        fun failedToLoadAttacks(id: Long)
        fun failedToUpdateAttacks(id: Long)
        fun failedToTackBack(id: Long)
        fun failedToResellSoldiers(id: Long)
        fun loadInfo(id: Long, response: CastleInfo)
        fun loadInvasions(id: Long, list: InvasionsListModel)
        fun loadAttacks(id: Long, attackListModel: AttackListModel)
        fun incomingAttack(id: Long, attackListModel: CastleIncomingAttackModel)
        fun updateSoldiers(id: Long, model: UpdateCastleSoldiersModel)
        fun updateInvader(id: Long, model: UpdateCastleInvaderModel)
    }

    /**
     * Adds no members, so an implementation must still provide every Presenter callback.
     */
    interface NotificationOnlyPresenter : Presenter

    /**
     * Action names and parameter keys as they go over the wire; changing a value changes the
     * request the server receives.
     */
    object Api {
        const val GET_INFO = "getInfo"
        const val PURCHASE_COINS = "purchaseCoins"
        const val COIN_PARAM_OFFER_ID = "o"
        const val COIN_PARAM_PAYMENT_PROVIDER = "p"
        const val COIN_PARAM_COINS = "c"
        const val COIN_PARAM_COUPON_CODE = "cc"
        const val GET_INVASIONS = "getInvasions"
        const val TAKE_BACK = "takeBack"
        const val RESELL_SOLDIERS = "resellSoldiers"

        const val GET_ATTACKS = "getAttacks"

        const val WITHDRAW = "withdraw"
        const val ATTACK = "attack"
        const val CASTLE_ID = "ci"
        const val SOLDIER_COUNT = "sc"
        /**
         * Has the same key "sc" as SOLDIER_COUNT, so resell, withdraw and attack all send their
         * soldier count under one key.
         */
        const val SOLDIERS_COUNT = "sc"
    }

    fun getInfoFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        // The message is extracted before the Caller is built, so the Caller holds only the string
        // and not the error object.
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadCastleInfo(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    fun loadInfo(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        // The request for this presenter id succeeded, so its registered error handler is removed
        // before anything else runs.
        removeErrorHandler(presenterId)
        // Parsing runs here rather than inside the Caller, so malformed JSON throws from this
        // handler and no Caller is returned.
        val info = GsonBuilder().create().fromJson(response.toString(), CastleInfo::class.java)
        return Caller<Presenter> { presenter -> presenter.loadInfo(presenterId, info) }
    }

    fun loadInvasions(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        removeErrorHandler(presenterId)
        val list = GsonBuilder().create().fromJson(response.toString(), InvasionsListModel::class.java)
        return Caller<Presenter> { presenter -> presenter.loadInvasions(presenterId, list) }
    }

    fun loadInvasionsFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadInvasions(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }


    fun loadAttacks(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        removeErrorHandler(presenterId)
        val listModel = GsonBuilder().create().fromJson(response.toString(), AttackListModel::class.java)
        // Whole seconds since the epoch; integer division drops the milliseconds, for example
        // 1,000,999 ms gives 1,000 s.
        val currentSecond = System.currentTimeMillis() / 1000
        // Every ongoing attack is stamped with the same receive time before any presenter sees the
        // list, so all of them share one reference point.
        listModel.ongoingAttacks.forEach { it.setAttackTimeStamp(currentSecond) }
        return Caller<Presenter> { presenter -> presenter.loadAttacks(presenterId, listModel) }
    }

    fun loadAttacksFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadAttacks(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    fun incomingAttack(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        removeErrorHandler(presenterId)
        val attackListModel =
            GsonBuilder().create().fromJson(response.toString(), CastleIncomingAttackModel::class.java)

        return Caller<Presenter> { presenter -> presenter.incomingAttack(presenterId, attackListModel) }
    }

    fun updateSoldiers(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        removeErrorHandler(presenterId)
        val model = GsonBuilder().create().fromJson(response.toString(), UpdateCastleSoldiersModel::class.java)
        // The shared CastleData is written when this handler runs, not when the Caller is invoked,
        // so it changes even if no presenter receives the update.
        CastleData.INSTANCE.availableSoldiers = model.soldiers
        return Caller<Presenter> { presenter -> presenter.updateSoldiers(presenterId, model) }
    }
    fun updateInvader(presenterId: Long, response: JSONObject, s: Long, isFromBack: Boolean): Caller<Presenter> {
        Log.d("updateInvader", "updateInvader called in CASTLE HUB: ")
        removeErrorHandler(presenterId)
        val model =
                GsonBuilder().create()
                        .fromJson(response.toString(), UpdateCastleInvaderModel::class.java)
        return Caller<Presenter> { presenter -> presenter.updateInvader(presenterId, model) }
    }

    fun takeBackFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToTackBack(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    fun resellSoldiersFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter ->
            presenter.failedToResellSoldiers(presenterId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Unlike the other failure handlers, attack and withdraw failures only show the message and
     * call no failedTo callback.
     */
    fun attackFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        Log.i("WebSocket", "AttackFailed: called error=$error")
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter: Presenter -> presenter.showErrorMessage(errorMessage) }
    }

    fun withdrawFailed(presenterId: Long, response: JSONObject?, error: JSONObject?): Caller<Presenter> {
        Log.i("WebSocket2", "withdrawFailed: called error=$error")
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter -> presenter.showErrorMessage(errorMessage) }
    }

    companion object {
        /*WEB SOCKET API CALLS*/
        fun getInfo(): WebSocketRequest =
            WebSocketRequest.Builder.create().setAction(Castle::class, Api.GET_INFO).setInitialTimeout(4000).build()

        /**
         * The invasions request sends id under the literal key "u" rather than an Api constant.
         */
        fun getInvasions(id: Int): WebSocketRequest =
            WebSocketRequest.Builder.create().setAction(Castle::class, Api.GET_INVASIONS).addParameter(
                "u",
                id
            ).setInitialTimeout(4000).build()

        fun getAttacks(): WebSocketRequest =
            WebSocketRequest.Builder.create().setAction(Castle::class, Api.GET_ATTACKS).setInitialTimeout(4000).build()

        fun takeBack(): WebSocketRequest =
            WebSocketRequest.Builder.create().setAction(Castle::class, Api.TAKE_BACK).setInitialTimeout(4000).build()
        /**
         * Sends the castle id under "ci" and the count under "sc"; attack builds the same shape
         * with the ATTACK action instead.
         */
        fun withdrawSoldiers(id: Int, soldierCount: Int): WebSocketRequest =
                WebSocketRequest.Builder.create().setAction(Castle::class, Api.WITHDRAW).addParameter(Api.CASTLE_ID, id).addParameter(Api.SOLDIER_COUNT, soldierCount).setInitialTimeout(4000).build()
        /**
         * Resell sends only the soldier count and no castle id.
         */
        fun resellSoldiers(soldierCount: Int): WebSocketRequest =
            WebSocketRequest.Builder.create().setAction(Castle::class, Api.RESELL_SOLDIERS).addParameter(
                Api.SOLDIERS_COUNT,
                soldierCount
            )
                .setInitialTimeout(4000).build()

        fun attack(id: Int, soldierCount: Int): WebSocketRequest =
                WebSocketRequest.Builder.create().setAction(Castle::class, Api.ATTACK).addParameter(Api.CASTLE_ID, id).addParameter(
                        Api.SOLDIER_COUNT,
                        soldierCount
                ).setInitialTimeout(4000).build()
    }
}
