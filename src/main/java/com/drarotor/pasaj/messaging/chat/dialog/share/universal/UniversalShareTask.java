/*
 * Runnable that calls one of two no-argument dialog actions picked by a fixed index: 0 refreshes
 * the adapter, and any other value loads the share intents.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

public final class UniversalShareTask implements Runnable {
    public final int index;
    public final UniversalShareBSDialog dialog;

    public UniversalShareTask(UniversalShareBSDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                dialog.invokeNotifyAdapterChanged();
                break;
            default:
                dialog.invokeLoadShareIntents();
                break;
        }
    }
}
