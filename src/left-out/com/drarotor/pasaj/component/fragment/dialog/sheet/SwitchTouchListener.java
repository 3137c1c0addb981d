/*
 * Dispatches a view's touch events to one of three static handlers, picked by the kind fixed at
 * construction, and returns that handler's result as the consumed flag.
 */
package com.drarotor.pasaj.component.fragment.dialog.sheet;

import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;

public final class SwitchTouchListener implements View.OnTouchListener
{
	public final int kind;
	public SwitchTouchListener(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(this.kind)
		{
			case 0:
				return BottomSheetDialog.handleTouch(v, event);
			case 1:
				return NewPostFragment.onCaptionTouch(v, event);
		}
			// Any kind besides 0 and 1 lands here.
			return NotificationsFragment.onCommentEditTouch(v, event);
	}
}
