package com.drarotor.pasaj.network;

import androidx.annotation.NonNull;

/**
 * What a request's owner is told when the request can't go through as the user: the token refresh
 * failed on the network, the user is no longer authorized, the server rejected the token of a
 * sent request (so it may be retried after a refresh), or the server answered an error message.
 */
public interface UnAuthorizeListener
{
    void networkFailed();

    void authorizeFailed();

    void authorizedFailedRetryReq();

    /**
     * @param message the server's message text, or the id of a string resource to show
     */
    void onErrorMessage(@NonNull Object message);
}
