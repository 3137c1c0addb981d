/*
 * Builds a bottom-sheet dialog shell that inflates a subclass's main and optional bottom layouts
 * and keeps the bottom layout at the visible bottom edge. On resume the peek height is applied and
 * stored, then the bottom layout is translated 10 ms later. Later slides and container resizes
 * translate it again. Back presses reach onBackPressed through SwitchKeyListener.
 */
package com.drarotor.pasaj.component.fragment.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.BottomSheetDialogFrag;
import com.drarotor.pasaj.view.group.ResizingLinearLayout;
import com.drarotor.pasaj.view.group.autoclick.TouchDetector;

public abstract class BaseBSDialog<Listener> extends BottomSheetDialogFrag<Listener> implements ResizingLinearLayout.ResizeListener
{
	/**
	 * Return 0 if there is no main layout
	 *
	 * @return the layout id of main layout
	 */
	@LayoutRes
	public abstract int getMainLayoutId();

	/**
	 * Return 0 if there is no bottom layout
	 *
	 * @return the layout id of bottom layout
	 */
	@LayoutRes
	public int getBottomLayoutId()
	{
		return 0;
	}

	/**
	 * Indicates whether to hide the top divider
	 *
	 * @return True if the top divider should be hidden, otherwise false
	 */
	public boolean hideTopDivider()
	{
		return false;
	}

	/**
	 * Called when the back button is pressed
	 *
	 * @return True, if the event was consumed, false otherwise.
	 */
	public boolean onBackPressed()
	{
		return false;
	}

	/**
	 * The peek height of the dialog
	 *
	 * @return The desired peek height in pixels
	 */
	@Px
	public int getDialogPeekHeight()
	{
		// Truncated 60% of the screen height, so a 2000 px screen gives a 1200 px peek.
		return (int) (Config.getScreenHeight(getContext()) * 0.6f);
	}

	protected ResizingLinearLayout mSheetContainer;
	private View mTopDivider;
	private FrameLayout mMainContainer;
	private FrameLayout mBottomLayout;
	/**
	 * Stays 0 until applyPeekHeightNow runs, so a slide before then limits the shift by the whole
	 * sheet height.
	 */
	private int mPeekHeight;
	TouchDetector touchDetector;

	// Entry points used by the listener and runnable classes that dispatch back into this dialog
	public static void onBottomSheetPosted(BaseBSDialog dialog, BottomSheetDialog bottomSheetDialog)
	{
		dialog.applyPeekHeightNow(bottomSheetDialog);
	}

	public static boolean handleKeyEvent(BaseBSDialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event)
	{
		return dialog.handleBackKey(dialogInterface, keyCode, event);
	}

	public static void runDelayedBottomLayoutUpdate(BaseBSDialog dialog)
	{
		dialog.updateBottomLayoutPositionNow();
	}

	public View getBottomLayout()
	{
		return mBottomLayout;
	}

	@Override
	@Nullable
	public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The sheet container and divider found below are used at once without null checks, so
		// base_bottom_sheet must supply them.
		View view = inflater.inflate(R.layout.base_bottom_sheet, container, false);

		mSheetContainer = view.findViewById(R.id.bottom_sheet_container);
		mTopDivider = view.findViewById(R.id.top_divider);
		mMainContainer = view.findViewById(R.id.main_container);
		mBottomLayout = view.findViewById(R.id.bottom_layout);

		mSheetContainer.setResizeListener(this);

		mTopDivider.setVisibility(hideTopDivider() ? View.GONE : View.VISIBLE);
		// A layout id of 0 means no content, so that frame is left empty.
		if(getMainLayoutId() != 0)
			inflater.inflate(getMainLayoutId(), mMainContainer, true);
		if(getBottomLayoutId() != 0)
			inflater.inflate(getBottomLayoutId(), mBottomLayout, true);

		view.setOnTouchListener((v, event) ->
		{
			// The detector is created on the first touch and reused; its result decides whether
			// the root view consumes the touch, and requireContext throws if the fragment is
			// detached.
			if(touchDetector == null)
				touchDetector = new TouchDetector(requireContext());

			return touchDetector.analyzeTouch(event);
		});

