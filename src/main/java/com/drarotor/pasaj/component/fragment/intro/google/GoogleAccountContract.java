/*
 * Defines the two-way contract between a screen that shows whether a Google account is attached
 * and the presenter that drives it. Presenter methods mix actions the screen starts (fetch info,
 * link, unlink, send a verification code) with callbacks the request layer reports back (success,
 * failure, progress, parsed info). The presenter passes those callbacks on to the matching View
 * methods.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import org.json.JSONObject;

public interface GoogleAccountContract
{
    interface View
    {
        void hideActivityProgress();
        void hideGetInfoProgress();
        /**
         * Lets the presenter drop callbacks that arrive while the screen is not attached to its
         * host.
         */
        boolean isAdded();
        void showErrorMessage(Object object);
        void showGetInfoFailed();
        void showGetInfoProgress();
        void showActivityProgress();
        void showUnauthorized();

        void onLinkGoogleAccountSuccessful();
        void failedToLinkAccount();

        void onSendUnlinkVerificationSuccessful();
        void failedToSendUnlinkVerification();

        void onUnlinkGoogleAccountSuccessful();
        void failedToUnlinkAccount();

        /**
         * A null account means no Google account is attached; hasPassword decides which detach
         * path the screen takes.
         */
        void loadAccountAttachmentInfo(String account, boolean hasPassword);
    }

    interface Presenter
    {
        void failedToLinkAccount();
        void failedToSendUnlinkVerification();
        void failedToUnlinkAccount();
        void getAccountAttachmentInfo();
        void hideGetInfoProgress();
        void hideMainProgress();
        void linkAccount(String token);
        void onLinkAccountSuccessful();
        void onSendUnlinkVerificationSuccessful();
        void onUnlinkAccountSuccessful();
        /**
         * Receives the raw info response so the presenter, not the request layer, pulls out the
         * account and password fields.
         */
        void parseAccountAttachmentInfo(JSONObject jsonObject);
        void sendUnlinkVerificationCode();
        void showErrorMessage(Object object);
        void showGetInfoFailed();
        void showGetInfoProgress();
        void showMainProgress();
        void showUnauthorized();
        void unlinkAccount();
    }
}
