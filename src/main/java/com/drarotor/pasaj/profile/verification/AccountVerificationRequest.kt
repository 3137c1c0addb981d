package com.drarotor.pasaj.profile.verification

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Profile

/**
 * Request of the account verification page
 */
class AccountVerificationRequest(presenter: AccountVerificationContract.Presenter): WebSocketBaseRequest(presenter)
{
    /**
     * Gets the account verification information and returns the id of the sent request
     */
    fun getAccountVerificationInfo(): Long
    {
        // The id has to be read from this same request object so the presenter can match the reply
        // that answers it.
        val verificationStatus: WebSocketRequest = Profile.getVerificationStatus()
        send(verificationStatus)
        // The caller saves this id and drops any replies that carry another one.
        return verificationStatus.id
    }
}
