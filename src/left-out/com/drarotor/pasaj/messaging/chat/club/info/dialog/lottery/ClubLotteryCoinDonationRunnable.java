package com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery;

public final class ClubLotteryCoinDonationRunnable implements Runnable
{
    public final int action;
    public final ClubLotteryCoinDonationDialog dialog;

    public ClubLotteryCoinDonationRunnable(ClubLotteryCoinDonationDialog dialog, int action)
    {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // Action 0 refreshes the bottom layout; any other value finishes the donation as a
        // success.
        switch (action) {
            case 0: ClubLotteryCoinDonationDialog.refreshBottomLayout(dialog); break;
            default: dialog.finishDonationSuccess(); break;
        }
    }
}
