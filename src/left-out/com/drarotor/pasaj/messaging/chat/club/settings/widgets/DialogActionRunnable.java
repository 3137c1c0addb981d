/*
 * Defers a show or hide of the extension progress on a ClubWidgetBaseBSDialog so the call can be
 * posted as a Runnable, with the dialog and a type code fixed at construction.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets;

public final class DialogActionRunnable implements Runnable {
    public final int type;
    public final ClubWidgetBaseBSDialog dialog;

    public DialogActionRunnable(ClubWidgetBaseBSDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Type 0 hides the progress; every other value, such as 1 or -1, shows it.
        switch (type) {
            case 0:
                ClubWidgetBaseBSDialog.hideExtensionProgressAction(dialog);
                break;
            default:
                ClubWidgetBaseBSDialog.showExtensionProgressAction(dialog);
                break;
        }
    }
}
