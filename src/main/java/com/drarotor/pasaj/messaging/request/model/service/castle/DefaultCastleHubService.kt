/*
 * Bridges suspending castle calls to a callback-based websocket presenter. getAttacks and
 * getInvasions build a request through Castle, park the coroutine in a one-shot callback keyed by
 * the request id, and send it. The presenter methods loadAttacks, loadInvasions and their failure
 * counterparts later call that callback. attack and withdrawSoldiers only send, leaving their ids
 * in CastleInvasionsFragment, while connection, authorization and error events are republished
 * through the three flows. Each pending field holds a single callback, so a later call of the same
 * kind replaces the earlier one.
 */
package com.drarotor.pasaj.messaging.request.model.service.castle

import android.util.Log
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.model.games.castle.AttackListModel
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.network.AuthHelper
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object DefaultCastleHubService : CastleHubService, Castle.Presenter {

    const val CASTLE_HUB_TAG : String = "CASTLE_HUB_TAG"

    /**
     * Each callback is written by its request method and read by the matching presenter method, so
     * the presenter method for a kind must not run before the first request of that kind.
     */
    private lateinit var pendingAttacksCallback: (Long, Result<AttackListModel>) -> Unit
    private lateinit var pendingInvasionsCallback: (Long, Result<InvasionsListModel>) -> Unit
    private lateinit var pendingAttackCallback: (Long, Result<UpdateCastleInvaderModel>) -> Unit
    private lateinit var pendingInfoCallback: (Long, Result<CastleInfo>) -> Unit

    /**
     * Every send in this object goes through this single instance, which is constructed with this
     * object as its argument.
     */
    private val request = object : WebSocketBaseRequest(this@DefaultCastleHubService) {}

    //region Castle
    override suspend fun getAttacks() = withContext(Dispatchers.IO) {
        Log.i(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : getAttacks called")
        // The request is built before suspending so the callback can capture its getId() and
        // compare it with the id a response carries.
        val attacks = Castle.getAttacks()

        // Resumed by loadAttacks / failedToLoadAttacks once the matching response arrives
        suspendCoroutine<AttackListModel> { continuation ->
            pendingAttacksCallback = { requestId: Long, result: Result<AttackListModel> ->
                if (attacks.getId() == requestId)
                    continuation.resumeWith(result)
            }
            // Sending inside the suspendCoroutine block, after the callback is stored, means even
            // an immediate response finds the callback for this id.
            request.send(attacks)
        }
    }

    override suspend fun getInvasions() = withContext(Dispatchers.IO) {
        Log.i(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : getInvasions called")
        val invasions = Castle.getInvasions(MainApplication.getUserSId())

        // Resumed by loadInvasions / failedToLoadInvasions once the matching response arrives
        suspendCoroutine<InvasionsListModel> { continuation ->
            pendingInvasionsCallback = { requestId: Long, result: Result<InvasionsListModel> ->
                if (invasions.getId() == requestId)
                    continuation.resumeWith(result)
            }
            request.send(invasions)
        }
    }

    /**
     * Nothing is awaited: the function returns once send is called, and the request id is kept
     * only in CastleInvasionsFragment.attackId.
     */
    override suspend fun attack(castleId: Int, soldiersCount: Int) = withContext(Dispatchers.IO) {
        Log.i(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : attack called")
        val attack = Castle.attack(castleId, soldiersCount).also { CastleInvasionsFragment.attackId = it.id }
        request.send(attack)
    }

    /**
     * Same pattern as attack, with the id stored in CastleInvasionsFragment.withdrawId.
     */
    override suspend fun withdrawSoldiers(castleId: Int, soldiersCount: Int) = withContext(Dispatchers.IO) {
        Log.i(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : attack called")
        val attack = Castle.withdrawSoldiers(castleId, soldiersCount).also { CastleInvasionsFragment.withdrawId = it.id }
        request.send(attack)
    }

    override fun loadAttacks(id: Long, attacks: AttackListModel) {
        Log.v(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : loadAttacks attacks=$attacks")
        // If id differs from the captured one, for example a reply to an older request, the
        // callback ignores it and the waiting caller stays suspended.
        pendingAttacksCallback(id, Result.success(attacks))
    }

    override fun failedToLoadAttacks(requestId: Long) {
        Log.v(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : failedToLoadAttacks")
        // Failing the continuation makes getAttacks throw this IllegalStateException at its
        // suspension point, so callers handle a load failure by catching it.
        pendingAttacksCallback(requestId, Result.failure(IllegalStateException("")))
    }

    override fun loadInvasions(id: Long, invasions: InvasionsListModel) {
        Log.v(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : loadInvasions invasions=$invasions")
        pendingInvasionsCallback(id, Result.success(invasions))
    }

    override fun failedToLoadInvasions(requestId: Long) {
        Log.v(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : failedToLoadInvasions")
        // As with attacks, getInvasions throws this exception to its caller when the id matches.
        pendingInvasionsCallback(requestId, Result.failure(IllegalStateException("")))
    }

    override fun incomingAttack(requestId: Long, incomingAttackModel: CastleIncomingAttackModel) {
        // Incoming attacks are only logged; nothing reaches a flow or callback.
        Log.w("updateAttacks", "incomingAttack: CALLED in Main DEFAULT HUB SERVICE")
    }

    /**
     * Invader updates are accepted and discarded.
     */
    override fun updateInvader(id:Long, updateCastleInvaderModel: UpdateCastleInvaderModel) {
    }

    override fun failedToUpdateAttacks(requestId: Long) {
        Log.v(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : failedToLoadInvasions")
        // pendingAttackCallback is never assigned in this object, so it is only called once set.
        if (::pendingAttackCallback.isInitialized)
            pendingAttackCallback(requestId, Result.failure(IllegalStateException("")))
    }
    /**
     * Soldier updates and take-back failures are discarded here.
     */
    override fun updateSoldiers(requestId: Long, updateCastleSoldiersModel: UpdateCastleSoldiersModel) {}

    override fun failedToTackBack(requestId: Long) {}

    //endregion

    //region Other Member Functions :

    override val errorMessage: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 7)
    /**
     * StateFlow skips equal values, and nothing here sets this back to false, so only the first
     * showUnauthorized notifies collectors.
     */
    override val unauthorized: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val connectionState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Always 0, independent of connectionState.
     */
    override fun getConnectionStatus(): Byte {
        return 0
    }
    override fun refreshAuthorizationToken() {
        AuthHelper.check()
    }
    /**
     * Castle info responses and their failures are dropped; pendingInfoCallback is never assigned
     * or read.
     */
    override fun loadInfo(requestId: Long, info: CastleInfo) {

    }
    override fun failedToLoadCastleInfo(requestId: Long) {
    }
    override fun onConnectionEstablished() {
        // The connection state is set directly so open and close apply in call order.
        connectionState.value = true
        // The coroutine only logs; the state has already changed before it runs.
        GlobalScope.launch(Dispatchers.IO) {
            Log.v(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : onConnectionEstablished")
        }
    }
    override fun onConnectionClosed(code: Int, reason: String?, wasClean: Boolean) {
        connectionState.value = false
        GlobalScope.launch(Dispatchers.IO) {
            Log.e(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : onConnectionClosed")
        }
    }
    override fun showUnauthorized() {
        GlobalScope.launch(Dispatchers.IO) {
            Log.e(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : showUnauthorized")
            unauthorized.emit(true)
        }
    }
    override fun showErrorMessage(message: Any?) {
        GlobalScope.launch(Dispatchers.IO) {
            Log.e(CASTLE_HUB_TAG, "DEFAULT HUB SERVICE : showErrorMessage error=$message")
            // errorMessage has no replay, so a message emitted with no collector is lost; with
            // collectors, emit suspends only once 7 undelivered values are buffered.
            errorMessage.emit(message)
        }
    }
    /**
     * Resell failures, connectivity changes and destroy have no effect in this object.
     */
    override fun failedToResellSoldiers(requestId:Long){}

    override fun onNetworkConnectivityChanged() {
    }

    override fun destroy() {
    }

    //endregion
}