		return view;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Kind 0 sends every key event through handleKeyEvent to handleBackKey.
		dialog.setOnKeyListener(new SwitchKeyListener(this, 0));
		return dialog;
	}

	private boolean handleBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
	{
		// Acting only on ACTION_UP calls onBackPressed once per press; returning false lets the
		// dialog's normal back handling go ahead.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackPressed();
	}

	@Override
	public int getTheme()
	{
		return hasLightTheme() ? R.style.AppTheme_BottomSheetStyle_Light : R.style.AppTheme_BottomSheetStyle;
	}

	public boolean hideSoftInputMethod()
	{
		final InputMethodManager inputMethodManager = (InputMethodManager) MainApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// False when the input method service, the activity or a focused view is missing;
		// otherwise whether the keyboard was hidden.
		return inputMethodManager != null && getActivity() != null && getActivity().getCurrentFocus() != null && inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		BottomSheetDialog dialog = getDialog();
		if(dialog != null)
		{
			View bottomSheet = dialog.mBottomSheet;
			// Posting defers the peek-height update to a later turn of the UI thread's message
			// queue.
			if(bottomSheet != null)
				bottomSheet.post(() -> onBottomSheetPosted(this, dialog));
		}
	}

	@Override
	public BottomSheetDialog getDialog()
	{
		return (BottomSheetDialog)super.getDialog();
	}

	private void applyPeekHeightNow(BottomSheetDialog dialog)
	{
		BottomSheetBehavior<FrameLayout> behavior = dialog.mBehavior;
		// Without a behavior neither the peek height nor the bottom layout position is updated.
		if(behavior == null)
			return;

		behavior.setPeekHeight(mPeekHeight = getDialogPeekHeight());

		updateBottomLayoutPositionWithDelay();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		BottomSheetDialog dialog = getDialog();
		if(dialog != null)
		{
			View bottomSheet = dialog.mBottomSheet;
			if(bottomSheet != null)
			{
				// Each listener removes itself after its first call, so a resize triggers one
				// unlimited reposition per listener instead of one on every later layout.
				bottomSheet.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
				{
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
					{
						updateBottomLayoutPosition(false);
						dialog.mBottomSheet.removeOnLayoutChangeListener(this);
					}
				});

				mSheetContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public void onGlobalLayout()
					{
						updateBottomLayoutPosition(false);
						mSheetContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});
			}
		}
	}

	@Override
	public void onSlide(@NonNull View bottomSheet, float slideOffset)
	{
		super.onSlide(bottomSheet, slideOffset);
		// While sliding, the shift is capped by how far the sheet extends beyond its peek height.
		updateBottomLayoutPosition(true);
	}

	public void updateBottomLayoutPosition(final boolean limitIt)
	{
		BottomSheetDialog dialog = getDialog();
		if(dialog == null || dialog.mBottomSheet == null || getBottomLayoutId() == 0)
			return;

		// bottomDiff is how far the sheet's bottom lies below its parent's bottom; expandedDiff is
		// the sheet height beyond the stored peek height.
		int bottomDiff = dialog.mBottomSheet.getBottom() - ((ViewGroup) dialog.mBottomSheet.getParent()).getHeight();
		int expandedDiff = dialog.mBottomSheet.getHeight() - mPeekHeight;
		// Example: parent 2000, sheet bottom 2900, sheet height 1800, peek 1200 give bottomDiff
		// 900 and expandedDiff 600, so the layout moves up 600 px when limited and 900 px
		// otherwise.
		getBottomLayout().setTranslationY(-(limitIt ? Math.min(bottomDiff, expandedDiff) : bottomDiff));
	}

	private void updateBottomLayoutPositionNow()
	{
		updateBottomLayoutPosition(false);
	}

	public void updateBottomLayoutPositionWithDelay()
	{
		BottomSheetDialog dialog = getDialog();
		if(dialog == null || dialog.mBottomSheet == null || getBottomLayoutId() == 0)
			return;

		// The delayed call runs the unlimited update, which checks the dialog, sheet and bottom
		// layout id again.
		dialog.mBottomSheet.postDelayed(() -> runDelayedBottomLayoutUpdate(this), 10);
	}
}
