/*
 * Routes a click, together with a Parcelable payload, to a SettingViewHolder handler: widget
 * toggle, widget button or chat suspension, chosen by type.
 */
package com.drarotor.pasaj.messaging.chat.club.settings;

import android.os.Parcelable;
import android.view.View;

import com.drarotor.pasaj.model.im.club.settings.ClubSettings;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo;

public final class SettingDataClickListener
    implements View.OnClickListener
{
    public final int type;
    public final Parcelable data;
    public final ClubSettingsAdapter.SettingViewHolder holder;

    /**
     * The type must agree with the payload: 0 and 1 cast it to ClubWidgetInfo, and any other value
     * casts it to ClubSettings, so a mismatch throws ClassCastException on click.
     */
    public SettingDataClickListener(Parcelable data, ClubSettingsAdapter.SettingViewHolder holder, int type)
    {
        this.type = type;
        this.data = data;
        this.holder = holder;
    }

    public SettingDataClickListener(ClubSettingsAdapter.SettingViewHolder holder, ClubWidgetInfo data)
    {
        // This constructor fixes the type at 1, so clicks go to the widget button handler.
        this.type = 1;
        this.holder = holder;
        this.data = data;
    }

    @Override public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                ClubSettingsAdapter.SettingViewHolder.onWidgetToggleClicked(this.holder, (ClubWidgetInfo) this.data, view);
                break;
            case 1:
                ClubSettingsAdapter.SettingViewHolder.onWidgetButtonClicked(this.holder, (ClubWidgetInfo) this.data, view);
                break;
            default:
                // The payload is passed before the holder here, unlike in the two widget branches.
                ClubSettingsAdapter.SettingViewHolder.onChatSuspendClicked((ClubSettings) this.data, this.holder, view);
        }
    }
}
