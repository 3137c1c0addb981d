/*
 * Declares the view and presenter pair for the club promotion screen. Each View method returns a
 * Runnable, and ClubPromotionFragment makes the UI change only when that Runnable is run.
 * Presenter methods return nothing and take their actions directly.
 */
package com.drarotor.pasaj.messaging.chat.club.promotion;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;

public interface ClubPromotionContract
{
    interface View extends WebSocketBaseContract.View
    {
        Runnable onPromotionSuccessful();
        Runnable failedToPromoteClub();
        Runnable onConversationDeleted();
        Runnable updateClubInfo(ClubInfo clubInfo);
        Runnable loadPromotionInfo(PromotionInfo promotionInfo);
        Runnable showPromotingProgress();
        Runnable hidePromotingProgress();
    }

    interface Presenter extends WebSocketBaseContract.Presenter
    {
        void getClubPromotionInfo();
        /**
         * units counts offer units, and ClubPromotionFragment passes one more than the seek bar
         * position.
         */
        void promoteClub(int units);
        void showPromotingProgress();
        void hidePromotingProgress();
        boolean onBackPressed();
    }
}
