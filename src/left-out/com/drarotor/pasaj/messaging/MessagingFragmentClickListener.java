/*
 * Routes a click to one of four handlers by kind, three on MessagingFragment and one on an
 * unsupported-conversation holder, so one listener class serves several buttons.
 */
package com.drarotor.pasaj.messaging;

import android.view.View;

public final class MessagingFragmentClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public MessagingFragmentClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        // kind selects which click handler receives the event
        switch(kind)
        {
            case 0: MessagingFragment.onCallsButtonClicked((MessagingFragment)target, view); break;
            case 1: MessagingFragment.onStickerButtonClicked((MessagingFragment)target, view); break;
            case 2: MessagingFragment.onOptionsButtonClicked((MessagingFragment)target, view); break;
            // Every kind outside 0 to 2 reaches this branch, so target must then be an
            // UnsupportedConversationViewHolder or the click throws ClassCastException.
            default: MessagingAdapter.UnsupportedConversationViewHolder.onUnsupportedClick((MessagingAdapter.UnsupportedConversationViewHolder)target, view); break;
        }
    }
}
