/*
 * Posts one of seven argument-free MessagingFragment updates, covering network state, connection
 * state and progress display, chosen by kind when run.
 */
package com.drarotor.pasaj.messaging;

public final class MessagingFragmentRunnable implements Runnable
{
    public final int kind;
    public final MessagingFragment fragment;

    public MessagingFragmentRunnable(MessagingFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // kind selects which fragment update is applied
        switch(kind)
        {
            case 0: MessagingFragment.applyNetworkConnectionLost(fragment); break;
            case 1: MessagingFragment.applyUpdatingFinished(fragment); break;
            case 2: MessagingFragment.applyConnectionEstablished(fragment); break;
            case 3: MessagingFragment.applyHideProgress(fragment); break;
            case 4: MessagingFragment.applyShowProgress(fragment); break;
            case 5: MessagingFragment.applyConnectionClosed(fragment); break;
            // Kind 6 and every unlisted kind, negative included, apply the network-established
            // update, so an unlisted code still runs this branch.
            default: MessagingFragment.applyNetworkConnectionEstablished(fragment); break;
        }
    }
}
