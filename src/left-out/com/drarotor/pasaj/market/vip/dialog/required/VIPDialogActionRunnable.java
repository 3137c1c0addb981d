/*
 * Runs one of two VIPBSDialog actions when posted, picked by kind: 0 handles a purchase failure,
 * any other value updates the timer.
 */
package com.drarotor.pasaj.market.vip.dialog.required;

public final class VIPDialogActionRunnable implements Runnable
{
    public final int kind;
    public final VIPBSDialog dialog;

    public VIPDialogActionRunnable(VIPBSDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // kind selects which dialog action is invoked
        switch(kind)
        {
            case 0: dialog.handlePurchaseFailure(); break;
            // Every kind other than 0, negative included, reaches this branch.
            default: VIPBSDialog$createView$1$2.updateTimer(dialog); break;
        }
    }
}
