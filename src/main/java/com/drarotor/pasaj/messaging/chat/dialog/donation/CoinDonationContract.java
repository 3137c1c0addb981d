/*
 * Pairs the donation view and presenter: the presenter starts user or club donations and reports
 * whether one is pending, and runs the Runnables the view supplies for each outcome.
 */
package com.drarotor.pasaj.messaging.chat.dialog.donation;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface CoinDonationContract {

    interface View extends WebSocketBaseContract.View {

        Runnable showDonatingProgress();

        Runnable onDonationFailed();

        Runnable onDonationSuccessful();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {

        void donateCoins(int userSId, int coins);

        void contributeCoins(long clubId, int coins);

        boolean isDonatingCoins();
    }
}
