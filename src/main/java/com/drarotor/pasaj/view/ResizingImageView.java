/*
 * An image view that forwards each size change, with the new and old sizes, to one optional
 * listener.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizingImageView extends AppCompatImageView
{
    private ResizeListener resizeListener;

    public ResizingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after super, so the view already has its new size; setting another listener
        // replaces this one.
        if (resizeListener != null) resizeListener.onSizeChanged(w, h, oldw, oldh);
    }

    public interface ResizeListener
    {
        void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }

    public ResizeListener getResizeListener()
    {
        return resizeListener;
    }

    public void setResizeListener(ResizeListener resizeListener)
    {
        this.resizeListener = resizeListener;
    }
}
