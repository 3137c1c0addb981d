/*
 * Implements Runnable so a call on PersonalizedOfferBSDialog can be posted and run later. It keeps
 * the target dialog and an integer code, and run() switches on the code: 0 to 3 each call one
 * selection-clearing method, and anything else refreshes the timer.
 */
package com.drarotor.pasaj.market.offer;

// Runs one of the dialog's deferred updates, selected by the action code.
public final class PersonalizedOfferAction implements Runnable {
    public final int action;
    public final PersonalizedOfferBSDialog dialog;

    public PersonalizedOfferAction(PersonalizedOfferBSDialog personalizedOfferBSDialog, int i) {
        this.action = i;
        this.dialog = personalizedOfferBSDialog;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.dialog.clearSelectionOnMembershipUpdate();
                return;
            case 1:
                this.dialog.clearSelectionOnStickerFailure();
                return;
            case 2:
                this.dialog.clearSelectionOnMembershipFailure();
                return;
            case 3:
                this.dialog.clearSelectionOnStickerPacksAdded();
                return;
            // Any code outside 0 to 3, negative codes included, ends up here and refreshes the
            // timer.
            default:
                this.dialog.refreshTimer();
                return;
        }
    }
}
