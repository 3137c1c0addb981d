/*
 * Declares the two sides of the batch like-bounty screen. View methods show or hide UI states,
 * while Presenter methods take user actions and request outcomes and pass them on to the View.
 */
package com.drarotor.pasaj.content.view.post.like;

import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;

import org.json.JSONObject;

public interface BatchPostLikeBountyContract {
    /**
     * isAdded lets the presenter skip UI calls while the screen is not attached.
     */
    interface View {
        boolean isAdded();
        void showActivityProgress();
        void hideActivityProgress();
        void showErrorMessage(Object message);
        void showGetInfoFailed();
        void showGetInfoPrivateAccountMessage();
        void hideGetInfoPrivateAccountMessage();
        void showGetInfoProgress();
        void hideGetInfoProgress();
        void showUnauthorized();
        void loadSponsorshipInfo(BatchLikeBounty sponsorshipInfo);
        void failedToSponsorPost();
        void onBatchPostLikeBountySuccessful();
    }

    interface Presenter {
        void showMainProgress();
        void hideMainProgress();
        void failedToSponsorPost();
        void showErrorMessage(Object message);
        void showGetInfoFailed();
        void showGetInfoPrivateAccountMessage();
        void hideGetInfoPrivateAccountMessage();
        void showGetInfoProgress();
        void hideGetInfoProgress();
        void showUnauthorized();
        /**
         * Takes the raw sponsorship info response, which is turned into the BatchLikeBounty passed
         * to loadSponsorshipInfo.
         */
        void parseSponsorshipInfo(JSONObject result);
        void getSponsorshipInfo();
        void sponsor(int count, int bonus, int totalCount, boolean boostLocation);
        void onBatchPostLikeBountySuccessful();
    }
}
