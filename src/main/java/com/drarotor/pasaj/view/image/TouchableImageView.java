/*
 * An image view that stores a touch listener of its own nested OnTouchListener type and exposes
 * set, get and clear for it.
 */
package com.drarotor.pasaj.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TouchableImageView extends AppCompatImageView {

	private OnTouchListener mOnTouchListener;

	public TouchableImageView(Context context) {
		super(context);
	}

	public TouchableImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void clearOnTouchListener() {
		mOnTouchListener = null;
	}

	public OnTouchListener getOnTouchListener() {
		return mOnTouchListener;
	}

	public void setOnTouchListener(OnTouchListener onTouchListener) {
		// The nested OnTouchListener type differs from View.OnTouchListener, so this overloads
		// rather than overrides View.setOnTouchListener, and the view's standard touch listener is
		// left unchanged.
		mOnTouchListener = onTouchListener;
	}

	public interface OnTouchListener {
		boolean onTouchEvent(MotionEvent event);
	}
}
