/*
 * One listener class serves both the size and the duration calculators of
 * ComposeAttachmentBSDialog, forwarding each finished result with the dialog to a static method
 * chosen by kind.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.attachment;

public final class ComposeAttachmentCalculationListener implements ComposeAttachmentBSDialog.MediaSizeCalculator.CalculationFinishedListener,
        ComposeAttachmentBSDialog.MediaDurationCalculator.CalculationFinishedListener {
    public final int kind;
    public final ComposeAttachmentBSDialog dialog;

    public ComposeAttachmentCalculationListener(ComposeAttachmentBSDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish(long result) {
        // Kind 0 sends the result to lambda$setMediaSize$1 and any other kind sends it to
        // lambda$setMediaDuration$3, so the kind must match the calculator this is registered
        // with.
        switch (kind) {
            case 0:
                ComposeAttachmentBSDialog.lambda$setMediaSize$1(dialog, result);
                return;
            default:
                ComposeAttachmentBSDialog.lambda$setMediaDuration$3(dialog, result);
                return;
        }
    }
}
