package com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery;

import android.view.View;

import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class ClubLotteryCoinDonationClickListener implements InteractiveClickingImageButton.OnClickInteractiveListener
{
    public final int action;
    public final ClubLotteryCoinDonationDialog dialog;

    public ClubLotteryCoinDonationClickListener(ClubLotteryCoinDonationDialog dialog, int action)
    {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final boolean onClick(View v)
    {
        // Action 0 handles the increase button's long click and every other value the decrease
        // button's, returning whatever the dialog handler returns.
        switch (action) {
            case 0: return dialog.onIncreaseButtonLongClick(v);
            default: return dialog.onDecreaseButtonLongClick(v);
        }
    }
}
