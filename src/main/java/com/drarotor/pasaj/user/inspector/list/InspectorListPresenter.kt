/*
 * Loads the chosen user list over the websocket request object and pages through it, passing
 * results back to the fragment. Each fetch stores the id the request returns in requestId. Every
 * load or failure callback first checks that id, so only the newest request changes the screen.
 * The four list types share one set of private handlers. Progress state is kept in flags so
 * restoreViewState can replay it onto a recreated view. View calls return Runnables that go
 * through runBlockingOnUiThread from the base presenter.
 */
package com.drarotor.pasaj.user.inspector.list

import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Inspector
import com.drarotor.pasaj.model.user.inspector.InspectorUser
import com.drarotor.pasaj.model.user.inspector.InspectorUsers
import java.lang.ref.WeakReference

class InspectorListPresenter(view: InspectorListContract.View, private val listType: Int, private val listLastSeen: Long) : WebSocketBasePresenter(view), InspectorListContract.Presenter, Inspector.Presenter {
    /**
     * List and progress results go through this weak reference, looked up at each callback.
     */
    private val viewWeakReference: WeakReference<InspectorListContract.View> = view.weak
    /**
     * Captured once at construction and only if the view reports isAdded. Only the unfollow result
     * callbacks use it.
     */
    private val view: InspectorListContract.View? = viewWeakReference.get()?.takeIfThis { isAdded }
    /**
     * These two flags record the last progress state asked for, so restoreViewState can reapply
     * it.
     */
    private var isShowingProgress = false
    private var isShowingLoadMoreProgress = false
    /**
     * Stops a second load-more while one is pending. It is cleared on success or failure of the
     * current request.
     */
    private var isRequestingMoreUsers = false

    private val request = InspectorListRequest(this)
    override fun getRequest() = request
    private var requestId = 0L

    override fun getInspectorUsers() {
        showProgress()
        when (listType) {
            // Only the first profile-views request passes listLastSeen. The other list types take
            // no argument on the first page.
            InspectorListFragment.ListType.PROFILE_VIEWS -> requestId = request.getProfileViews(listLastSeen)
            InspectorListFragment.ListType.BLOCKERS -> requestId = request.getBlockers()
            InspectorListFragment.ListType.UNFOLLOWERS -> requestId = request.getUnfollowers()
            InspectorListFragment.ListType.CELEBRITIES -> requestId = request.getCelebrities()
        }
    }

    override fun getMoreUsers(users: InspectorUsers) {
        // A finished list or a request still in flight makes this a no-op.
        if (!users.isEnded() && !isRequestingMoreUsers) {
            showLoadMoreProgress()
            // The json of nextObject is the cursor sent for the next page. The !! assumes a list
            // that is not ended always has nextObject.
            val lastUsername = users.nextObject!!.json
            when (listType) {
                // Later profile-views pages send 0L in place of listLastSeen, along with the
                // cursor.
                InspectorListFragment.ListType.PROFILE_VIEWS -> requestId = request.getProfileViews(0L, lastUsername)
                InspectorListFragment.ListType.BLOCKERS -> requestId = request.getBlockers(lastUsername)
                InspectorListFragment.ListType.UNFOLLOWERS -> requestId = request.getUnfollowers(lastUsername)
                InspectorListFragment.ListType.CELEBRITIES -> requestId = request.getCelebrities(lastUsername)
            }
            // Set after the request is sent and its id stored. For example, if the first load had
            // id 5 and this one returns 7, a late reply tagged 5 is now ignored.
            isRequestingMoreUsers = true
        }
    }

    /**
     * These per-type overrides all funnel into the four private handlers below, so the list type
     * changes only which request is sent.
     */
    override fun loadProfileViews(requestId: Long, users: InspectorUsers) {
        loadInspectorUsers(requestId, users)
    }

    override fun loadMoreProfileViews(requestId: Long, users: InspectorUsers) {
        loadMoreInspectorUsers(requestId, users)
    }

