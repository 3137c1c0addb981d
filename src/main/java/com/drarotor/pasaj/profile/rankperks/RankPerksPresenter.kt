/*
 * Loads rank perks and configures one perk per rank by sending requests through RankPerksRequest,
 * then passes each reply to a weakly held view through runBlockingOnUiThread. Each outgoing call
 * stores the id it returns in requestId, and every reply callback drops replies whose id differs
 * from it. Progress is tracked in a flag so restoreViewState can send the last state to the view
 * again.
 */
package com.drarotor.pasaj.profile.rankperks

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.profile.rankperks.RankPerks

class RankPerksPresenter(view: RankPerksContract.View) : WebSocketBasePresenter(view), RankPerksContract.Presenter, Profile.Presenter {
    /**
     * Holds the view weakly; once it is cleared, the ?. calls below skip the view update.
     */
    private val viewWeakReference = view.getWeak()
    private val request = RankPerksRequest(this)
    override fun getRequest() = request
    /**
     * Set before the view call, so it keeps the intended state even when the view is gone.
     */
    private var isShowingProgress = false
    /**
     * Starts at 0 and is overwritten by every new request, so a reply to an earlier request is
     * ignored.
     */
    private var requestId = 0L

    private fun hideProgress() {
        isShowingProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    private fun showProgress() {
        isShowingProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    override fun configureRankPerk(rank: Int, perk: Int) {
        requestId = request.configureRankPerk(rank, perk)
    }

    override fun failedToConfigureRankPerk(id: Long, rank: Int, perk: Int) {
        if (id != requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.onRankPerkConfigureFailed(rank, perk))
    }

    override fun getPerksInfo() {
        showProgress()
        requestId = request.getPerksInfo()
    }

    override fun loadRankPerks(id: Long, perks: RankPerks) {
        if (id != requestId) return
        hideProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.showPerksInfo(perks))
    }

    override fun configureRankPerk(id: Long, rank: Int, perk: Int) {
        if (id != requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.onRankPerkConfigured(rank, perk))
    }

    /**
     * Sends the stored progress state to the view again, e.g. after its layout was rebuilt.
     */
    fun restoreViewState() {
        if (isShowingProgress) showProgress() else hideProgress()
    }
}
