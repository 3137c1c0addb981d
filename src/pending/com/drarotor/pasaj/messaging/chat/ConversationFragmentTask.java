package com.drarotor.pasaj.messaging.chat;

/**
 * No-argument fragment action chosen by kind. Kinds 0 to 9 each map to one method, and every value
 * from 10 up reaches the max-recording-time handler.
 */
public final class ConversationFragmentTask implements Runnable {
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationFragmentTask(ConversationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ConversationFragment.scheduleMessageCheck(fragment); break;
            case 1: ConversationFragment.updateTypingState(fragment); break;
            case 2: ConversationFragment.refreshMessageList(fragment); break;
            case 3: ConversationFragment.handleInboundMessages(fragment); break;
            case 4: ConversationFragment.reportMessageEditFailed(fragment); break;
            case 5: ConversationFragment.resumeLottieAnimations(fragment); break;
            case 6: ConversationFragment.clearPendingReplies(fragment); break;
            case 7: ConversationFragment.dismissPendingDialog(fragment); break;
            case 8: ConversationFragment.notifyNewOutboundMessage(fragment); break;
            // Kinds 9 and up call static helpers on nested types rather than on
            // ConversationFragment itself.
            case 9: ConversationFragment$onBindingCreated$2$16$3.setNotTyping(fragment); break;
            default: ConversationFragment$onVoiceRecordingStarted$4.onMaxVoiceRecordingTimeReached(fragment); break;
        }
    }
}
