/*
 * Routes a click to one of six static handlers on ShareInConversationBSDialog. The handler is
 * chosen by the integer passed at construction, so one listener class can serve every button of
 * the dialog, with each button holding its own instance.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import android.view.View;

public final class ShareInConversationBSDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final ShareInConversationBSDialog dialog;

    public ShareInConversationBSDialogClickListener(ShareInConversationBSDialog dialog, int classId) {
        this.classId = classId;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 select confirm, search, back, clear search text and remove quote. Any other
        // value, not only 5, falls through to removing the caption.
        switch (this.classId) {
            case 0:
                ShareInConversationBSDialog.onConfirmClicked(this.dialog, view);
                return;
            case 1:
                ShareInConversationBSDialog.onSearchButtonClicked(this.dialog, view);
                return;
            case 2:
                ShareInConversationBSDialog.onBackButtonClicked(this.dialog, view);
                return;
            case 3:
                ShareInConversationBSDialog.clearSearchText(this.dialog, view);
                return;
            case 4:
                ShareInConversationBSDialog.clickRemoveQuote(this.dialog, view);
                return;
            default:
                ShareInConversationBSDialog.clickRemoveCaption(this.dialog, view);
                return;
        }
    }
}
