/*
 * Serves the dialog's increase and decrease buttons. It routes clicks by mode and lets the dialog
 * decide the repeat interval for held presses.
 */
package app.donation;

import android.view.View;

import com.drarotor.pasaj.messaging.chat.dialog.donation.CoinDonationBSDialog;
import com.drarotor.pasaj.util.RepeatListener;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class CoinDonationInteractiveListener implements InteractiveClickingImageButton.OnClickInteractiveListener, RepeatListener.IntervalStrategy {
    public final CoinDonationBSDialog dialog;
    public final int mode;

    public CoinDonationInteractiveListener(CoinDonationBSDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * The interval comes from repeatInterval whatever the mode, so both buttons share one timing
     * rule.
     */
    @Override
    public int getIntervalMs(int i, View view) {
        return CoinDonationBSDialog.repeatInterval(this.dialog, i, view);
    }

    /**
     * Mode 0 increases and any other mode decreases. The dialog handler's boolean is returned
     * unchanged.
     */
    @Override
    public boolean onClick(View view) {
        switch (this.mode) {
            case 0: return CoinDonationBSDialog.onIncreaseClicked(this.dialog, view);
            default: return CoinDonationBSDialog.onDecreaseClicked(this.dialog, view);
        }
    }
}
