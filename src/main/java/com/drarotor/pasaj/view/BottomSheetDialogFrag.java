/*
 * Builds the fragment's dialog as a bottom sheet and routes that sheet's dismiss, slide and state
 * callbacks back to this fragment, where onSlide and onStateChanged are empty hooks for
 * subclasses. onCreateDialog picks an inflater whose theme matches the dialog theme, creates the
 * content view with it, puts the view in the dialog and then reports it through viewCreated.
 */
package com.drarotor.pasaj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BottomSheetDialog;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ThemeManager;

public class BottomSheetDialogFrag<Listener> extends BaseDialog<Listener>
{
	/**
	 * Is called while the bottom sheet is being dragged.
	 */
	public void onSlide(@NonNull View bottomSheet, float slideOffset)
	{
		
	}
	
	
	/**
	 * Is called whenever the state of the BottomSheetBehavior changes.
	 */
	public void onStateChanged(@NonNull View bottomSheet, int newState)
	{
	
	}
	
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle bundle)
	{
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		
		FragmentActivity activity = getActivity();
		// A mismatch means dark mode is on while the dialog is light, or off while it is dark; for
		// example, isOnDarkMode true with hasLightTheme true enters this branch.
		if (Config.isOnDarkMode(activity) == hasLightTheme()) // if the device theme and dialog theme doesn't match, force the dialog's theme
		{
			// Only the inflater and the accent colour use the themed context; the dialog below is
			// still built on the activity with getTheme().
			Context themedContext = ThemeManager.updateResources(activity, hasLightTheme() ? 1 : 2);
			layoutInflater = layoutInflater.cloneInContext(themedContext);
			AccentManager.setAccentColor(themedContext);
		}
		
		// Each override forwards to the fragment, so subclasses handle sheet events by overriding
		// the fragment's methods, not the dialog's.
		AlertDialog dialog = new BottomSheetDialog(getActivity(), getTheme()) {
			@Override
			public void dismissDialog()
			{
				BottomSheetDialogFrag.this.dismissDialog();
			}
			
			
			// region Callbacks
			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset)
			{
				BottomSheetDialogFrag.this.onSlide(bottomSheet, slideOffset);
			}
			
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState)
			{
				BottomSheetDialogFrag.this.onStateChanged(bottomSheet, newState);
			}
			// endregion
		};
		
		// The container is null because the dialog holds the view, and viewCreated runs only after
		// setView has handed it to the dialog.
		View view = createView(layoutInflater, null, bundle);
		dialog.setView(view);
		viewCreated(view, bundle);
		
		return dialog;
	}
}
