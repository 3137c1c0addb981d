package com.drarotor.pasaj.component.fragment.dialog.sheet;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drarotor.pasaj.apps.details.dialog.NotSupportedGameDialog;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.AndroidVersionNotSupportedDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.UpdateAvailableDialog;

/**
 * Shared key listener: kind picks which dialog handler the event goes to, and target must be of
 * the matching dialog type or the cast fails.
 */
public final class SwitchKeyListener implements DialogInterface.OnKeyListener
{
	public final int kind;
	public final BaseDialog target;
	public SwitchKeyListener(BaseDialog target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
	{
		switch(this.kind)
		{
			case 0:
				return BaseBSDialog.handleKeyEvent((BaseBSDialog)this.target, dialogInterface, keyCode, event);
			case 1:
				return NotSupportedGameDialog.onKey((NotSupportedGameDialog)this.target, dialogInterface, keyCode, event);
			case 2:
				return AndroidVersionNotSupportedDialog.onKey((AndroidVersionNotSupportedDialog)this.target, dialogInterface, keyCode, event);
		}
			// Any kind other than 0, 1 or 2 falls through to UpdateAvailableDialog.
			return UpdateAvailableDialog.onKey((UpdateAvailableDialog)this.target, dialogInterface, keyCode, event);
	}
}
