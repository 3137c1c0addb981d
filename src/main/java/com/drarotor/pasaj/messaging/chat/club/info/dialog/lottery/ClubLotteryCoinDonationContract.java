/*
 * Defines the link between the coin-donation dialog and its presenter: the presenter starts a
 * grant and reports whether one is pending, and the view supplies Runnables that the presenter
 * runs for progress, failure and success.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface ClubLotteryCoinDonationContract {
    interface Presenter extends WebSocketBaseContract.Presenter {
        void grantCoinBonus(int coins);
        boolean isDonatingCoins();
    }

    interface View extends WebSocketBaseContract.View {
        Runnable showDonatingProgress();
        Runnable onDonationFailed();
        Runnable onDonationSuccessful();
    }
}
