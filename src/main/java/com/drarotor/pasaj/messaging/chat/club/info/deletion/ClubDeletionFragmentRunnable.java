/*
 * Runs one of two fragment tasks, picked by a type code fixed at construction, so one class can be
 * posted for either job.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

public final class ClubDeletionFragmentRunnable implements Runnable
{
    public final int type;
    public final ClubDeletionVerificationFragment fragment;
    public ClubDeletionFragmentRunnable(ClubDeletionVerificationFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override public final void run()
    {
        switch (type)
        {
            case 0:
                fragment.disposeFragment();
                break;
            // Any non-zero type, not just 1, runs the timer update.
            default:
                ClubDeletionVerificationFragment.runTimerUpdate(fragment);
                break;
        }
    }
}
