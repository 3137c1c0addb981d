/*
 * Routes a long press to one of nine static handlers, chosen by index. Five handlers live on
 * ConversationAdapter view holders and four on the chat helper classes. The single target must
 * have the type the chosen branch casts to, or the long press throws ClassCastException. Each
 * handler's boolean goes straight back to the View, where true consumes the long press and false
 * leaves it unconsumed.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

import com.drarotor.pasaj.messaging.chat.helpers.ForwardedMessageHelper;
import com.drarotor.pasaj.messaging.chat.helpers.MessageAuthorNameHelper;
import com.drarotor.pasaj.messaging.chat.helpers.RepliedMessageHelper;
import com.drarotor.pasaj.messaging.chat.helpers.TextMessageHelper;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final int index;
    /**
     * The object each handler acts on. For example, index 5 needs a ForwardedMessageHelper, and
     * any index outside 0 to 7 needs a TextMessageHelper.
     */
    public final Object target;

    /**
     * Parameters are target then index, the reverse of ConversationClickDispatcher, which takes
     * the index first.
     */
    public MessageLongClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object target = this.target;
        switch (this.index) {
            case 0:
                return ConversationAdapter.EventViewHolder.onEventLongClick((ConversationAdapter.EventViewHolder) target, view);
            case 1:
                return ConversationAdapter.GameMessageViewHolder.onGameLongClick((ConversationAdapter.GameMessageViewHolder) target, view);
            case 2:
                return ConversationAdapter.MusicMessageViewHolder.onMusicLongClick((ConversationAdapter.MusicMessageViewHolder) target, view);
            case 3:
                return ConversationAdapter.StoryReplyMessageViewHolder.onStoryReplyLongClick((ConversationAdapter.StoryReplyMessageViewHolder) target, view);
            case 4:
                return ConversationAdapter.VoiceMessageViewHolder.onVoiceLongClick((ConversationAdapter.VoiceMessageViewHolder) target, view);
            case 5:
                return ForwardedMessageHelper.onForwardedLongClick((ForwardedMessageHelper) target, view);
            case 6:
                return MessageAuthorNameHelper.onAuthorNameLongClick((MessageAuthorNameHelper) target, view);
            case 7:
                return RepliedMessageHelper.onRepliedLongClick((RepliedMessageHelper) target, view);
            default:
                // Reached for 8 and above and for negatives, so a stray index ends up treating the
                // target as a TextMessageHelper.
                return TextMessageHelper.onTextLongClick((TextMessageHelper) target, view);
        }
    }
}
