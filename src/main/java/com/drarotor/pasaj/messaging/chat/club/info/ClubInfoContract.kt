/*
 * Defines the two sides of the club info screen. The presenter takes user actions: loading club
 * info, paging and searching members, changing roles, removing members, joining, leaving, deleting
 * and collecting the bonus. The view receives the results. Each view method returns a Runnable
 * instead of acting at once, and the presenter passes every returned Runnable to
 * runBlockingOnUiThread. Both interfaces extend the WebSocket base contract.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.JackpotResult
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.members.ClubMember
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers

import org.json.JSONObject

interface ClubInfoContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showCollectingBonusProgress(): Runnable
        fun hideCollectingBonusProgress(): Runnable
        fun showJoiningProgress(): Runnable
        fun hideJoiningProgress(): Runnable
        fun loadClubInfo(clubInfo: ClubInfo): Runnable
        fun loadMembers(members: ArrayList<ClubMember>, next: ParcelizeFriendlyNextObject?): Runnable
        fun loadMoreMembers(members: ArrayList<ClubMember>, next: ParcelizeFriendlyNextObject?): Runnable
        fun showMembersSearchProgress(): Runnable
        fun updateClubInfo(clubInfo: ClubInfo): Runnable
        fun updateMembers(members: UpdateClubMembers): Runnable
        fun setRole(member: ClubMember): Runnable
        fun showClubDeletionVerificationCodeSentSuccessfully(): Runnable
        fun onClubJoinFailed(errorCode: Int, extra: Any?): Runnable
        /**
         * This is the only view method with a nullable return, and the presenter hands it on the
         * same way as the others.
         */
        fun onClubJoinSuccessful(): Runnable?
        fun failedToCollectBonus(forceRetry: Boolean): Runnable
        fun onCollectBonusSuccessful(jackpotResult: JackpotResult): Runnable
        fun setMembersStat(membersStats: ConversationMembersStats): Runnable
        fun onConversationDeleted(): Runnable
        fun notifySuccessfulInvitation(invitationId: Int): Runnable
    }
    interface Presenter : WebSocketBaseContract.Presenter {
        fun getClubInfo()
        fun collectClubBonus()
        fun registerForOnlineCountChanges()
        fun unregisterOnlineCountChanges()
        /**
         * The presenter sends these params with a club id of 0 and no query.
         */
        fun getClubMembers(params: JSONObject?)
        fun searchClubMembers(query: String?)
        fun setClubRole(userId: String, role: String?, shouldNotify: Boolean)
        /**
         * Member ids are collected from the list, and shouldBlock is sent with the request.
         */
        fun removeClubMembers(members: List<ClubMember>, shouldBlock: Boolean)
        fun deleteClub()
        fun joinClub(autoAccept: Boolean)
        fun leaveClub()
    }
}
