/*
 * Defines the two sides of the post-sponsorship screen. The view receives display commands and the
 * parsed SponsorshipInfo. The presenter both relays those commands and starts the info and
 * purchase requests. Presenter methods mostly mirror view methods, except that showMainProgress
 * and hideMainProgress drive the view's activity progress.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import com.drarotor.pasaj.model.content.post.sponsor.SponsorshipInfo;

import org.json.JSONObject;

public interface PostSponsorshipContract {
    interface View {
        /**
         * Lets the presenter skip updates while the view is detached; a Fragment already provides
         * this method.
         */
        boolean isAdded();
        void hideGetInfoPrivateAccountMessage();
        void hideGetInfoProgress();
        void showGetInfoProgress();
        void hideActivityProgress();
        void showActivityProgress();
        void showErrorMessage(Object errorMessage);
        void showGetInfoFailed();
        void showGetInfoPrivateAccountMessage();
        void showUnauthorized();
        void loadSponsorshipInfo(SponsorshipInfo info);
        void onPostSponsorshipSuccessful();
        void failedToSponsorPost();
    }

    interface Presenter {
        void start();
        void hideGetInfoPrivateAccountMessage();
        void hideGetInfoProgress();
        void showGetInfoProgress();
        void hideMainProgress();
        void showMainProgress();
        void showErrorMessage(Object errorMessage);
        void showGetInfoFailed();
        void showGetInfoPrivateAccountMessage();
        void showUnauthorized();
        void onPostSponsorshipSuccessful();
        void failedToSponsorPost();
        /**
         * Takes the raw info response and turns it into the SponsorshipInfo that is passed to
         * loadSponsorshipInfo.
         */
        void parseSponsorshipInfo(JSONObject response);
        void getSponsorshipInfo(long postId);
        void sponsorPost(long postId, int units, int bountyPerLike);
    }
}
