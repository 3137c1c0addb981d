/*
 * Forwards a view click to one of two static handlers on CoinDonationBSDialog. Which handler runs
 * is fixed by the mode given at construction.
 */
package app.donation;

import android.view.View;

import com.drarotor.pasaj.messaging.chat.dialog.donation.CoinDonationBSDialog;

public final class CoinDonationClickListener implements View.OnClickListener {
    public final CoinDonationBSDialog dialog;
    public final int mode;

    public CoinDonationClickListener(CoinDonationBSDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only 0 selects onBackClicked. Any other value, negatives included, goes to
        // onConfirmClicked.
        switch (mode) {
            case 0: CoinDonationBSDialog.onBackClicked(dialog, view); break;
            default: CoinDonationBSDialog.onConfirmClicked(dialog, view); break;
        }
    }
}
