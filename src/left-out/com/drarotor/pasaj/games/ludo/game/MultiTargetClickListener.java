/*
 * Routes clicks from eight unrelated screens through one class: Ludo and snakes chat phrases,
 * conversation photo, sticker and video messages, club role assignment, the profile medal, and
 * number change verification. The caller stores an untyped target, data and extra. onClick casts
 * all three to the types the handler for that type expects, so a mismatch fails only when the view
 * is clicked, as a ClassCastException.
 */
package com.drarotor.pasaj.games.ludo.game;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.drarotor.pasaj.games.snakes.game.SnakesChatPhrasesAdapter;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.RoleAssignmentDialog;
import com.drarotor.pasaj.model.games.castle.CastleDigest;
import com.drarotor.pasaj.model.games.ludo.LudoChatPack;
import com.drarotor.pasaj.model.games.snakes.SnakesChatPack;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.profile.UserProfile;
import com.drarotor.pasaj.profile.UserProfileHeaderBaseViewHolder;
import com.drarotor.pasaj.profile.change.number.verify.ChangeNumberVerificationFragment;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

// Shared click listener; type selects which handler receives the click.
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The holder, dialog or fragment whose static handler runs; its class must match the type.
     */
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * Type is the third argument, between data and extra. Nothing checks it here, so any value
     * outside 0 to 6 reaches the number change handler.
     */
    public MultiTargetClickListener(Object target, Object data, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: LudoChatPhrasesAdapter.PhraseViewHolder.onPhraseClick((LudoChatPhrasesAdapter.PhraseViewHolder) target, (LudoChatPack) data, (LudoChatPack.Phrase) extra, v); break;
            case 1: SnakesChatPhrasesAdapter.PhraseViewHolder.dispatchPhraseSelected((SnakesChatPhrasesAdapter.PhraseViewHolder) target, (SnakesChatPack) data, (SnakesChatPack.Phrase) extra, v); break;
            // Cases 2 and 4 take the same data and extra types, a Listener and then the adapter,
            // and differ only in the holder class.
            case 2: ConversationAdapter.PhotoMessageViewHolder.onInboundPhotoClicked((ConversationAdapter.PhotoMessageViewHolder) target, (ConversationAdapter.Listener) data, (ConversationAdapter) extra, v); break;
            case 3: ConversationAdapter.StickerMessageViewHolder.playAudioStickerOnClick((ConversationAdapter.StickerMessageViewHolder) target, (Message) data, (ImageButton) extra, v); break;
            case 4: ConversationAdapter.VideoMessageViewHolder.onInboundMediaClicked((ConversationAdapter.VideoMessageViewHolder) target, (ConversationAdapter.Listener) data, (ConversationAdapter) extra, v); break;
            case 5: RoleAssignmentDialog.onOkButtonClicked((RoleAssignmentDialog) target, (ThemedEditText) data, (CheckBox) extra, v); break;
            case 6: UserProfileHeaderBaseViewHolder.bindInvasionsMedalClick((UserProfileHeaderBaseViewHolder) target, (UserProfile) data, (CastleDigest) extra, v); break;
            // Both data and extra are PreImeEditText here and are passed in their stored order.
            default: ChangeNumberVerificationFragment.submitNumberChange((ChangeNumberVerificationFragment) target, (PreImeEditText) data, (PreImeEditText) extra, v); break;
        }
    }
}
