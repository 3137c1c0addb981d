package com.drarotor.pasaj.component.fragment.dialog.sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The app's bottom sheet dialog: an AlertDialog whose view (setView) sits in a sheet at the bottom
 * of the screen, dragged by a BottomSheetBehavior. A touch outside the sheet cancels it when the
 * dialog is cancelable, and hiding the sheet dismisses it through dismissDialog().
 */
public class BottomSheetDialog extends AlertDialog
{
	public BottomSheetBehavior<FrameLayout> mBehavior;
	public FrameLayout mBottomSheet;
	private View mView;
	private boolean mCancelable = true;

	public BottomSheetDialog(@NonNull Context context, int theme)
	{
		super(context, theme);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * A click on the space outside the sheet cancels the dialog when it is cancelable.
	 */
	public static void onViewClicked(BottomSheetDialog dialog, View view)
	{
		if (dialog.mCancelable && dialog.isShowing())
			dialog.cancel();
	}

	/**
	 * The sheet consumes its touches, so they don't fall through to the space behind it.
	 */
	public static boolean handleTouch(View view, MotionEvent event)
	{
		return true;
	}

	@Override
	public void setView(View view)
	{
		mView = view;
	}

	@Override
	public void setCancelable(boolean cancelable)
	{
		super.setCancelable(cancelable);
		mCancelable = cancelable;
		if (mBehavior != null) mBehavior.setHideable(cancelable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		CoordinatorLayout container = new CoordinatorLayout(getContext());
		View outside = new View(getContext());
		outside.setOnClickListener(view -> onViewClicked(this, view));
		container.addView(outside, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mBottomSheet = new FrameLayout(getContext());
		mBottomSheet.setOnTouchListener(BottomSheetDialog::handleTouch);
		mBehavior = new BottomSheetBehavior<>();
		mBehavior.setHideable(mCancelable);
		mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
		{
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState)
			{
				if (newState == BottomSheetBehavior.STATE_HIDDEN)
					dismissDialog();
				BottomSheetDialog.this.onStateChanged(bottomSheet, newState);
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset)
			{
				BottomSheetDialog.this.onSlide(bottomSheet, slideOffset);
			}
		});
		CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sheetParams.setBehavior(mBehavior);
		if (mView != null) mBottomSheet.addView(mView);
		container.addView(mBottomSheet, sheetParams);

		setContentView(container);
		Window window = getWindow();
		if (window != null)
		{
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * Called once the sheet is hidden by a drag; dismisses the dialog.
	 */
	public void dismissDialog()
	{
		dismiss();
	}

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
}
