/*
 * Forwards a list-item click, with the adapter and holder, to a MessagingAdapter holder handler:
 * kind 0 handles a conversation click, and any other kind handles a promoted club ad click.
 */
package com.drarotor.pasaj.messaging;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class MessagingHolderClickListener implements View.OnClickListener
{
    public final int kind;
    public final MessagingAdapter adapter;
    /**
     * Typed as BaseViewHolder and cast in onClick, so the holder's real subclass must fit the kind
     * or the click throws ClassCastException.
     */
    public final BaseViewHolder holder;

    public MessagingHolderClickListener(MessagingAdapter adapter, BaseViewHolder holder, int kind)
    {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // kind selects which holder type handles the click
        switch(kind)
        {
            case 0: MessagingAdapter.ConversationViewHolder.onConversationClick(adapter, (MessagingAdapter.ConversationViewHolder)holder, view); break;
            default: MessagingAdapter.PromotedClubAdViewHolder.onClubAdClick(adapter, (MessagingAdapter.PromotedClubAdViewHolder)holder, view); break;
        }
    }
}
