/*
 * Pairs a View that shows a violation report's outcome with a Presenter that sends the report and
 * relays success, failure, error and unauthorized results back.
 */
package com.drarotor.pasaj.report.violation.confirm

import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.violation.ViolationReason

interface ViolationReportConfirmationContract {
    interface View {
        /**
         * Presenter checks this before each callback.
         */
        fun isAdded(): Boolean
        fun onRequestSent()
        fun onRequestFailed()
        fun showErrorMessage(resId: Any?)
        fun showUnauthorized()
    }

    interface Presenter {
        fun reportViolation(violationType: UsernameTypes, id: String, violationReason: ViolationReason, block: Boolean)
        fun requestSent()
        fun onRequestFailed()
        fun showErrorMessage(resId: Any?)
        fun showUnauthorized()
    }
}
