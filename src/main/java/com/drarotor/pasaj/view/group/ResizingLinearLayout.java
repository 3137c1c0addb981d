/*
 * A linear layout that forwards every size change to one optional listener, after the base class
 * has handled it. The listener stays until it is replaced. Both clearResizeListener and
 * setResizeListener(null) stop the callbacks.
 */
package com.drarotor.pasaj.view.group;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

public class ResizingLinearLayout extends LinearLayoutCompat {
    public interface ResizeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public ResizingLinearLayout(Context context) {
        super(context);
    }

    public ResizingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearResizeListener() {
        mResizeListener = null;
    }

    private ResizeListener mResizeListener;
    public ResizeListener getResizeListener() {
        return mResizeListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The framework calls this after a layout changes the size, including the first layout
        // where oldw and oldh are 0.
        if(mResizeListener != null) {
            mResizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setResizeListener(ResizeListener listener) {
        mResizeListener = listener;
    }
}
