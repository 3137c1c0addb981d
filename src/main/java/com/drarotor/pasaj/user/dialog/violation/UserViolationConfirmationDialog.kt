/*
 * Confirms deleting a user's reported posts under a penalty assessment, then shows the result.
 * newInstance packs the user id, posts and assessment into the fragment arguments. onCreate reads
 * them back under the same keys and builds the presenter. Pressing OK hands off to the presenter,
 * which sends the request and calls onRequestSent, onRequestFailed or showErrorMessage only while
 * this dialog is still added. Each of those three callbacks closes the dialog after showing a
 * toast or message.
 */
package com.drarotor.pasaj.user.dialog.violation

import android.os.Bundle

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.user.violation.PostValidationAssessments
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.view.CustomToast

import androidx.annotation.Keep

import kotlin.jvm.JvmStatic

class UserViolationConfirmationDialog : BaseTextConfirmationDialog<UserViolationConfirmationDialog.Listener>(), UserViolationConfirmationContract.View {
    interface Listener {
        fun onUserViolationReportedSuccessfully()
    }

    private lateinit var posts: ArrayList<PostDigest>
    private lateinit var assessment: PostValidationAssessments

    /**
     * FILTERING, SHORT_BAN and LONG_BAN each map to their own label. Any other assessment falls
     * back to R.string.blank, just as getIconResId returns 0 for it.
     */
    private val assessmentString: String
        get() = string(if (assessment == PostValidationAssessments.FILTERING) R.string.filtering else if (assessment == PostValidationAssessments.SHORT_BAN) R.string.short_penalty else if (assessment == PostValidationAssessments.LONG_BAN) R.string.long_ban else R.string.blank)

    override fun getAccentColor(): Int {
        return Config.getColor(context, R.color.red)
    }

    override fun getCancelButtonResId(): Int {
        return R.string.no_cancel
    }

    override fun getIconResId(): Int {
        return if (assessment == PostValidationAssessments.FILTERING) R.drawable.filtering_report else if (assessment == PostValidationAssessments.SHORT_BAN) R.drawable.short_term_report else if (assessment == PostValidationAssessments.LONG_BAN) R.drawable.long_term_report else 0
    }

    override fun getMessageString(): String {
        // posts.size picks the plural form and is also the first format argument, with the
        // assessment label second. For 3 posts under SHORT_BAN, the text gets 3 and the
        // short_penalty string. This getter and the title read lateinit fields, so they must not
        // run before onCreate.
        return getQuantityString(R.plurals.user_baning_posts_delete_description, posts.size, posts.size, assessmentString)
    }

    override fun getOkButtonResId(): Int {
        return R.string.yeah
    }

    override fun getTitleString(): String {
        return getQuantityString(R.plurals.user_baning_posts_delete, posts.size, posts.size, assessmentString)
    }

    /**
     * The SId of the user that the reported violated posts belong to
     */
    private var userSId = 0

    /**
     * The presenter that handles the response logic for [UserViolationConfirmationDialog]
     */
    private lateinit var presenter: UserViolationConfirmationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance, because posts and assessment are
        // lateinit and are read right after this block to build the presenter.
        ParcelableParser.of(requireArguments())?.let {
            userSId = it["userSId"]
            posts = it["posts"]
            assessment = it["assessment"]
        }
        presenter = UserViolationConfirmationPresenter(this, userSId, posts, assessment)
    }

    /**
     * Only starts the request; the dialog stays open until one of the callbacks below dismisses
     * it.
     */
    override fun onOkClicked() {
        presenter.deletePosts()
    }

    override fun onRequestSent() {
        // The listener is told before dismissal and is skipped when null, so the toast and
        // dismissal still happen without one.
        CustomToast.success(activity, R.string.violation_report_sent_successfully)
        mListener?.onUserViolationReportedSuccessfully()
        dismissDialog()
    }

    override fun onRequestFailed() {
        CustomToast.error(activity, R.string.error_in_internet_connection)
        dismissDialog()
    }

    override fun showErrorMessage(message: Any?) {
        // The base class shows the message first, then the dialog closes, as on the success and
        // failure paths.
        super.showErrorMessage(message)
        dismissDialog()
    }

    @Keep
    companion object {
        /**
         * Creates a new [UserViolationConfirmationDialog] instance that will handle reporting violations
         * for the given [userSId]
         *
         * @param name The name to identify this object with
         * @param userSId The [com.drarotor.pasaj.model.user.User.getSId] that the reported violated posts belong to
         * @param posts The posts violated
         * @param assessment The assessment of the violation
         * @return A new instance of UserViolationConfirmationDialog
         */
        @JvmStatic
        fun newInstance(name: String, userSId: Int, posts: ArrayList<PostDigest>, assessment: PostValidationAssessments): UserViolationConfirmationDialog {
            val confirmationDialog = UserViolationConfirmationDialog()
            // BaseFragment.init(name) supplies the base arguments. The three keys added here are
            // exactly those onCreate reads, with posts stored as a parcelable list.
            confirmationDialog.arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(userSId, "userSId")
                inAsParcelableList(posts, "posts")
                inAs(assessment, "assessment")
            }.build()
            return confirmationDialog
        }
    }
}
