/*
 * Hands a conversation list and its can-load-more flag to ShareInConversationBSDialog when run. Id
 * 0 appends the list to the one already shown, and any other id replaces it through
 * applyConversations.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import java.util.ArrayList;

public final class ShareInConversationBSDialogRunnable implements Runnable {
    public final int classId;
    public final ShareInConversationBSDialog dialog;
    public final ArrayList conversations;
    /**
     * Passed through unchanged to the dialog handler; this class never reads it itself.
     */
    public final boolean canLoadMore;

    public ShareInConversationBSDialogRunnable(ShareInConversationBSDialog dialog, ArrayList conversations, boolean canLoadMore, int classId) {
        this.classId = classId;
        this.dialog = dialog;
        this.conversations = conversations;
        this.canLoadMore = canLoadMore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                ShareInConversationBSDialog.appendConversations(this.dialog, this.conversations, this.canLoadMore);
                return;
            default:
                ShareInConversationBSDialog.applyConversations(this.dialog, this.conversations, this.canLoadMore);
                return;
        }
    }
}
