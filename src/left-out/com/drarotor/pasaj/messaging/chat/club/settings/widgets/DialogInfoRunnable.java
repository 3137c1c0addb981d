/*
 * Wraps a ClubWidgetBaseBSDialog and a Parcelable payload in a Runnable that, when run, hands the
 * payload to one of the dialog's static update actions, chosen by the type code.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets;

import android.os.Parcelable;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo;

public final class DialogInfoRunnable implements Runnable {
    public final int type;
    public final ClubWidgetBaseBSDialog dialog;
    /**
     * Typed as Parcelable so one field can hold either payload; its real class must match the type
     * code.
     */
    public final Parcelable info;

    public DialogInfoRunnable(ClubWidgetBaseBSDialog dialog, Parcelable info, int type) {
        this.type = type;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public final void run() {
        // Type 0 casts info to ClubInfo; any other type casts to ClubWidgetInfo, and a mismatch
        // throws ClassCastException only when run, not at construction.
        switch (type) {
            case 0:
                ClubWidgetBaseBSDialog.updateClubInfoAction(dialog, (ClubInfo) info);
                break;
            default:
                ClubWidgetBaseBSDialog.updateWidgetAction(dialog, (ClubWidgetInfo) info);
                break;
        }
    }
}
