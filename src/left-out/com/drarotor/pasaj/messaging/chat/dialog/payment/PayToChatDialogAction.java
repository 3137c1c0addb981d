/*
 * Bundles a PayToChatDialog with an int kind as a Runnable. When run, it calls one of three static
 * PayToChatDialog methods, chosen by kind, and passes the dialog.
 */
package com.drarotor.pasaj.messaging.chat.dialog.payment;

public final class PayToChatDialogAction implements Runnable {
    public final int kind;
    public final PayToChatDialog dialog;

    public PayToChatDialogAction(PayToChatDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 each select one method; every other value, not only 2, falls into the
        // default branch.
        switch (kind) {
            case 0:
                PayToChatDialog.lambda$showAcceptButtons$0(dialog);
                return;
            case 1:
                PayToChatDialog.lambda$showStatusTransaction$1(dialog);
                return;
            default:
                PayToChatDialog.lambda$showStatusTransaction$2(dialog);
                return;
        }
    }
}
