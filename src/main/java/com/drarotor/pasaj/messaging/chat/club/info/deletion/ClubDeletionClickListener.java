/*
 * Routes a click to one of three fragment actions, chosen by a type code fixed at construction, so
 * one listener class can serve several views.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

import android.view.View;

public final class ClubDeletionClickListener implements View.OnClickListener
{
    public final int type;
    public final ClubDeletionVerificationFragment fragment;

    public ClubDeletionClickListener(ClubDeletionVerificationFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override public final void onClick(View view)
    {
        switch (type)
        {
            case 0:
                fragment.navigateBack(view);
            break;
            case 1:
                fragment.submitCode(view);
            break;
        // Any type other than 0 or 1, including negatives, falls through to the voice-call
        // request.
        default:
            fragment.requestVoiceCall(view);
            break;
        }
    }
}
