/*
 * Coordinates the competition screen. User actions go to a CompeteRequest, and results come back
 * through the Profile.Presenter callbacks and the request's error callbacks before reaching a
 * weakly held view. A state field records whether the header is loading, normal or failed, so
 * restoreViewState can redraw the same indicators after the view is attached again. Rewarded-video
 * replies are checked against the id of the latest validation request, and any other reply is
 * dropped.
 */
package com.drarotor.pasaj.compete

import com.google.android.exoplayer2.n1_2
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.singleton.Native
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank
import com.drarotor.pasaj.util.Config
import java.nio.ByteBuffer
import org.json.JSONObject

class CompetePresenter(view: CompeteContract.View) : WebSocketBasePresenter(view), CompeteContract.Presenter, Profile.Presenter {
    companion object {
        private const val STATE_HEADER_PROGRESS = 1
        private const val NORMAL = 2
        private const val STATE_HEADER_FAILED = 3
    }

    /**
     * Held weakly so the presenter does not keep the view alive; each view call goes through get()
     * and does nothing once it returns null.
     */
    private val viewWeakReference = view.getWeak()
    private val request = CompeteRequest(this)
    override fun getRequest() = request

    /**
     * One of the three companion constants, written before the view is touched so restoreViewState
     * can replay it later.
     */
    private var state = NORMAL
    private var dailyRankRequestId = 0L
    private var validateAdRequestId = 0L

    /**
     * True only when the view still exists and isAdded() reports it attached; a null reference
     * gives false.
     */
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded() == true

    override fun getCompetitionInfo() {
        // Set even when the view is not attached, so a later restoreViewState still shows the
        // spinner while the request runs.
        state = STATE_HEADER_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.run {
                hideNetworkFailed()
                showProgress()
            }
        }

        request.getCompetitionInfo()
    }

    override fun getDailyRank() {
        dailyRankRequestId = request.getDailyRank()
    }

    override fun loadDailyRank(requestId: Long, dailyRank: DailyRank) {
        viewWeakReference.get()?.updateDailyLeague(dailyRank)
    }

    override fun failedToValidateRewardedVideo(requestId: Long) {
        // Only the reply to the most recent validateVideoAd call is handled; a late reply to an
        // earlier one, with an older id, is ignored.
        if (requestId != validateAdRequestId)
            return

        runBlockingOnUiThread(viewWeakReference.get()?.failedToValidateVideoAd())
    }

    override fun onRewardedVideoValidated(requestId: Long, message: String, competition: Competition?) {
        if (requestId != validateAdRequestId)
            return

        // The view builds the UI work as a Runnable, and runBlockingOnUiThread is given that
        // Runnable, or null if the view is gone.
        runBlockingOnUiThread(viewWeakReference.get()?.onVideoAdValidated(message, competition!!))
    }

    override fun parseCompetitionInfo(response: JSONObject) {
        // The JSON object is converted to text and deserialized into a Competition before being
        // shown.
        state = NORMAL
        val competition = n1_2.createGson().fromJson(response.toString(), Competition::class.java)
        viewWeakReference.get()?.run {
            showCompetitionInfo(competition!!)
            hideProgress()
        }
    }

    override fun hideProgress() {
        state = NORMAL
        if (isViewAvailable)
            viewWeakReference.get()?.hideProgress()
    }

    override fun showNetworkFailed() {
        state = STATE_HEADER_FAILED
        if (isViewAvailable)
            viewWeakReference.get()?.run {
                hideProgress()
                showNetworkFailed()
            }
    }

    override fun showErrorMessage(message: Any?) {
        // An error resets the state to NORMAL, so a later restore hides both the spinner and the
        // failure panel rather than showing the failure panel.
        state = NORMAL
        if (isViewAvailable)
            viewWeakReference.get()?.run {
                hideProgress()
                showErrorMessage(message)
            }
    }

    override fun showUnauthorized() {
        if (isViewAvailable)
            viewWeakReference.get()?.showUnauthorized()
    }

    override fun setReputation(requestId: Long, userId: Long, rank: Int, reputation: Float, prevCompetitionRank: Long) {
        // The request id and previous competition rank are not used here; only user id, rank and
        // reputation reach the view.
        runBlockingOnUiThread(viewWeakReference.get()?.updateReputation(userId, rank, reputation))
    }

    override fun validateVideoAd(zoneId: String) {
        // A fresh id is stored before sending, so the validation callbacks can tell this reply
        // from any older one.
        validateAdRequestId = WebSocketRequest.generateRequestId()
        // The payload is the decoded result of Native.eva applied to Config.md5 of the id's eight
        // big-endian bytes and to the zone id's bytes.
        request.validateVideoAd(validateAdRequestId, Native.eva(
                Config.md5(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(0, validateAdRequestId).array().copyOf()), zoneId.toByteArray()).decodeToString())
    }

    /**
     * Re-applies the indicators for the stored state; for example, after showNetworkFailed it
     * hides progress and shows the failure panel again.
     */
    fun restoreViewState() {
        if (isViewAvailable) {
            when (state) {
                STATE_HEADER_PROGRESS -> {
                    viewWeakReference.get()?.hideNetworkFailed()
                    viewWeakReference.get()?.showProgress()
                }
                NORMAL -> {
                    viewWeakReference.get()?.hideProgress()
                    viewWeakReference.get()?.hideNetworkFailed()
                }
                STATE_HEADER_FAILED -> {
                    viewWeakReference.get()?.hideProgress()
                    viewWeakReference.get()?.showNetworkFailed()
                }
            }
        }
    }
}
