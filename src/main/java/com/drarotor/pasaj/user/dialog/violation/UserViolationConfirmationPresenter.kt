package com.drarotor.pasaj.user.dialog.violation

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.user.violation.PostValidationAssessments

import java.lang.ref.WeakReference

/**
 * Holds the view only weakly, so a pending network request does not keep a dismissed dialog alive.
 */
class UserViolationConfirmationPresenter(view: UserViolationConfirmationContract.View, userSId: Int, posts: ArrayList<PostDigest>, assessment: PostValidationAssessments) : UserViolationConfirmationContract.Presenter {
    /**
     * The request object that handles the network commands for [UserViolationConfirmationContract]'s
     * presenter
     */
    private val request = UserViolationConfirmationRequest(this)

    /**
     * This class's [com.drarotor.pasaj.model.user.User] object id that the reported violated posts
     * belong to
     */
    private val userSId: Int

    /**
     * The [PostDigest] objects reported having violated the content policies
     */
    private val posts: ArrayList<PostDigest>

    /**
     * The [PostValidationAssessments] of the reported violations
     */
    private val assessment: PostValidationAssessments

    /**
     * The weak reference used to hold the [UserViolationConfirmationContract.View] object
     * which is instantiating the presenter
     */
    private val viewWeakReference: WeakReference<UserViolationConfirmationContract.View>

    /**
     * Boolean property indicating whether the weak reference to the view is available
     *
     * @return A boolean specifying whether the weak reference to the view is available
     */
    private val isViewAvailable: Boolean
        get() {
            // The view can be collected or detached while the request is in flight; both cases
            // count as unavailable.
            val view = viewWeakReference.get()
            return view != null && view.isAdded()
        }

    /**
     * Initiates the request for deleting the [posts] with the given [assessment]
     */
    override fun deletePosts() {
        request.deletePosts(userSId, posts, assessment)
    }

    /**
     * Callback method that will be triggered once the request is successfully finished
     */
    override fun requestSent() {
        if (!isViewAvailable) return
        // The reference is read again because it may have been cleared between the availability
        // check and this line.
        val view = viewWeakReference.get() ?: return
        view.onRequestSent()
    }

    /**
     * Callback method that will be triggered once the request fails
     */
    override fun onRequestFailed() {
        if (!isViewAvailable) return
        val view = viewWeakReference.get() ?: return
        view.onRequestFailed()
    }

    /**
     * Shows an error message with the given [message] to the user
     *
     * @param message The error message to be displayed (could be a string resource id or the message
     * itself)
     */
    override fun showErrorMessage(message: Any?) {
        if (!isViewAvailable) return
        val view = viewWeakReference.get() ?: return
        view.showErrorMessage(message)
    }

    /**
     * Notifies the view of an unauthorized request; the report was not accepted, so the success
     * path does not run
     */
    override fun showUnauthorized() {
        // When the view is gone, the unauthorized notice does not run.
        if (!isViewAvailable) return
        viewWeakReference.get()?.showUnauthorized()
    }

    /**
     * Initializes the necessary objects of the presenter to use in its [request]
     */
    init {
        this.userSId = userSId
        this.posts = posts
        this.assessment = assessment
        viewWeakReference = view.getWeak()
    }
}
