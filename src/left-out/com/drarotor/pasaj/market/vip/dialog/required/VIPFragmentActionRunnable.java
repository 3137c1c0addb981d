/*
 * Carries a fragment, a long value and an int position into a Runnable that, by kind, either
 * completes a VIP purchase on a VIPBSDialog or updates upload progress on a ConversationFragment.
 */
package com.drarotor.pasaj.market.vip.dialog.required;

import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.messaging.chat.ConversationFragment;

public final class VIPFragmentActionRunnable implements Runnable
{
    public final int kind;
    public final Fragment fragment;
    public final long value;
    public final int position;

    public VIPFragmentActionRunnable(Fragment fragment, long value, int position, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void run()
    {
        // kind selects which fragment type and action is invoked
        switch(kind)
        {
            // The fragment field is typed as Fragment, so kind must match its real class; kind 0
            // with a ConversationFragment throws ClassCastException when run.
            case 0: ((VIPBSDialog)fragment).handlePurchaseSuccess(value, position); break;
            default: ConversationFragment.updateUploadProgress((ConversationFragment)fragment, value, position); break;
        }
    }
}
