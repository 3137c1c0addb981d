/*
 * Runs a deferred step on CoinDonationBSDialog, chosen by the mode given at construction.
 */
package app.donation;

import com.drarotor.pasaj.messaging.chat.dialog.donation.CoinDonationBSDialog;

public final class CoinDonationRunnable implements Runnable {
    public final CoinDonationBSDialog dialog;
    public final int mode;

    public CoinDonationRunnable(CoinDonationBSDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * Mode 0 refreshes the bottom layout. Every other mode calls finishDonation.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0: CoinDonationBSDialog.refreshBottomLayout(dialog); break;
            default: CoinDonationBSDialog.finishDonation(dialog); break;
        }
    }
}
