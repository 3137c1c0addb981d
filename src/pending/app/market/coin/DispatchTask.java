package app.market.coin;

import com.drarotor.pasaj.messaging.calls.dialog.payment.PayToCallDialog;
import com.drarotor.pasaj.messaging.chat.club.join.rules.ClubDorvaLixFragment;
import com.drarotor.pasaj.messaging.chat.club.promotion.ClubPromotionFragment;

/**
 * Runnable whose index picks one static failure or no-op action; any index above 2 falls through
 * to the club promotion failure handler.
 */
public final class DispatchTask implements Runnable {
    public final int index;

    public DispatchTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                CoinPurchaseHelper.doNothing();
                return;
            case 1:
                PayToCallDialog.runFailedToRequestCall();
                return;
            case 2:
                ClubDorvaLixFragment.onFailedToJoinClub();
                return;
            default:
                ClubPromotionFragment.onFailedToPromoteClub();
                return;
        }
    }
}
