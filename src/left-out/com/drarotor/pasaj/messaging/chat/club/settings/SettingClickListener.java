/*
 * Routes a click to one of four static handlers on ClubSettingsAdapter.SettingViewHolder, chosen
 * by the type given at construction, and passes along the holder and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat.club.settings;

import android.view.View;

public final class SettingClickListener
    implements View.OnClickListener
{
    public final int type;
    public final ClubSettingsAdapter.SettingViewHolder holder;

    /**
     * Types 0, 1 and 2 each select one handler, and any other value selects the suspension
     * duration handler.
     */
    public SettingClickListener(ClubSettingsAdapter.SettingViewHolder holder, int type)
    {
        this.type = type;
        this.holder = holder;
    }

    @Override public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0: ClubSettingsAdapter.SettingViewHolder.onEditClubInfoClicked(this.holder, view);
                break;
            case 1: ClubSettingsAdapter.SettingViewHolder.onEditThemeClicked(this.holder, view);
                break;
            case 2: ClubSettingsAdapter.SettingViewHolder.onDorvaLixClicked(this.holder, view);
                break;
            default: ClubSettingsAdapter.SettingViewHolder.onSuspensionDurationClicked(this.holder, view);
        }
    }
}
