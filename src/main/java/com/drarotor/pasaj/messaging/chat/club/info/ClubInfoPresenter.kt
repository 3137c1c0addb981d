/*
 * Drives the club info screen over a WebSocket. User actions send club requests through
 * ClubInfoRequest, and the server's replies come back through the Club and Conversation presenter
 * callbacks, which filter them and forward them to the view. One requestId field holds the id of
 * the latest tracked request, and reply callbacks are matched against it. Other updates are
 * matched by club id or fragment tag instead. Three progress flags mirror what the view was last
 * told so restoreViewState can replay them, and a screen opened by username learns its club id
 * from the first accepted loadClubInfo.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.model.JackpotResult
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.members.ClubMember
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers

import java.lang.ref.WeakReference

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

class ClubInfoPresenter @Inject constructor(
    view: ClubInfoContract.View,
    private val fragmentTag: String,
    private var conversationId: Long,
    private var clubUsername: String?
) : WebSocketBasePresenter(view),
    ClubInfoContract.Presenter,
    Conversation.Presenter,
    Club.Presenter {
    /**
     * Every view call goes through this reference; once it is cleared, null instead of a Runnable
     * is handed to runBlockingOnUiThread.
     */
    private val viewWeakReference: WeakReference<ClubInfoContract.View> = getWeak(view)
    /**
     * Built with this presenter and exposed through getRequest; its sending methods return the id
     * that is stored in requestId.
     */
    private val request: ClubInfoRequest =
        ClubInfoRequest(this)
    override fun getRequest(): ClubInfoRequest = request
    /**
     * getClubInfo, getClubMembers, searchClubMembers, joinClub, deleteClub and collectClubBonus
     * all overwrite this field, so only replies to the most recent of them pass the id checks. For
     * example, if collectClubBonus is called before a join reply arrives, onClubJoinFailed drops
     * that reply.
     */
    private var requestId: Long = 0
    /**
     * These flags record the last progress state sent to the view, and restoreViewState replays
     * them.
     */
    private var isShowingProgress: Boolean = false
    private var isShowingJoinProgress: Boolean = false
    private var isShowingCollectBonusProgress: Boolean = false

    override fun getClubInfo() {
        // A positive conversationId is looked up directly; otherwise clubUsername must be
        // non-null, because !! throws on null.
        requestId = if (conversationId > 0) {
            request.getClubInfo(conversationId, null, null)
        } else {
            request.getClubInfo(clubUsername!!)
        }
    }

    override fun getClubMembers(params: JSONObject?) {
        requestId = request.getClubInfo(0L, params, null)
    }

    override fun joinClub(autoAccept: Boolean) {
        showJoiningProgress()
        requestId = request.joinClub(conversationId, autoAccept)
    }

    override fun leaveClub() {
        // Leaving is sent as removing the current user's own id, without blocking, and its request
        // id is not tracked.
        request.removeClubMembers(conversationId, JSONArray(listOf(MainApplication.getUserId_2())), false)
    }

    override fun onClubMemberInvitationSuccessful(invitationId: Int) {
        runBlockingOnUiThread(viewWeakReference.get()?.notifySuccessfulInvitation(invitationId))
    }

    /**
     * An empty query still passes the check below, since length 0 is outside 1..2: "ab" is
     * dropped, while "" and "abc" are sent.
     */
    override fun searchClubMembers(query: String?) {
        // Null queries and queries of one or two characters are ignored
        if (query == null || query.length in (1..2)) return

        runBlockingOnUiThread(viewWeakReference.get()?.showMembersSearchProgress())
        requestId = request.getClubInfo(conversationId, null, query)
    }

    override fun setClubRole(userId: String, role: String?, shouldNotify: Boolean) {
        request.setClubRole(conversationId, userId, role, shouldNotify)
    }

    override fun onClubDeletionOTPSent(requestId: Long) {
        // Deletion callbacks are broadcast for any club, so those for other requests are
        // ignored.
        if (requestId != this.requestId) return
        hideProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.showClubDeletionVerificationCodeSentSuccessfully())
    }

    override fun deleteClub() {
        // The general progress shown here is cleared by onClubDeletionOTPSent,
        // onClubDeletionFailed or deleteConversationSuccessful.
        showProgress()
        requestId = request.deleteClub(conversationId)
    }

    override fun removeClubMembers(members: List<ClubMember>, shouldBlock: Boolean) {
        val ids = JSONArray()
        members.forEach { ids.put(it.id) }
        request.removeClubMembers(conversationId, ids, shouldBlock)
    }

    override fun onClubJoinFailed(requestId: Long, errorCode: Int, extra: Any?) {
        if (requestId != this.requestId) return
        hideJoiningProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.onClubJoinFailed(errorCode, extra))
    }

    override fun updateClubInfo(requestId: Long, clubInfo: ClubInfo) {
        // Updates for other clubs are dropped. A matching requestId counts as the reply to
        // joinClub, so join progress is cleared and success is reported before the info itself is
        // forwarded.
        if (clubInfo.id != conversationId) return
        if (requestId == this.requestId) {
            hideJoiningProgress()
            runBlockingOnUiThread(viewWeakReference.get()?.onClubJoinSuccessful())
        }
        // Keeps the last known username; a null one leaves the stored value unchanged.
        if (clubInfo.username != null) this.clubUsername = clubInfo.username
        runBlockingOnUiThread(viewWeakReference.get()?.updateClubInfo(clubInfo))
    }

    override fun updateClubMembers(updateClubMembers: UpdateClubMembers) {
        if (updateClubMembers.conversationId != conversationId) return
        runBlockingOnUiThread(viewWeakReference.get()?.updateMembers(updateClubMembers))
    }

    override fun onClubDeletionFailed(clubId: Long, requestId: Long) {
        // Matched by club id rather than request id, so any failed deletion of this club hides the
        // progress.
        if (clubId != conversationId) return
        hideProgress()
    }

    override fun loadClubInfo(requestId: Long, clubInfo: ClubInfo) {
        if (requestId != this.requestId) return
        // On a screen opened by username the id is still 0, so it is taken from the reply before
        // registering, because registerForOnlineCountChanges only registers a positive id.
        if (conversationId == 0L) {
            conversationId = clubInfo.id
            registerForOnlineCountChanges()
        }
        runBlockingOnUiThread(viewWeakReference.get()?.loadClubInfo(clubInfo))
    }

    override fun loadClubMembers(requestId: Long, members: ArrayList<ClubMember>, next: ParcelizeFriendlyNextObject?) {
        if (requestId != this.requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.loadMembers(members, next))
    }

    override fun loadMoreClubMembers(requestId: Long, members: ArrayList<ClubMember>, next: ParcelizeFriendlyNextObject?) {
        if (requestId != this.requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.loadMoreMembers(members, next))
    }

    override fun setClubRole(requestId: Long, clubId: Long, clubMember: ClubMember) {
        // Matched by club id alone, since setClubRole requests are sent without tracking their id.
        if (clubId != conversationId) return
        runBlockingOnUiThread(viewWeakReference.get()?.setRole(clubMember))
    }

    override fun collectClubBonus() {
        showCollectingBonusProgress()
        requestId = request.collectClubBonus(conversationId)
    }

    override fun failedToCollectClubBonus(requestId: Long, forceRetry: Boolean) {
        if (requestId != this.requestId) return
        hideCollectingBonusProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.failedToCollectBonus(forceRetry))
    }

    override fun collectClubBonus(requestId: Long, jackpotResult: JackpotResult) {
        if (requestId != this.requestId) return
        hideCollectingBonusProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.onCollectBonusSuccessful(jackpotResult))
    }

    override fun registerForOnlineCountChanges() {
        // Skipped while the club id is unknown; loadClubInfo calls this again once the id is set.
        if (conversationId > 0) {
            WebSocketGlobalPresenter.getInstance().registerForOnlineCountChanges(fragmentTag, conversationId)
        }
    }

    override fun unregisterOnlineCountChanges() {
        WebSocketGlobalPresenter.getInstance().unregisterOnlineCountChanges(fragmentTag, conversationId)
    }

    override fun setMembersStat(fragmentTag: String, membersStats: ConversationMembersStats) {
        // Stats for any other fragment tag are dropped.
        if (fragmentTag != this.fragmentTag) return
        runBlockingOnUiThread(viewWeakReference.get()?.setMembersStat(membersStats))
    }

    override fun deleteConversationSuccessful(
        requestId: Long,
        conversationId: Long,
        deleteForEveryone: Boolean,
        updatedCursor: Int,
        conversationCounts: UnseenCounts?
    ) {
        // The parameter shadows the field, so this.conversationId is the screen's own club, and
        // deletions of other conversations are ignored.
        if (conversationId != this.conversationId) return

        hideProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.onConversationDeleted())
    }

    /**
     * Re-sends all three progress states, showing or hiding each one, so a view that missed
     * earlier calls ends up matching the presenter's flags.
     */
    fun restoreViewState() {
        if (isShowingProgress) showProgress()
        else hideProgress()

        if (isShowingJoinProgress) showJoiningProgress()
        else hideJoiningProgress()

        if (isShowingCollectBonusProgress) showCollectingBonusProgress()
        else hideCollectingBonusProgress()
    }

    /**
     * Each of these helpers sets its flag before calling the view, so the flag is kept even when
     * the view reference is cleared.
     */
    private fun showProgress() {
        isShowingProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    private fun hideProgress() {
        isShowingProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    private fun showJoiningProgress() {
        isShowingJoinProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showJoiningProgress())
    }

    private fun hideJoiningProgress() {
        isShowingJoinProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideJoiningProgress())
    }

    private fun showCollectingBonusProgress() {
        isShowingCollectBonusProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showCollectingBonusProgress())
    }

    private fun hideCollectingBonusProgress() {
        isShowingCollectBonusProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideCollectingBonusProgress())
    }
}
