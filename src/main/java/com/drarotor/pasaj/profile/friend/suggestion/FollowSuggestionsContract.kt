/*
 * Defines the two sides of the follow-suggestions screen: View renders the list, header and footer
 * states, and Presenter takes JSON responses and user actions and drives the View.
 */
package com.drarotor.pasaj.profile.friend.suggestion

import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import org.json.JSONObject

interface FollowSuggestionsContract {

    /**
     * The list-related calls share names and parameters with FollowSuggestionsAdapter's public
     * methods, so an implementation can pass them straight through.
     */
    interface View {

        fun isAdded(): Boolean

        fun showHeaderProgressPar()

        fun hideHeaderProgressBar()

        fun showErrorMessage(error: Any?)

        fun showUnauthorized()

        fun showNetworkFailedHeaderMessage()

        fun hideFailedNetworkHeaderMessage()

        fun showUsersProgressBar()

        fun showUsersEnded()

        fun showUsersFailed()

        fun loadData(userListData: ArrayList<SuggestedUser>)

        fun loadMoreData(userListData: ArrayList<SuggestedUser>)

        fun onHideFollowSuggestionSuccess(user: SuggestedUser)

        fun failedToHideFollowSuggestion(user: SuggestedUser)

        fun followCommandComplete(followingStatus: FollowingStatus, user: SuggestedUser)

        fun failedToCompleteFollow(user: SuggestedUser)
    }

    /**
     * Mixes entry points for user actions, such as retry, followUser, hideUserFromList and
     * getMoreFollowSuggestions, with callbacks that receive a JSONObject response.
     */
    interface Presenter {

        fun loadFollowSuggestions(response: JSONObject)

        fun parseMetaJSON(meta: JSONObject)

        fun loadMoreFollowSuggestions(response: JSONObject)

        fun getFollowSuggestions()

        fun onHideFollowSuggestionSuccess(user: SuggestedUser)

        fun failedToHideFollowSuggestion(user: SuggestedUser)

        fun hideHeaderProgressBar()

        fun showErrorMessage(error: Any?)

        fun showUnauthorized()

        fun showNetworkFailedHeaderMessage()

        fun showUsersProgressBar()

        fun showUsersEnded()

        fun showUsersFailed()

        fun retry()

        fun getMoreFollowSuggestions()

        fun hideUserFromList(user: SuggestedUser)

        fun followUser(user: SuggestedUser)

        fun onFollowSuccessful(response: JSONObject, user: SuggestedUser)

        fun failedToFollowUser(user: SuggestedUser, isFollow: Boolean)
    }
}
