/*
 * Carries a Parcelable payload to one of three ClubSettingsFragment update methods when run. The
 * int type picks the method and also the cast applied to the payload.
 */
package com.drarotor.pasaj.messaging.chat.club.settings;

import android.os.Parcelable;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubSettings;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;

public final class ClubSettingsUpdateRunnable
    implements Runnable
{
    public final int type;
    public final ClubSettingsFragment fragment;
    public final Parcelable data;

    /**
     * The type must match the payload: 0 needs UpdatedClubSettings, 1 needs ClubInfo, and any
     * other value needs ClubSettings. Otherwise the cast in run throws ClassCastException.
     */
    public ClubSettingsUpdateRunnable(ClubSettingsFragment fragment, Parcelable data, int type)
    {
        this.type = type;
        this.fragment = fragment;
        this.data = data;
    }

    public ClubSettingsUpdateRunnable(ClubSettings data, ClubSettingsFragment fragment)
    {
        // Type 2 reaches the default branch of run, which treats the payload as loaded settings.
        this.type = 2;
        this.data = data;
        this.fragment = fragment;
    }

    @Override public final void run()
    {
        switch (this.type)
        {
            case 0: ClubSettingsFragment.applyUpdatedSettings(this.fragment, (UpdatedClubSettings) this.data);
                break;
            case 1: ClubSettingsFragment.applyClubInfoUpdate(this.fragment, (ClubInfo) this.data);
                break;
            // The payload comes before the fragment in this call, unlike the two calls above.
            default: ClubSettingsFragment.applyLoadedSettings((ClubSettings) this.data, this.fragment);
        }
    }
}
