package com.drarotor.pasaj.user.list

import com.google.gson.GsonBuilder

import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.list.UsersListItem
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

/**
 * The class responsible to send the requests of a users list: getting the users, removing a follower
 * and following or unfollowing a user.
 * The presenter is kept in the WeakReference presenterWeakReference.
 * If the presenter is null that means the reference is already cleared.
 */
class UsersListRequest(presenter: UsersListContract.Presenter) : UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<UsersListContract.Presenter> = getWeak(presenter)
    private var request: JsonObjReq? = null
    private var listRequest: JsonObjReq? = null


    /**
     * Sends the request to get a list of the users.
     * @param type the type of the list: 0 for post likes, 1 for followers, otherwise followings.
     * @param id the id of the post or the user the list belongs to.
     * @param searchTerm the search term to be used in case there was any search term.
     */
    fun getUsers(type: Int, id: Any, searchTerm: String?) {
        val realSearchTerm = searchTerm ?: ""
        // Starting a new list request cancels the one in flight. For example, a new search term
        // replaces the old search and stops its results from arriving late.
        listRequest?.cancel()
        listRequest = null

        val uri = Uri.parse(when (type) {
            0 -> Endpoints.POST.LIKES
            1 -> Endpoints.USER.FOLLOWERS
            else -> Endpoints.USER.FOLLOWINGS
        }).buildUpon()
                .appendQueryParameter("id", id.toString())
        // A null or empty search term leaves the parameter out entirely, which requests the
        // unfiltered list.
        if (realSearchTerm.isNotEmpty())
            uri.appendQueryParameter("searchTerm", realSearchTerm)

        // method 0 is GET
        request = JsonObjReq(this,
                0, uri.build().toString(),
                null,
                { response -> presenterWeakReference.get()?.loadUsers(response) },
                { error ->
                    if (error is NetworkError || error is TimeoutError)
                        // Only network and timeout errors move the presenter into the failed
                        // state. Other errors are expected to reach it through the
                        // UnAuthorizeListener callbacks instead.
                        presenterWeakReference.get()?.failedToGetUsers()
                })
        // The timeout is 10000 ms and 3 retries are allowed, because reading a list is safe to
        // repeat.
        request!!.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request!!)
        listRequest = request

    }

    /**
     * Sends the request to get more users.
     * @param nextUrl the url to request the next users.
     */
    fun getMoreUsers(nextUrl: String) {
        // This cancels any pending list request, which includes an initial
        // list request that has not finished.
        listRequest?.cancel()
        listRequest = null

        // method 0 is GET
        request = JsonObjReq(this,
                0, Endpoints.bindContent(nextUrl),
                null,
                { response -> presenterWeakReference.get()?.loadMoreUsers(response) },
                { error ->
                    // A rejected token sends the page again through the listener, so it is still loading.
                    if (error.networkResponse?.statusCode != HttpURLConnection.HTTP_UNAUTHORIZED)
                        presenterWeakReference.get()?.failedToLoadMoreUsers()
                })
        request!!.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request!!)
        listRequest = request
    }

    /**
     * Sends the request to remove the [user] as a follower.
     * @param user the user to be removed as follower.
     */
    fun removeFollower(user: UsersListItem) {
        val jsonObjectReq = JSONObject()
        val builder = JSONObjectBuilder(jsonObjectReq)
        with(builder) { user.id into "id" }
        builder.build()

        // method 1 is POST
        request = JsonObjReq(this,
                1, Endpoints.PROFILE.REMOVE_FOLLOWER,
                jsonObjectReq,
                { presenterWeakReference.get()?.onFollowerRemovedSuccessfully(user) },
                { error ->
                    presenterWeakReference.get()?.failedToCompleteFollowerRemoval(user)
                    // The row is always reverted first. A connection message is shown only for
                    // network and timeout errors.
                    if (error is NetworkError || error is TimeoutError)
                        presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
                })
        // No retries are allowed, so a state-changing POST is never sent twice. The single attempt
        // gets a longer timeout of 30000 ms instead.
        request!!.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request!!)
    }

    /**
     * Sends the request of the following or unfollowing the given [user].
     * @param user the user to follow or unfollow.
     */
    fun sendFollowRequest(user: UsersListItem) {
        val jsonObjectReq = JSONObject()
        val builder = JSONObjectBuilder(jsonObjectReq)
        with(builder) { user.id into "userId" }
        // The flag is true when the user is not currently followed, which means follow. Any other
        // status means unfollow.
        with(builder) { user.followingStatus isOneOf arrayOf(FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK) into "follow" }
        builder.build()

        // method 2 is PUT
        request = JsonObjReq(this,
                2, Endpoints.USER.FOLLOW,
                jsonObjectReq,
                { response ->
                    presenterWeakReference.get()?.onFollowRequestSuccess(user,
                            GsonBuilder().create().fromJson(response.optInt("fs").toString(), FollowingStatus::class.java))
                },
                { error ->
                    presenterWeakReference.get()?.failedToCompleteFollowRequest(user)
                    if (error is NetworkError || error is TimeoutError)
                        presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
                })
        // No retries are allowed here either, since the request toggles state on the server.
        request!!.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request!!)
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // This resends whichever request was created last. All four calls store into the same
        // field, so a later call overwrites an earlier pending one.
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        onErrorMessage(R.string.error_in_internet_connection)
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }

}
