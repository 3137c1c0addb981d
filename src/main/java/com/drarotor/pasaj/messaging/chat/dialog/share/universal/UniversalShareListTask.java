/*
 * Defers one of two conversation-list updates on the dialog as a Runnable, carrying the list and
 * flag captured at construction. Index 0 appends more conversations, and any other index shows the
 * list. The list is held by reference.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import java.util.ArrayList;

public final class UniversalShareListTask implements Runnable {
    public final int index;
    public final UniversalShareBSDialog dialog;
    public final ArrayList list;
    public final boolean enabled;

    public UniversalShareListTask(UniversalShareBSDialog dialog, ArrayList list, boolean enabled, int index) {
        this.index = index;
        this.dialog = dialog;
        this.list = list;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                dialog.invokeShowMoreConversations(list, enabled);
                break;
            default:
                dialog.invokeShowConversations(list, enabled);
                break;
        }
    }
}
