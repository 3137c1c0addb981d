/*
 * Each instance pairs one untyped target with a kind, and onClick casts the target to the type
 * that kind expects, so a mismatched pair throws ClassCastException on click.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import android.view.View;

// Routes a click to the adapter's holders or to the fragment, chosen by kind.
public final class ViewDispatchClickListener implements View.OnClickListener
{
	public final int kind;
	public final Object target;
	
	public ViewDispatchClickListener(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Kind 0 calls a static battery-settings handler, kind 1 the holder's LED handler, and any
		// other kind opens the fragment's options dialog.
		switch(kind)
		{
			case 0: NotificationSettingsAdapter.DescriptionViewHolder.onBatterySettingsClicked((NotificationSettingsAdapter.Listener)target,  v); break;
			case 1: ((NotificationSettingsAdapter.SettingsViewHolder)target).onLedContainerClicked(v); break;
			default: NotificationSettingsFragment.openSettingOptionsDialog((NotificationSettingsFragment)target, v);
		}
	}
}