    override fun failedToLoadProfileViews(requestId: Long) {
        failedToLoadInspectorUsers(requestId)
    }

    override fun failedToLoadMoreProfileViews(requestId: Long) {
        failedToLoadMoreInspectorUsers(requestId)
    }

    override fun loadBlockers(requestId: Long, users: InspectorUsers) {
        loadInspectorUsers(requestId, users)
    }

    override fun loadMoreBlockers(requestId: Long, users: InspectorUsers) {
        loadMoreInspectorUsers(requestId, users)
    }

    override fun failedToLoadBlockers(requestId: Long) {
        failedToLoadInspectorUsers(requestId)
    }

    override fun failedToLoadMoreBlockers(requestId: Long) {
        failedToLoadMoreInspectorUsers(requestId)
    }

    override fun loadUnfollowers(requestId: Long, users: InspectorUsers) {
        loadInspectorUsers(requestId, users)
    }

    override fun loadMoreUnfollowers(requestId: Long, users: InspectorUsers) {
        loadMoreInspectorUsers(requestId, users)
    }

    override fun failedToLoadUnfollowers(requestId: Long) {
        failedToLoadInspectorUsers(requestId)
    }

    override fun failedToLoadMoreUnfollowers(requestId: Long) {
        failedToLoadMoreInspectorUsers(requestId)
    }

    override fun loadCelebrities(requestId: Long, users: InspectorUsers) {
        loadInspectorUsers(requestId, users)
    }

    override fun loadMoreCelebrities(requestId: Long, users: InspectorUsers) {
        loadMoreInspectorUsers(requestId, users)
    }

    override fun failedToLoadCelebrities(requestId: Long) {
        failedToLoadInspectorUsers(requestId)
    }

    override fun failedToLoadMoreCelebrities(requestId: Long) {
        failedToLoadMoreInspectorUsers(requestId)
    }

    private fun loadInspectorUsers(requestId: Long, inspectorUsers: InspectorUsers) {
        // Stale replies are dropped here, before progress is hidden.
        if (requestId != this.requestId) return
        hideProgress()
        // If the view has already been collected, a null Runnable is passed on.
        runBlockingOnUiThread(viewWeakReference.get()?.showInspectorList(inspectorUsers))
    }

    private fun loadMoreInspectorUsers(requestId: Long, moreInspectorUsers: InspectorUsers) {
        if (requestId != this.requestId) return
        // Cleared before the view update so the next scroll can request another page.
        isRequestingMoreUsers = false
        hideLoadMoreProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.showMoreInspectorList(moreInspectorUsers))
    }

    private fun showProgress() {
        isShowingProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    private fun hideProgress() {
        isShowingProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    private fun showLoadMoreProgress() {
        isShowingLoadMoreProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showLoadMoreProgress())
    }

    private fun hideLoadMoreProgress() {
        isShowingLoadMoreProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
    }

    private fun failedToLoadInspectorUsers(requestId: Long) {
        if (requestId != this.requestId) return
        // A failed first load only hides progress. The list stays as it was.
        hideProgress()
    }

    private fun failedToLoadMoreInspectorUsers(requestId: Long) {
        if (requestId != this.requestId) return
        hideLoadMoreProgress()
        isRequestingMoreUsers = false
    }

    fun restoreViewState() {
        // Each branch both updates the flag and calls the view, so a new view gets the current
        // state.
        if (isShowingProgress) showProgress() else hideProgress()
        if (isShowingLoadMoreProgress) showLoadMoreProgress() else hideLoadMoreProgress()
    }

    override fun sendUnfollowRequest(user: InspectorUser) {
        // Unfollow requests carry no requestId, so their results are not filtered as stale.
        request.sendUnfollowRequest(user)
    }

    override fun onUnfollowRequestSuccess(user: InspectorUser) {
        view?.onUnfollowUserSuccessful(user)
    }

    override fun failedToCompleteUnfollowRequest(user: InspectorUser) {
        view?.onUnfollowCommandFailed(user)
    }
}
