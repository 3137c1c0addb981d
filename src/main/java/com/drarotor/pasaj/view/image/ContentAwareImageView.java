/*
 * An image view that passes each bitmap given to setImageBitmap to an optional listener, after the
 * superclass has applied it. Only one listener is kept; each set call replaces it.
 */
package com.drarotor.pasaj.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ContentAwareImageView extends AppCompatImageView {

	private ContentChangeListener mContentChangeListener;

	public ContentAwareImageView(Context context) {
		super(context);
	}

	public ContentAwareImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ContentAwareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void clearResizeListener() {
		// Despite its name, this clears the content-change listener, after which setImageBitmap
		// only sets the image.
		mContentChangeListener = null;
	}

	public ContentChangeListener getContentChangeListener() {
		return mContentChangeListener;
	}

	public void setContentChangeListener(ContentChangeListener contentChangeListener) {
		mContentChangeListener = contentChangeListener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// The listener receives the same bitmap, which may be null, once the view already shows
		// it.
		if (mContentChangeListener != null)
			mContentChangeListener.onContentChanged(bm);
	}

	public interface ContentChangeListener {
		void onContentChanged(Object data);
	}
}
