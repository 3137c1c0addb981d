/*
 * An image view that forwards every size change to an optional ResizeListener, so callers can
 * react to new dimensions after layout. Only one listener is kept; it is replaced by each set call
 * and removed by clearResizeListener.
 */
package com.drarotor.pasaj.view.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ResizingImageView extends AppCompatImageView {

	private ResizeListener mResizeListener;

	public ResizingImageView(Context context) {
		super(context);
	}

	public ResizingImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void clearResizeListener() {
		mResizeListener = null;
	}

	public ResizeListener getResizeListener() {
		return mResizeListener;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// Called after super, so the view's own size state is updated first; the listener gets the
		// new and old sizes, and the old ones are 0 when the view is first laid out.
		if (mResizeListener != null) mResizeListener.onSizeChanged(w, h, oldW, oldH);
	}

	public void setResizeListener(ResizeListener resizeListener) {
		mResizeListener = resizeListener;
	}

	public interface ResizeListener {
		void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
	}
}
