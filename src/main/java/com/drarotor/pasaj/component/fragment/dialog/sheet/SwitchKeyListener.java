package com.drarotor.pasaj.component.fragment.dialog.sheet;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;

/**
 * The bottom sheet dialogs' key listener; target must be a BaseBSDialog or the cast fails.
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
		// Only the bottom sheet dialogs (kind 0) use this listener; the other dialogs set their own.
		return BaseBSDialog.handleKeyEvent((BaseBSDialog)this.target, dialogInterface, keyCode, event);
	}
}
