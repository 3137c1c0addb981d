/*
 * Wraps one of two static ClubSettingsFragment calls in a Runnable so it can be posted or
 * scheduled, and the int given at construction picks which call run makes.
 */
package com.drarotor.pasaj.messaging.chat.club.settings;

public final class ClubSettingsFragmentRunnable
    implements Runnable
{
    public final int type;
    public final ClubSettingsFragment fragment;

    public ClubSettingsFragmentRunnable(ClubSettingsFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override public final void run()
    {
        switch (this.type)
        {
            case 0: ClubSettingsFragment.refreshSettingTimer(this.fragment);
                break;
            // Any type other than 0, not just 1, reaches this handler.
            default: ClubSettingsFragment.disposeOnConversationDeleted(this.fragment);
        }
    }
}
