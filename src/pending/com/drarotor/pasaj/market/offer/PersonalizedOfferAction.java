package com.drarotor.pasaj.market.offer;

// Runs one of the dialog's deferred updates, selected by the action code.
public final class PersonalizedOfferAction implements Runnable {
    /**
     * 0 to 3 pick a selection-clearing handler; any other value refreshes the timer.
     */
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
                PersonalizedOfferBSDialog.clearSelectionOnMembershipUpdate(this.dialog);
                return;
            case 1:
                PersonalizedOfferBSDialog.clearSelectionOnStickerFailure(this.dialog);
                return;
            case 2:
                PersonalizedOfferBSDialog.clearSelectionOnMembershipFailure(this.dialog);
                return;
            case 3:
                PersonalizedOfferBSDialog.clearSelectionOnStickerPacksAdded(this.dialog);
                return;
            // Every unlisted code, not only one reserved value, ends up here.
            default:
                PersonalizedOfferBSDialog.refreshTimer(this.dialog);
                return;
        }
    }
}
