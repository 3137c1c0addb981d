/*
 * Holds an untyped target and a kind as a Runnable, and when run casts the target to the type that
 * the chosen static method expects.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.attachment;

public final class ComposeAttachmentBSDialogAction implements Runnable {
    public final int kind;
    public final Object target;

    public ComposeAttachmentBSDialogAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 needs a ComposeAttachmentBSDialog$2 target and any other kind needs a
        // ComposeAttachmentBSDialog; a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                ComposeAttachmentBSDialog$2.lambda$onKeyboardDetectionChanged$0(((ComposeAttachmentBSDialog$2) target));
                return;
            default:
                ComposeAttachmentBSDialog.lambda$dismiss$0(((ComposeAttachmentBSDialog) target));
                return;
        }
    }
}
