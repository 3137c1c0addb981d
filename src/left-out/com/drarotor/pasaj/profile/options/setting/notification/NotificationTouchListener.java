/*
 * Routes a touch on a notification settings row to a handler on its view holder. The kind picks
 * the handler, and the handler's boolean result is returned as the consumed flag.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class NotificationTouchListener implements View.OnTouchListener
{
    /**
     * Kinds 0 and 1 need a SettingsViewHolder and any other value needs a ToggleViewHolder; a
     * mismatched holder throws ClassCastException when the touch arrives.
     */
    public final int kind;
    public final BaseViewHolder holder;
    public NotificationTouchListener(BaseViewHolder holder, int kind)
    {
        this.kind = kind;
        this.holder = holder;
    }

    // Forwards the touch to the holder handler selected by kind
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (kind)
        {
            case 0:
                return ((NotificationSettingsAdapter.SettingsViewHolder) holder).onVibrationSwitchTouch(v, event);
            case 1:
                return ((NotificationSettingsAdapter.SettingsViewHolder) holder).onLedSwitchTouch(v, event);
            default:
                return ((NotificationSettingsAdapter.ToggleViewHolder) holder).onCheckTouch(v, event);
        }
    }
}
