/*
 * Forwards a click to a settings row holder with the enabled flag fixed at construction; kind
 * picks which holder handler runs.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener
{
	public final int kind;
	public final NotificationSettingsAdapter.SettingsViewHolder holder;
	public final boolean enabled;
	
	public HolderClickListener(NotificationSettingsAdapter.SettingsViewHolder holder, boolean enabled, int kind)
	{
		this.kind = kind;
		this.holder = holder;
		this.enabled = enabled;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Kind 0 goes to the sound text handler; every other value, such as 1, falls through to
		// the vibration handler.
		switch(kind)
		{
			case 0: holder.onSoundTextClicked(enabled, v); break;
			default: holder.onVibrationContainerClicked(enabled, v);
		}
	}
}
