/*
 * Routes a click on a share-dialog row back to the view holder that bound it. Each bindView
 * creates one listener that holds that holder, the bound item and a click type. onClick casts both
 * and calls the matching static click handler.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import android.os.Parcelable;
import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ShareIntent;

public final class ItemClickListener implements View.OnClickListener
{
    public final BaseViewHolder viewHolder;
    public final Parcelable clickedItem;
    // 0 for a conversation item, anything else for a share intent item
    public final int clickType;

    public ItemClickListener(BaseViewHolder viewHolder, Parcelable clickedItem, int clickType) {
        this.clickType = clickType;
        this.viewHolder = viewHolder;
        this.clickedItem = clickedItem;
    }

    @Override
    public final void onClick(View view) {
        // The casts depend on how bindView pairs a holder with a type: ConversationViewHolder
        // passes 0 and ShareIntentViewHolder passes 1. Any other pairing would fail the cast at
        // click time.
        switch (clickType) {
            case 0: UniversalShareAdapter.ConversationViewHolder.onConversationClick(((UniversalShareAdapter.ConversationViewHolder) viewHolder), (Conversation) clickedItem, view); break;
            default: UniversalShareAdapter.ShareIntentViewHolder.onShareIntentClick(((UniversalShareAdapter.ShareIntentViewHolder) viewHolder), (ShareIntent) clickedItem, view); break;
        }
    }
}
