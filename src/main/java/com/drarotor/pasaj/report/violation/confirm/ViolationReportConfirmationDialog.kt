/*
 * Confirms a violation report against a user, post, comment or other entity and sends it through
 * ViolationReportConfirmationPresenter. newInstance stores the type, id, reason and optional
 * extras as fragment arguments, and onCreate reads them back and creates the presenter, so
 * onCreate must run before onOkClicked. The OK click passes the checkbox state as the block flag.
 * Each presenter callback shows a toast or error and then dismisses the dialog.
 */
package com.drarotor.pasaj.report.violation.confirm

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check.BaseTextCheckConfirmationDialog
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.view.CustomToast
import java.util.Locale

class ViolationReportConfirmationDialog : BaseTextCheckConfirmationDialog<BaseFragment.AuthorizeListener>(), ViolationReportConfirmationContract.View {
    private lateinit var violationType: UsernameTypes
    private lateinit var id: String
    private lateinit var violationReason: ViolationReason
    /**
     * Optional; supplies the name and canBlock flag used only by the checkbox title.
     */
    private var extras: ViolationExtras? = null

    private val violationTypeText: String
        get() {
            val type = violationType
            // Any type outside these eight yields an empty string.
            val typeText =
                if (type == UsernameTypes.USER) string(R.string.user) else if (type == UsernameTypes.POST) string(R.string.post) else if (type == UsernameTypes.TAG) string(R.string.tag) else if (type == UsernameTypes.COMMENT) string(R.string.comment) else if (type == UsernameTypes.STORY) string(R.string.story) else if (type == UsernameTypes.MESSAGE) string(R.string.message) else if (type == UsernameTypes.GROUP) string(R.string.group) else if (type == UsernameTypes.CLUB) string(R.string.club) else ""
            // Lowercased with the default locale before getMessageString inserts it into the
            // confirmation sentence.
            return typeText.lowercase(Locale.getDefault())
        }

    override fun getCheckBoxTitleString(): String {
        // Plain let runs even for null extras, so the name falls back to the user string.
        val blockCheckbox = extras?.name.let {
            string(R.string.block_name, if (it == null) string(R.string.user) else it)
        }.let {
            // Keeps the block text only for COMMENT, or for MESSAGE when extras.canBlock is true;
            // MESSAGE with null extras gives null.
            if (violationType == UsernameTypes.COMMENT || (violationType == UsernameTypes.MESSAGE && extras?.canBlock == true)) it
            else null
        }

        // A null result falls back to the base class title.
        return blockCheckbox ?: super.getCheckBoxTitleString()
    }

    /**
     * Starts checked, so pressing OK without touching it sends block as true.
     */
    override fun isCheckedByDefault(): Boolean = true

    override fun getMessageString(): String =
        if (UsernameTypes.USER.`is`(violationType)) string(R.string.profile_violation_report_description)
        else string(R.string.violation_report_confirmation, violationTypeText)

    override fun getOkButtonResId(): Int = R.string.yeah

    override fun getCancelButtonResId(): Int = R.string.no_cancel

    override fun getTitleResId(): Int =
        if (UsernameTypes.USER.`is`(violationType)) R.string.report_profile_violation else R.string.report_violation

    override fun getIconResId(): Int = R.drawable.report_icon

    override fun getAccentColor(): Int = Config.getColor(context, R.color.red)

    /**
     * Assigned in onCreate; reading it earlier throws for an uninitialized lateinit.
     */
    private lateinit var presenter: ViolationReportConfirmationPresenter

    companion object {
        @JvmStatic
        fun newInstance(name: String, violationType: UsernameTypes, id: String, violationReason: ViolationReason, extras: ViolationExtras?): ViolationReportConfirmationDialog {
            val fragment = ViolationReportConfirmationDialog()
            // Keys written here must match the ones onCreate reads.
            fragment.setArguments(
                ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(violationType, "violationType")
                    inAs(id, "id")
                    inAs(violationReason, "violationReason")
                    inAs(extras, "extras")
                }.build()
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.let { parser ->
            violationType = parser["violationType"]
            id = parser["id"]
            violationReason = parser["violationReason"]
            extras = parser["extras"]
        }
        // The presenter holds this dialog weakly and checks isAdded before each callback.
        presenter = ViolationReportConfirmationPresenter(this)
    }

    override fun onOkClicked(isChecked: Boolean) {
        // For COMMENT or POST, the request splits an id like "c12,n7" into id c12 and
        // notificationId n7.
        presenter.reportViolation(violationType, id, violationReason, isChecked)
    }

    override fun onRequestSent() {
        CustomToast.success(activity, R.string.violation_report_sent_successfully)
        dismissDialog()
    }

    override fun onRequestFailed() {
        // Reached for network or timeout errors reported by the request.
        CustomToast.error(activity, R.string.error_in_internet_connection)
        dismissDialog()
    }

    override fun showErrorMessage(resId: Any?) {
        // Lets the base class show the message before the dialog closes.
        super.showErrorMessage(resId)
        dismissDialog()
    }
}
