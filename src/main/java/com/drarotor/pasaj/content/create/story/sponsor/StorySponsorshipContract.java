/*
 * Pairs a presenter and a view for sponsoring a story and fetching its sponsorship info. Several
 * presenter methods (get-info progress, failure, private-account message, unauthorized, error)
 * share names with view methods.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import com.drarotor.pasaj.model.content.story.create.SponsorshipInfo;

import org.json.JSONObject;

public interface StorySponsorshipContract {
    interface Presenter {
        void start();

        void sponsorStory(long storyId, int sponsorshipDuration);

        void getSponsorshipInfo(long storyId);
        /**
         * The presenter takes raw JSON, while the view receives a parsed SponsorshipInfo through
         * loadSponsorshipInfo.
         */
        void parseSponsorshipInfo(JSONObject json);

        void showMainProgress();
        void hideMainProgress();

        void showGetInfoProgress();
        void hideGetInfoProgress();
        void showGetInfoFailed();

        void showGetInfoPrivateAccountMessage();
        void hideGetInfoPrivateAccountMessage();

        void failedToSponsorStory();

        void onStorySponsorshipSuccessful();

        void showUnauthorized();

        void showErrorMessage(Object message);
    }

    /**
     * Unlike the presenter's showMainProgress pair, the view's general progress is named
     * showActivityProgress and hideActivityProgress.
     */
    interface View {
        boolean isAdded();

        void showActivityProgress();
        void hideActivityProgress();

        void showGetInfoProgress();
        void hideGetInfoProgress();
        void showGetInfoFailed();

        void showGetInfoPrivateAccountMessage();
        void hideGetInfoPrivateAccountMessage();

        void loadSponsorshipInfo(SponsorshipInfo sponsorshipInfo);

        void failedToSponsorStory();

        void onStorySponsorshipSuccessful();

        void showUnauthorized();

        void showErrorMessage(Object message);
    }
}
