/*
 * Pairs a dialog view with its presenter: the presenter starts post deletion and forwards each
 * outcome to the matching view callback after checking isAdded.
 */
package com.drarotor.pasaj.user.dialog.violation

import androidx.annotation.Keep

@Keep
interface UserViolationConfirmationContract {
    interface View {
        fun onRequestSent()
        fun onRequestFailed()
        fun showErrorMessage(message: Any?)
        fun showUnauthorized()
        fun isAdded(): Boolean
    }

    interface Presenter {
        fun deletePosts()
        fun requestSent()
        fun onRequestFailed()
        fun showErrorMessage(message: Any?)
        fun showUnauthorized()
    }
}
